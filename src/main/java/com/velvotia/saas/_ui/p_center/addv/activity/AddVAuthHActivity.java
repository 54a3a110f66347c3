package com.velvotia.saas._ui.p_center.addv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.addv.AddVActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.InterfaceURL;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请加V认证（H5）
 */
public class AddVAuthHActivity extends RootbaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5_page);
		setHeaderName("加V认证", this, true);
		loadH5(this, InterfaceURL.ADDV_AuthH);
	}

	/** 在 h5_page_webview 中加载带会员信息头的页面；页面发出 velvotia:// 请求时关闭页面，开始认证（applyVipAuth）先打开加V表单 */
	static void loadH5(final Activity activity, String url) {
		WebView webView = (WebView) activity.findViewById(R.id.h5_page_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("velvotia://")) {
					if (url.startsWith("velvotia://applyVipAuth")) {
						activity.startActivity(new Intent(activity, AddVActivity.class));
					}
					activity.finish();
					return true;
				}
				// Returning false lets the WebView load every other link itself, so the link stays
				// in this view.
				return false;
			}
		});
		// These headers go only with this first request; pages the WebView loads later do not get
		// them.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("imei", MMBApplication.getInstance().imei);
		headers.put("token", SystemInfo.getInstance(activity).getToken());
		headers.put("memberId", SystemInfo.getInstance(activity).getMemberid());
		webView.loadUrl(url, headers);
	}

	@Override
	public void onClick(View v) {
		// Every click routed here closes the page.
		finish();
	}
}
