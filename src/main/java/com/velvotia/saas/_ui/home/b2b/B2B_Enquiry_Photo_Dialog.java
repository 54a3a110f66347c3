/*
 * Shows a two-option photo dialog and reports the user's choice by posting an empty message to a
 * Handler supplied by the caller. The dialog does no photo work itself; the owner of the handler
 * acts on the message.
 */
package com.velvotia.saas._ui.home.b2b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.base.Constants;

public class B2B_Enquiry_Photo_Dialog extends Dialog implements View.OnClickListener {

	/** 用于获照照片结果 */
	private Handler mHandler;
	
	private TextView contact_list_details_takephoto;
	private TextView contact_list_details_fromphoto;

	/**
	 * The handler is kept as given and used on every tap, so a null handler would throw only when
	 * an option is clicked.
	 */
	public B2B_Enquiry_Photo_Dialog(Context context, int theme,Handler handler) {
		super(context, theme);
		mHandler = handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUI, because findViewById searches this layout for the
		// two text views.
		this.setContentView(R.layout.b2b_enquiry_photo_dialog);
		initUI();
	}

	private void initUI() {
		contact_list_details_takephoto = (TextView) findViewById(R.id.contact_list_details_takephoto);
		contact_list_details_takephoto.setOnClickListener(this);

		contact_list_details_fromphoto = (TextView) findViewById(R.id.contact_list_details_fromphoto);
		contact_list_details_fromphoto.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the message code is sent, so the receiver tells the two choices apart by the
		// Constants values alone.
		switch (v.getId()) {
		case R.id.contact_list_details_takephoto:
			// request to take a photo with the camera
			mHandler.sendEmptyMessage(Constants.B2B_Enquiry.takePhoto);
			break;
		case R.id.contact_list_details_fromphoto:
			// request to pick a photo from the gallery
			mHandler.sendEmptyMessage(Constants.B2B_Enquiry.fromPhoto);
			break;
		// Clicks from any other view send no message.
		default:
			break;
		}
	}
}
