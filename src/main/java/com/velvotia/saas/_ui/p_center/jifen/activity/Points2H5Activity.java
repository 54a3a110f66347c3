package com.velvotia.saas._ui.p_center.jifen.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Points2H5Activity extends RootbaseFragmentActivity {
	private LinearLayout back_points2_return;
	private WebView webView_points2;
	private String points2Url;
	private Map<String, String> extraHeaders;
	private Map<String, String> paramsMap = new HashMap<String, String>();
	private String title_temple;
	private String type_temple;
	private String title_footer;
	private TextView tv_point2_title;
	private String title;
	private String titlePoints;
	private String titlePage;
	private String prtId;

	public Points2H5Activity() {
		super();
	}

	/**
	 * A map passed here does not last, because initGetData replaces paramsMap with the map from
	 * the intent before reading it.
	 */
	public Points2H5Activity(Map<String, String> paramsMap) {
		super();
		this.paramsMap = paramsMap;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points2_h5);
		webView_points2 = (WebView) findViewById(R.id.webView_points2);
		back_points2_return = (LinearLayout) findViewById(R.id.back_points2_return);
		tv_point2_title = (TextView) findViewById(R.id.tv_point2_title);
		initHeader();
		initGetData();
		initUI();
		initListener();
	}

	private void initListener() {
		back_points2_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The intent must carry a SerializableMap under "paramsMap" with a "type" entry, or this
	 * throws NullPointerException. Types are matched by substring in order, so a type containing
	 * both keywords is treated as point_history.
	 */
	private void initGetData() {
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getExtras().get("paramsMap");
		paramsMap = serializableMap.getMap();

		type_temple = paramsMap.get("type");
		if (type_temple.contains("point_history")) {
			tv_point2_title.setText("积分明细");
			points2Url = InterfaceURL.points2URL(type_temple, "");
		} else if (type_temple.contains("point_area")) {
			// The area value is matched by substring; an unmatched value gives an empty title, but
			// the URL is still built from the raw value.
			title_temple = paramsMap.get("area");
			if (title_temple.contains("area=1")) {// area=1(1~999积分专区);area=2(1000~3999积分专区);area=3(4000分以上积分专区)
				titlePoints = "1~999积分专区";
			} else if (title_temple.contains("area=2")) {
				titlePoints = "1000~3999积分专区";
			} else if (title_temple.contains("area=3")) {
				titlePoints = "4000分以上积分专区";
			} else {
				titlePoints = "";
			}
			tv_point2_title.setText(titlePoints);
			points2Url = InterfaceURL.points2URL(type_temple, title_temple);
		} else {
			title_temple = paramsMap.get("title");
			// Drops the first six characters and URL-decodes the rest as UTF-8. A value shorter
			// than six characters throws StringIndexOutOfBoundsException, and if decoding fails,
			// title stays null and the TextView shows nothing.
			title_footer = title_temple.substring(6, title_temple.length());
			title = null;
			try {
				title = URLDecoder.decode(title_footer, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			tv_point2_title.setText(title);
			points2Url = InterfaceURL.points2URL(type_temple, title_temple);
		}

	}

	private void initUI() {
		WebSettings webseting = webView_points2.getSettings();
		webseting.setDomStorageEnabled(true);
		// The app cache limit is 1024*1024*16 = 16,777,216 bytes; onReachedMaxAppCacheSize can
		// grant more.
		webseting.setAppCacheMaxSize(1024 * 1024 * 16);
		String appCacheDir = getDirectory();
		webseting.setAppCachePath(appCacheDir);
		webseting.setAllowFileAccess(true);
		webseting.setAppCacheEnabled(true);
		webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webseting.setJavaScriptEnabled(true);
		webView_points2.setWebChromeClient(m_chromeClient);
		loadUrl();
		webView_points2.setWebViewClient(new WebViewClient() {

			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any SSL error cancels the load, so a page with certificate problems is not
				// shown.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every URL means the WebView never navigates on its own:
				// http(s) links are reloaded in this same view, and all others are handled
				// natively or rejected.
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					String urlPage = UrlParseUtil.UrlPage(url);
					if (urlPage.startsWith("velvotia://")) {
						String type = urlPage.replace("velvotia://", "");
						String name = UrlParseUtil.pickSkipPageName(url);
						Map<String, String> params = new HashMap<String, String>();
						if (type.equals("product")) {// 当链接为进入商品详情时（velvotia://product?prtId=...）
							String channelIdTemp = url.replace(
									"velvotia://product?", "");
							LogcatUtil.i("---pointH5====" + channelIdTemp);

							prtId = channelIdTemp.substring(6, channelIdTemp
									.length());
						}
						if (type.equals("skipPage")) {
							String cyhURL = UrlParseUtil.getNativeUrl(url);
							params.put("url", cyhURL);
							LogcatUtil.i("---cyhURL====" + cyhURL);
						}
						params.put("name", name);
						doSkip(type, params);
					} else {
						TT.showShort(Points2H5Activity.this, "无效的Native交互请求");
					}

				} else {
					view.loadUrl(url);// 如果不适用此方法，点击网页内的链接就会跳往手机自带浏览器
				}
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				LogcatUtil.e("加载失败：" + errorCode);
			}
		});
		webView_points2.getSettings().setJavaScriptEnabled(true);
		// gb2312 is used only for pages that declare no encoding of their own.
		webView_points2.getSettings().setDefaultTextEncodingName("gb2312");

	}

	private void doSkip(String type, Map<String, String> params) {
		System.out.println("交互类型--->" + type);
		for (String strRequestKey : params.keySet()) {
			String strRequestValue = params.get(strRequestKey);
			System.out.println(strRequestKey + ":" + strRequestValue);
		}
		// 封装参数
		SerializableMap myMap;
		// Bundle对象
		Bundle bundle;
		// Only "product" acts; for skipPage and any other type the parameters are just printed.
		switch (type) {
		case "product":
			Intent intent = new Intent(this, PointsDetailsActivity.class);

			// The incoming params are discarded; only the prtId field, set by
			// shouldOverrideUrlLoading just before this call, is forwarded.
			params = new HashMap<String, String>();
			params.put("prtId", prtId);
			myMap = new SerializableMap();
			myMap.setMap(params);
			bundle = new Bundle();
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private WebChromeClient m_chromeClient = new WebChromeClient() {

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

			// Grants double the space requested; for example, 5 MB needed yields a 10 MB quota.
			quotaUpdater.updateQuota(spaceNeeded * 2);
		}
	};

	/**
	 * 加载页面数据
	 */
	private void loadUrl() {
		// Without a network connection the WebView is hidden and nothing is requested, and this
		// class never retries.
		boolean available = AppUtil.isNetworkAvailable(Points2H5Activity.this);
		if (available) {
			webView_points2.loadUrl(points2Url, extraHeaders);
			webView_points2.setVisibility(View.VISIBLE);
		} else {
			webView_points2.setVisibility(View.GONE);
		}
	}

	private String getDirectory() {
		// With no mounted external storage, getSDPath returns "", so the path becomes "/MMB_Cache"
		// at the filesystem root.
		return getSDPath() + "/MMB_Cache";
	}

	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取内存根目录
		}
		return sdDir != null ? sdDir.toString() : "";
	}

	/**
	 * 设置访问Header
	 */
	private void initHeader() {
		// The header values are read from MMBApplication and SystemInfo once, at creation, and
		// sent with the initial page load.
		extraHeaders = new HashMap<String, String>();
		extraHeaders.put("imei", MMBApplication.getInstance().imei);
		extraHeaders
				.put("memberId", SystemInfo.getInstance(
						MMBApplication.getInstance().getApplicationContext())
						.getMemberid());
		extraHeaders.put("channelid", MMBApplication.getInstance()
				.getBaidu_channelId());
		extraHeaders.put("token", SystemInfo.getInstance(
				MMBApplication.getInstance().getApplicationContext()).getToken());
		extraHeaders.put("User-Agent", Cookies.User_Agent);
	}

	/**
	 * These lifecycle overrides only call the superclass.
	 */
	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
	}
}
