package com.velvotia.saas._ui.product2.custom;

import android.content.Context;
import android.util.AttributeSet;

/** The product list's attribute strip; the same view as the shared horizontal list. */
public class HorizontalListView extends com.velvotia.saas._ui._widget.HorizontalListView {
    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
