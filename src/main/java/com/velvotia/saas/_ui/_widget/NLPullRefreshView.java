package com.velvotia.saas._ui._widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Vertical container of the personal centre; screens hosting it take its refresh callback. */
public class NLPullRefreshView extends LinearLayout {
    public interface RefreshListener {
        void onRefresh(NLPullRefreshView view);
    }

    public NLPullRefreshView(Context context) {
        this(context, null);
    }

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
