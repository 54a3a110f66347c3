/*
 * Shrinks a TextView's font so the current text fits the view's width. The range runs from a
 * minimum, taken from styled or XML attributes, up to the initial text size. Every text change,
 * and every width change, re-runs the fit. refreshText steps the size down from the maximum one
 * pixel at a time, asking getTextWidth for the measured width at each trial size, and then applies
 * the chosen size in pixels.
 */
package com.velvotia.saas._ui.home.fight.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.velvotia.saas.R;

/**
 * 自定义的TextView，自动适应文本大小
 * @ClassName: AutoSizeTextView 
 */
public class AutoSizeTextView extends TextView {
    private static final String XML_NAMESPACE = "http://www.xxxx.com.cn";
    private float maxTextSize;
    private float minTextSize;
    private float mediumTextSize;

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styleable is read as the minimum in pixels, with 8 used if it is absent.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView);
        // 取得自定义的最小值
        // 这里最后是出错的情况下的最小值
        minTextSize = typeArray.getDimensionPixelSize(0, 8);
        typeArray.recycle();

        // If the styled value is 8 (absent or set to 8), the min_textSize attribute read replaces it,
        // with 8 as the fallback. Otherwise the styled value is kept.
        if (minTextSize == 8) {
            minTextSize = attrs.getAttributeIntValue(XML_NAMESPACE, "min_textSize", 8);
        }

        // 界面默认文本大小
        maxTextSize = getTextSize();
        // The text size from XML or theme becomes the upper bound, and raising it to the minimum
        // keeps the range non-empty.
        if (maxTextSize <= minTextSize) {
            maxTextSize = minTextSize;
        }
    }

    /**
     * Without attributes, minTextSize keeps its default of 0, so only the initial text size limits
     * shrinking.
     */
    public AutoSizeTextView(Context context) {
        super(context);

        // 界面默认文本大小
        maxTextSize = getTextSize();
        if (maxTextSize <= minTextSize) {
            maxTextSize = minTextSize;
        }
    }

    /**
     * The new minimum applies from the next text or width change; calling this does not refit the
     * current text.
     */
    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Before layout getWidth() is 0, so refreshText does nothing and the fit waits for
        // onSizeChanged.
        refreshText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refreshText(getText().toString(), w);
        }
    }

    /**
     * 根据字符宽度和控件宽度设置控件字体大小
     * @param text
     * @param textWidth
     */
    private void refreshText(String text, int textWidth) {
        if (textWidth > 0) {
            // 除去padding后的真实文本宽度
            int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
            // 字体逐渐减小直到合适的大小
            float trySize = maxTextSize;

            // Example: with a maximum of 20px, a minimum of 8px and 100px available, suppose the
            // text measures 130 at 20 and 98 at 17. The loop then tries 19, 18 and 17, and stops
            // at 17. It never goes below minTextSize, even if the text still overflows at that
            // size.
            while ((trySize > minTextSize) && (getTextWidth(text, trySize) > availableWidth)) {
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
            }

            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    private float getTextWidth(String text, float size) {
        float w;
        DisplayMetrics dm2 = getContext().getResources().getDisplayMetrics();

        // At density 1, a copy of this view's paint measures the string directly. At other
        // densities, a separate TextView is measured unconstrained and its laid-out width is used;
        // that view does not receive this view's paint settings beyond the size.
        if (dm2.density == 1.0f) {
            Paint textPaint = new Paint();
            textPaint.set(this.getPaint());
            textPaint.setTextSize(size);
            w = textPaint.measureText(text);
        } else {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            w = view.getWidth();
        }

        return w;
    }
}
