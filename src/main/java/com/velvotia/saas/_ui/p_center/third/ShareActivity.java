/*
 * Offers two ways to pass on the InterfaceURL.appShare link and closes after any click, including
 * cancel.
 */
package com.velvotia.saas._ui.p_center.third;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.TT;

/**
 * 分享：把商城分享链接发给好友或复制链接
 */
public class ShareActivity extends RootbaseFragmentActivity implements View.OnClickListener {
	private static final String TEXT = "我在示例商城发布了采购需求，专业客服帮你找货，快来看看：";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		findViewById(R.id.share_friends).setOnClickListener(this);
		findViewById(R.id.share_copy).setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_friends:
			// Sends TEXT followed by the link as plain text through the system chooser, so the
			// user picks the target app.
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, TEXT + InterfaceURL.appShare);
			startActivity(Intent.createChooser(send, "分享到"));
			break;
		case R.id.share_copy:
			((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", InterfaceURL.appShare));
			TT.showShort(this, "链接已复制");
			break;
		default:
			break;
		}
		// Runs for every case, so cancel needs no case of its own.
		finish();
	}
}
