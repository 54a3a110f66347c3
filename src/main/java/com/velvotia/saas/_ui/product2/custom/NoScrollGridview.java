package com.velvotia.saas._ui.product2.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.velvotia.saas._ui._widget.ScrollGridView;

/** Grid that shows all its rows; the same view as ScrollGridView. */
public class NoScrollGridview extends ScrollGridView {
    public NoScrollGridview(Context context) {
        super(context);
    }

    public NoScrollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
