/*
 * An InputFilter that strips symbol-class characters, and supplementary characters that are not
 * letters or digits, from each edit, one code point at a time.
 */
package com.umeng.core.pro;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other symbol characters from typed or pasted text; letters,
 * digits, CJK characters and punctuation pass.
 */
public class NickNameFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        // Walks by code point so that a surrogate pair is tested and dropped as one character; for
        // example, "a😀b" drops the emoji and yields "ab".
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(source, i);
            int type = Character.getType(cp);
            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE || type == Character.PRIVATE_USE
                    || cp == 0xFE0F || cp == 0x200D || Character.isSupplementaryCodePoint(cp)
                    && !Character.isLetterOrDigit(cp)) {
                dropped = true;
            } else {
                kept.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        // A null result tells the field to accept the source as typed; the filtered text replaces
        // it only when something was dropped.
        return dropped ? kept.toString() : null;
    }
}
