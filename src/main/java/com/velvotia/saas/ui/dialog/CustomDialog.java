/*
 * Shows a small two-button activity from the custom_call layout. Cancel just closes it, while
 * confirm starts a call to the number held in tel and then closes. ButterKnife.inject runs after
 * setContentView so that both button ids can be found.
 */
package com.velvotia.saas.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velvotia.saas.R;

public class CustomDialog extends Activity{

	@InjectView(R.id.dialog_cancel_btn)
	TextView mCancelBtn;
	@InjectView(R.id.dialog_sure_btn)
	TextView mCallBtn;
	private String tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_call);
		ButterKnife.inject(this);
		tel = "4000000000";
	}


	@OnClick({ R.id.dialog_cancel_btn,R.id.dialog_sure_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_cancel_btn:
			finish();
			break;
		case R.id.dialog_sure_btn:
			// ACTION_CALL places the call directly instead of opening the dialer, so the
			// platform's call-phone permission is needed for it to start.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
			finish();
			break;
		default:
			break;
		}
	}
	
}
