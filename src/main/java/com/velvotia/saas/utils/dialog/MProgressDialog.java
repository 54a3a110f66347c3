/*
 * Loading dialog with no title, built in code: a spinner above white text on a rounded,
 * translucent dark panel.
 */
package com.velvotia.saas.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** 加载中对话框 */
public class MProgressDialog extends Dialog {

	public MProgressDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, hence before super.onCreate
		// and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		float d = getContext().getResources().getDisplayMetrics().density;
		// Padding is in dp: at density 3 it is 60px, and the text gets half of that above it.
		int pad = (int) (20 * d);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xCC000000);
		bg.setCornerRadius(8 * d);
		layout.setBackground(bg);
		layout.addView(new ProgressBar(getContext()));
		TextView text = new TextView(getContext());
		text.setText("加载中...");
		text.setTextColor(Color.WHITE);
		text.setPadding(0, pad / 2, 0, 0);
		layout.addView(text);
		setContentView(layout);
		if (getWindow() != null) {
			// A transparent window background leaves only the rounded panel visible.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Outside taps do not close it; the back key still cancels it, because the Dialog stays
		// cancelable.
		setCanceledOnTouchOutside(false);
	}
}
