/*
 * An InputFilter that decides from the whole would-be text whether an edit is allowed. A number
 * inside [min, max] is accepted, and so is an empty or lone "." text. Anything else, including
 * text that does not parse, is refused.
 */
package com.main.app.aichebangbang.Utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入限制：输入后的数值须在最小值和最大值之间，超出时不接受这次输入
 */
public class InputFiltor implements InputFilter {
    private Context context;
    private double max;
    private double min;

    /**
     * Both bounds are parsed here, so a non-numeric string throws NumberFormatException when the
     * filter is built.
     */
    public InputFiltor(Context context, String max, String min) {
        this.context = context;
        this.max = Double.parseDouble(max);
        this.min = Double.parseDouble(min);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the new characters into the current text between dstart and dend, giving exactly
        // what the field would show after this edit.
        String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (text.isEmpty() || text.equals(".")) {
            // Returning null keeps the edit as typed. An empty field or a bare "." lets the user
            // clear the field or begin a decimal.
            return null;
        }
        try {
            double value = Double.parseDouble(text);
            // With min "0" and max "100", text "100" passes, but "1000" fails and falls through to
            // the empty return.
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // Returning "" replaces the inserted characters with nothing, so the field keeps its
            // previous text.
            return "";
        }
        return "";
    }
}
