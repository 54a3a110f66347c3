/*
 * Cancelable dialog that shows one inflated layout with an entrance and an exit animation. The
 * view is inflated in the constructor, set as content in show(), and animated in on each onStart.
 * dismissWithAnimation plays the exit animation; when it ends, the view is hidden and the dialog
 * is then cancelled.
 */
package com.velvotia.saas._ui._widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.OptAnimationLoader;

public class SmallLoadDialog extends AlertDialog implements
		android.view.View.OnClickListener {

	private LayoutInflater inflater;
	private String content;
	private Context ctx;
	private View mDialogView;
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;

	public SmallLoadDialog(Context context, String content) {
		super(context, R.style.custom_alert_dialog);

		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);

		ctx = context;
		this.content = content;
		inflater = LayoutInflater.from(context);

		// Inflated once here, so the same view instance is reused every time the dialog is shown.
		mDialogView = inflater.inflate(R.layout.cart_num_dialog, null);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(
				getContext(), R.anim.modal_in);
		mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(
				getContext(), R.anim.modal_out);

		mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				mDialogView.setVisibility(View.GONE);
				// The cancel is posted instead of called directly, so it runs after the animation
				// callback has returned.
				mDialogView.post(new Runnable() {
					public void run() {
						SmallLoadDialog.super.cancel();
					}
				});
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		mDialogView.startAnimation(mModalInAnim);
	}

	@Override
	public void show() {
		super.show();
		setContentView(mDialogView);
		// 允许对话框中的输入框弹出软键盘
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The window resizes when the keyboard opens, but the keyboard stays hidden when the
		// dialog first appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	private void dismissWithAnimation() {
		mDialogView.startAnimation(mModalOutAnim);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
