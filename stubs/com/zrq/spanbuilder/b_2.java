// Stand-in for a span item of SpanBuilder (com.zrq.spanbuilder; the code names it by its
// obfuscated name b_2), which no registry serves: text with its own size (sp) and colour, to
// append to a SpannableStringBuilder.
package com.zrq.spanbuilder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class b_2 extends SpannableString {

    public b_2(String text, int textSizeSp, int textColor) {
        super(text);
        setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSpan(new ForegroundColorSpan(textColor), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
