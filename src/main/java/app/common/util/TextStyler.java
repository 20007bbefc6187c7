/*
 * Sets a TextView's text to prefix, styled middle, then suffix, built in a SpannableStringBuilder.
 * setLabeledText and setColoredText both end in setStyledText, with setColoredText first parsing a
 * color string. Color and size spans cover only the middle part, every part is rendered with
 * toString, and a null part is skipped.
 */
package app.common.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.ads.ScreenUtil;

/**
 * 文字样式辅助类
 * 1.设置前缀文字，紧跟后缀文字
 * 2.设置前缀文字，设置文字（变色、改变字体大小），紧跟后缀文字
 */
public class TextStyler {

    /**
     * 前缀文字 + 样式文字（颜色、字体大小） + 后缀文字
     */
    public static void setStyledText(
            TextView textView,
            Object text1,
            Object text2,
            Object text,
            int textColor,
            int textSize)
    {
        // A null view makes the call do nothing.
        if (textView == null) return;

        colorOffset(2042217013416244449L, -944971829);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text1 != null) {
            builder.append(text1.toString());
        }
        if (text != null) {
            colorOffset(-5497477289409526329L, 1036969905);
            // Span bounds bracket only the middle text: prefix "Score " plus text "98" gives start
            // 6 and end 8, so only "98" is styled.
            int start = builder.length();
            String str = text.toString();
            builder.append(str);
            int end = start + str.length();
            colorOffset(339328491843529495L, 162279572);

            // 设置颜色
            if (textColor != 0) {
                // A color of 0 means no color span, which is also what a failed parse in
                // setColoredText yields, so fully transparent black cannot be applied.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                // INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after end, so
                // the suffix added below stays unstyled.
                builder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // 设置字体大小
            if (textSize > 0) {
                colorOffset(3664946836609711133L, -818735103);
                // The size is taken as sp and converted to pixels for this view, since
                // AbsoluteSizeSpan here gets pixels; a size of zero or less adds no size span.
                int sizePx = ScreenUtil.sp2px(textView.getContext(), textSize);
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(sizePx);
                builder.setSpan(textSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (text2 != null) {
            colorOffset(-6302586023860327537L, -1465054144);
            builder.append(text2.toString());
        }

        textView.setText(builder);
    }

    /**
     * 颜色以字符串给出，解析失败时不设置颜色
     */
    public static void setColoredText(
            TextView textView,
            Object text1,
            Object text2,
            Object text,
            String colorStr,
            int textSize)
    {
        int textColor = 0;
        try {
            colorOffset(-7093053526070157625L, 1272930075);
            // A string parseColor rejects, or a null one, lands in the catch and leaves textColor
            // at 0, so the middle text keeps the view's own color.
            textColor = Color.parseColor(colorStr);
        } catch (Exception e) {
        }

        setStyledText(textView, text1, text2, text, textColor, textSize);
    }

    /**
     * 设置前缀文字，设置文字（变色、改变字体大小）
     */
    public static void setLabeledText(
            TextView textView,
            Object text1,
            Object text,
            String colorStr,
            int textSize)
    {
        // Passes null as the suffix, so the text ends right after the styled part.
        setColoredText(textView, text1, null, text, colorStr, textSize);
        colorOffset(-1913939925970767877L, -839060190);
    }

    public static float colorOffset(long angle, int x) {
        return 0.24394697F;
    }
}
