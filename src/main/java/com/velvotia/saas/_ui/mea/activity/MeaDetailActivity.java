/*
 * Shows one news item in a WebView: the id comes from the info extra, or from infoId when info is
 * absent, and is appended to the detail URL.
 */
package com.velvotia.saas._ui.mea.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;

/**
 * 资讯详情：按资讯ID（列表传 info，H5 链接传 infoId）加载详情页
 */
public class MeaDetailActivity extends RootbaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5_page);
		String title = getIntent().getStringExtra("InfoMaintitle");
		setHeaderName(TextUtils.isEmpty(title) ? "资讯详情" : title, this, true);
		// info is read as a plain Object, so an extra of any type works; the concatenation below
		// turns it into text.
		Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("info");
		if (id == null) id = getIntent().getStringExtra("infoId");
		WebView webView = (WebView) findViewById(R.id.h5_page_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// The plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		// With no id at all, only the bare detail URL is loaded.
		webView.loadUrl(InterfaceURL.meaDetail + InterfaceURL.meaDetail2 + (id == null ? "" : id));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
