/*
 * Collects the first capture group of every match a regular expression finds in a text, in the
 * order found.
 */
package net.duohuo.magappx.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFaceUtil {

    /** Group 1 of every match of regex in text, in order. */
    public static List<String> getSubUtil(String text, String regex) {
        List<String> found = new ArrayList<>();
        // The regex needs at least one capturing group, or group(1) throws
        // IndexOutOfBoundsException; a group that took no part in a match adds null.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) found.add(matcher.group(1));
        return found;
    }
}
