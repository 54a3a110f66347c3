/*
 * Builds a centered row of a small progress spinner and gray text with 12dp vertical padding.
 * setStatus switches both together, and getStatus lets callers tell whether a page is loading.
 */
package com.velvotia.saas._ui.home.b2c;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Load-more footer of the shop grid. Status 2 means a page is loading, any other value idle. */
public class FooterView extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mText;
    private int mStatus;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels: at density 2 the padding is 24 pixels.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setPadding(pad, 0, 0, 0);
        addView(mProgress);
        addView(mText);
        // Starts idle, so the spinner stays hidden until a load begins.
        setStatus(1);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
        // Only status 2 shows the spinner and the loading text; every other value shows the
        // pull-up hint.
        mProgress.setVisibility(status == 2 ? VISIBLE : GONE);
        mText.setText(status == 2 ? "正在加载..." : "上拉加载更多");
    }
}
