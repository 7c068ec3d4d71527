package net.duohuo.magappx.collection.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import net.duohuo.core.ioc.Ioc;

/**
 * Keeps a text within maxLength characters; input cut at the limit shows the tip.
 */
public class LengthFilter implements InputFilter {
    private final int maxLength;
    private final String tip;

    public LengthFilter(int maxLength, String tip) {
        this.maxLength = maxLength;
        this.tip = tip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) return null;
        Toast.makeText(Ioc.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }
}
