package com.velvotia.saas._ui.product2.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.velvotia.saas._ui._widget.ScrollGridView;

/** Grid that shows all its rows; the same view as ScrollGridView. */
public class MyGridView extends ScrollGridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
