/*
 * String helpers: a hex MD5 digest, joining with a separator, and a check for non-blank text.
 */
package net.duohuo.core.util;

import java.security.MessageDigest;

public class StrUtil {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff turns each signed byte into 0..255, so every byte prints as
            // exactly two lowercase hex digits and the result is always 32 characters long.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // Java guarantees both MD5 and UTF-8, so this failure is rethrown unchecked rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }

    public static String join(String[] parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // The separator goes only between parts: {"a","b"} with "," gives "a,b", and an empty
            // array gives "".
            if (i > 0) sb.append(separator);
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    /** True when the text holds something other than whitespace. */
    public static boolean isUnSpace(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
