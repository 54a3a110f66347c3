/*
 * Shows a full-screen popup at the bottom of a parent view as soon as it is built, and reports the
 * pay method the user taps to the hosting context. A tap passes "1" for cash, "2" for acceptance,
 * or an empty string for the outer area, and then dismisses the popup.
 */
package com.velvotia.saas._ui.cart;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvotia.saas.R;

public class PopupChoosePay extends PopupWindow implements View.OnClickListener {

	private CartPayChooseCallBack callBack;
	private TextView mCashTv,mAcceptanceTv;
	private View mOutView;

	public PopupChoosePay(Context context, View parent) {

		View view = View.inflate(context, R.layout.activity_choose_pay_method, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));

		mCashTv = (TextView) view.findViewById(R.id.choose_cash);

		mAcceptanceTv = (TextView) view.findViewById(R.id.choose_acceptance);
		
		mOutView = view.findViewById(R.id.choose_out_view);

		mCashTv.setOnClickListener(this);

		mAcceptanceTv.setOnClickListener(this);

		mOutView.setOnClickListener(this);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		
		// The context is cast here, so it must implement CartPayChooseCallBack, or construction
		// throws ClassCastException.
		callBack = (CartPayChooseCallBack) context;

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.choose_out_view:
			callBack.choosePayMethod("");
			dismiss();
			break;
		case R.id.choose_cash:
			callBack.choosePayMethod("1");
			dismiss();
			break;
		case R.id.choose_acceptance:
			callBack.choosePayMethod("2");
			dismiss();
			break;
		default:
			break;
		}
	}
}
