/*
 * Lays out and paints the text itself, one character at a time, instead of using TextView's
 * layout. wrap turns text into line start indexes from measured glyph widths, and shown returns
 * either the full text or a shortened copy that fits maxLines. onMeasure and onDraw both run shown
 * and then wrap on the same content width, so the measured height matches the lines that are
 * painted. mTitle, set through setTitle_text, is the only state kept between calls, and it decides
 * which part gets cut.
 */
package com.velvotia.saas.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Product title view. It wraps at any character, so a long model number does not leave a gap at
 * the end of a line, and keeps ForegroundColorSpan colours. When the text exceeds maxLines and
 * setTitle_text named the title part, the title is cut with "…" so that the part after it (the
 * model) stays visible; otherwise the end is cut.
 */
public class XRTextView extends TextView {
    /**
     * Null means the end of the text is cut.
     */
    private String mTitle;

    public XRTextView(Context context) {
        super(context);
    }

    public XRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle_text(String title) {
        mTitle = title;
        // The title changes what is cut and so the height, which needs a new layout as well as a
        // repaint.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The line count, and so the height, depends on the text, so every change triggers a
        // remeasure.
        requestLayout();
    }

    /** Start index of each line of text when wrapped into width. */
    private List<Integer> wrap(CharSequence text, int width) {
        List<Integer> starts = new ArrayList<Integer>();
        float[] w = new float[text.length()];
        getPaint().getTextWidths(text.toString(), w);
        float x = 0;
        starts.add(0);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A line breaks at '\n' or where the next glyph would pass the width; x > 0 keeps a
            // glyph wider than the whole width on a line of its own. Example: width 100, glyphs 30
            // wide: x goes 30, 60, 90, then 90+30 > 100 starts a line at index 3 with x = 30.
            if (c == '\n' || (x + w[i] > width && x > 0)) {
                // A newline stays at the end of the previous range and is skipped when drawing; a
                // trailing '\n' adds an empty last line.
                starts.add(c == '\n' ? i + 1 : i);
                x = c == '\n' ? 0 : w[i];
            } else {
                x += w[i];
            }
        }
        return starts;
    }

    private int maxLines() {
        // A getMaxLines of zero or less means no limit.
        return getMaxLines() > 0 ? getMaxLines() : Integer.MAX_VALUE;
    }

    /** The text as shown: all of it if it fits maxLines, else cut with "…". */
    private CharSequence shown(int width) {
        CharSequence text = getText();
        // Before layout, when the width is 0 or less, nothing is cut.
        if (width <= 0 || wrap(text, width).size() <= maxLines()) {
            return text;
        }
        // The tail is kept only when the title is a proper prefix of the text; otherwise the whole
        // text is cut from the end.
        boolean keepTail = mTitle != null && mTitle.length() < text.length() && text.toString().startsWith(mTitle);
        int cut = keepTail ? mTitle.length() : text.length();
        CharSequence tail = keepTail ? text.subSequence(cut, text.length()) : "";
        // k is the number of leading characters kept. It starts one below cut, so at least one
        // character gives way to "…". The longest candidate that fits wins: a title "ABCDEF"
        // followed by "-X1" tries "ABCDE…-X1", then "ABCD…-X1", and so on.
        for (int k = cut - 1; k >= 0; k--) {
            SpannableStringBuilder b = new SpannableStringBuilder(text.subSequence(0, k)).append("…").append(tail);
            if (wrap(b, width).size() <= maxLines()) {
                return b;
            }
        }
        // If even "…" plus the tail does not fit, the tail alone is returned; it may still pass
        // maxLines, and onDraw paints only the first maxLines lines.
        return tail;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An EXACTLY height is left as super measured it; otherwise the height comes from the
        // lines this view draws. Example: 3 lines of height 40 plus 10px top and 10px bottom
        // padding gives 140.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int avail = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int lines = Math.min(wrap(shown(avail), avail).size(), maxLines());
            int h = lines * getLineHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), Math.max(h, getSuggestedMinimumHeight()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int avail = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = shown(avail);
        List<Integer> starts = wrap(text, avail);
        int lines = Math.min(starts.size(), maxLines());
        TextPaint paint = getPaint();
        paint.drawableState = getDrawableState();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int top = getCompoundPaddingTop();
        // Only an exact CENTER_VERTICAL centres the block, and a block taller than the view is
        // clamped to start at the top padding.
        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            top += Math.max(0, (getHeight() - top - getCompoundPaddingBottom() - lines * getLineHeight()) / 2);
        }
        Spanned spans = text instanceof Spanned ? (Spanned) text : null;
        for (int line = 0; line < lines; line++) {
            int end = line + 1 < starts.size() ? starts.get(line + 1) : text.length();
            float x = getCompoundPaddingLeft();
            // The baseline is the line's top minus the ascent, which is negative.
            float y = top + line * getLineHeight() - fm.ascent;
            for (int i = starts.get(line); i < end; i++) {
                if (text.charAt(i) == '\n') {
                    continue;
                }
                // Where several colour spans cover a character, the last one returned wins; a
                // character with none uses the current text colour.
                ForegroundColorSpan[] c = spans == null ? null : spans.getSpans(i, i + 1, ForegroundColorSpan.class);
                paint.setColor(c != null && c.length > 0 ? c[c.length - 1].getForegroundColor() : getCurrentTextColor());
                // super.onDraw is never called, so TextView's own text and compound drawables are
                // not painted here.
                canvas.drawText(text, i, i + 1, x, y, paint);
                x += paint.measureText(text, i, i + 1);
            }
        }
    }
}
