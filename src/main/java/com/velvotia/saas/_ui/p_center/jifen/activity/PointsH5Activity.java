/*
 * Shows the points store as a web page and turns the page's special links into native screens.
 * Before loading, initHeader builds a map of device and login headers, and loadUrl sends it with
 * the first request. The WebView client loads http and https links in place and sends other links
 * to doSkip, which picks a screen from the link type. The prtId and titlePage fields carry values
 * from the link to doSkip. A local broadcast, registered in onResume, rebuilds the headers and
 * reloads the page after a login.
 */
package com.velvotia.saas._ui.p_center.jifen.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class PointsH5Activity extends RootbaseFragmentActivity implements
		View.OnClickListener {
	private WebView webView;
	/**
	 * When the app cache fills up, the quota is raised to twice the space asked for, so a 4 MB
	 * request gets an 8 MB quota.
	 */
	private WebChromeClient m_chromeClient = new WebChromeClient() {
		public void onReachedMaxAppCacheSize(long spaceNeeded,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(spaceNeeded * 2);
		}
	};
	private LinearLayout back_points_return;
	private LocalReceiver mReceiver;

	private Map<String, String> paramsMap;
	private String home_url;
	/**
	 * Product id cut from the last product link and read by the product case of doSkip.
	 */
	private String prtId;
	/**
	 * Page text taken by UrlParseUtil.TruncateUrlPage from the last intercepted link; doSkip sends
	 * it as the title, or as the area for point_area.
	 */
	private String titlePage;
	private String area;
	/**
	 * Headers sent with the first page request; initHeader replaces the whole map each time it
	 * runs.
	 */
	private Map<String, String> extraHeaders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_h5);
		webView = (WebView) findViewById(R.id.webView_points);
		back_points_return = (LinearLayout) findViewById(R.id.back_points_return);
		// initHeader must run before initUI, because initUI calls loadUrl, which sends
		// extraHeaders; the other order would load the page with no header map.
		initHeader();
		initUI();

		back_points_return.setOnClickListener(this);

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		WebSettings webseting = webView.getSettings();
		
		webseting.setDomStorageEnabled(true);
		// 1024 * 1024 * 16 is 16,777,216 bytes, a 16 MB app cache limit.
		webseting.setAppCacheMaxSize(1024 * 1024 * 16);
		// If external storage is not mounted, getSDPath returns an empty string and the path
		// becomes "/MMB_Cache".
		String appCachePath = getDirectory();
		webseting.setAppCachePath(appCachePath);
		webseting.setAllowFileAccess(true);
		webseting.setAppCacheEnabled(true);
		webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webseting.setJavaScriptEnabled(true);
		webView.setWebChromeClient(m_chromeClient);
		loadUrl();
		webView.setWebViewClient(new WebViewClient() {


			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {

				// Refuse pages whose certificate fails validation
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only links that are not http or https go to native handling; web links load in
				// this same WebView.
				if (!url.startsWith("http://") && !url.startsWith("https://")) {


					String urlPage = UrlParseUtil.UrlPage(url);
					titlePage = UrlParseUtil.TruncateUrlPage(url);
					Log.i("dota", "=====titlePage000="+titlePage);
					if (urlPage.startsWith("velvotia://")) {
						String type = urlPage.replace("velvotia://", "");
						String name = UrlParseUtil.pickSkipPageName(url);
						Map<String, String> params = new HashMap<String, String>();
						
						if(type.equals("product")){
							String channelIdTemp = url.replace("velvotia://product?", "");
							Log.i("dota", "---pointH5====" + channelIdTemp);
							
							prtId = channelIdTemp.substring(6, channelIdTemp.length());
							
						}
						if (type.equals("skipPage")) {
							String cyhURL = UrlParseUtil.getNativeUrl(url);
							params.put("url", cyhURL);
							Log.i("dota", "---cyhURL===="+cyhURL);
						}

						// doSkip only prints params; its routing uses type along with the prtId
						// and titlePage fields.
						params.put("name", name);

						doSkip(type, params);

					} else {
						// Links with another scheme show a short toast and open nothing.
						TT.showShort(PointsH5Activity.this, "无效的Native交互请求");
					}
				} else {
					view.loadUrl(url);
				}

				// Returning true means the WebView does not load the link itself, whichever branch
				// ran.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Logger.e("加载失败：" + errorCode);
			}

		});
		webView.getSettings().setJavaScriptEnabled(true);

		// Sets the charset the WebView uses for pages that do not declare their own.
		webView.getSettings().setDefaultTextEncodingName("gb2312");

	}

	public PointsH5Activity() {
	}

	public PointsH5Activity(Map<String, String> paramsMap) {
		this.paramsMap = paramsMap;
	}

	/**
	 * Reads the IMEI, member id, channel id, token and User-Agent from app-wide singletons when
	 * called, so calling it again after a login picks up the new member id and token.
	 */
	private void initHeader() {
		extraHeaders = new HashMap<String, String>();
		extraHeaders.put("imei", MMBApplication.getInstance().imei);
		extraHeaders.put("memberId", SystemInfo
				.getInstance(
						MMBApplication.getInstance().getApplicationContext())
				.getMemberid());
		Log.i("dota",
				"---memberId=--"
						+ SystemInfo
								.getInstance(
										MMBApplication.getInstance()
												.getApplicationContext())
								.getMemberid());
		extraHeaders.put("channelid", MMBApplication.getInstance()
				.getBaidu_channelId());
		extraHeaders.put("token", SystemInfo
				.getInstance(
						MMBApplication.getInstance().getApplicationContext())
				.getToken());
		extraHeaders.put("User-Agent", Cookies.User_Agent);
	}

	/**
	 * Picks a target screen by type and passes its values in a SerializableMap under the bundle
	 * key "paramsMap". The earn_point and point_* cases open Points2H5Activity with the page name;
	 * product opens PointsDetailsActivity with prtId. Any type not listed does nothing.
	 */
	private void doSkip(String type, Map<String, String> params) {
		System.out.println("交互类型--->" + type);

		for (String strRequestKey : params.keySet()) {
			String strRequestValue = params.get(strRequestKey);
			System.out.println(strRequestKey + ":" + strRequestValue);
		}

		SerializableMap myMap = new SerializableMap();
		Bundle bundle = new Bundle();
		Intent intent = null;
		
		// For example, "point_history" becomes "point_history.html?status=1" and "earn_point"
		// becomes "earn_point.html?".
		String type_point_history = type + ".html?" + "status=1";
		String type_point = type + ".html?";
		switch (type) {
		case "product":
			intent = new Intent(PointsH5Activity.this,
					PointsDetailsActivity.class);
			
			Map<String,String>  params1 = new HashMap<String,String> ();
			params1.put("prtId", prtId);
			
			myMap.setMap(params1);
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case "earn_point":
			intent = new Intent(PointsH5Activity.this, Points2H5Activity.class);
			params1 = new HashMap<String,String> ();
			params1.put("type", type_point);
			params1.put("title", titlePage);
			myMap.setMap(params1);
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case "point_electronics":
			intent = new Intent(PointsH5Activity.this, Points2H5Activity.class);
			params1 = new HashMap<String,String> ();
			params1.put("type", type_point);
			params1.put("title", titlePage);
			myMap.setMap(params1);
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
			
		case "point_house":
			intent = new Intent(PointsH5Activity.this, Points2H5Activity.class);
			params1 = new HashMap<String,String> ();
			params1.put("type", type_point);
			params1.put("title", titlePage);
			myMap.setMap(params1);
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
			
		case "point_telPrice":
			intent = new Intent(PointsH5Activity.this, Points2H5Activity.class);
			params1 = new HashMap<String,String> ();
			params1.put("type", type_point);
			params1.put("title", titlePage);
			myMap.setMap(params1);
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		// Sends only the status page name, with no title.
		case "point_history":
			intent = new Intent(PointsH5Activity.this, Points2H5Activity.class);
			params1 = new HashMap<String,String> ();
			params1.put("type", type_point_history);
			myMap.setMap(params1);
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case "login":
			String memberId = SystemInfo.getInstance(getApplicationContext())
					.getMemberid();
			// An empty member id means no user is logged in; if one is, this link does nothing.
			if (memberId.equals("")) {
				intent = new Intent(PointsH5Activity.this, Login.class);
				startActivity(intent);
			}
			break;
		case "point_area":
			Log.i("dota", "=====area----------------point_area-------="+titlePage);
			intent = new Intent(PointsH5Activity.this, Points2H5Activity.class);
			params1 = new HashMap<String,String> ();
			params1.put("type", type_point);
			// Here titlePage is sent under the key "area", not "title".
			params1.put("area", titlePage);
			myMap.setMap(params1);
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}

	/**
	 * In airplane mode or with no network, the WebView is hidden and nothing loads; otherwise the
	 * points product page loads with extraHeaders and is shown.
	 */
	private void loadUrl() {
		if (AppUtil.isAirplaneModeOn(this)) {
			webView.setVisibility(View.GONE);
		} else {
			if (AppUtil.isNetworkAvailable(this)) {
				
				webView.loadUrl(InterfaceURL.pointProductCity,
						extraHeaders);
				webView.setVisibility(View.VISIBLE);
				
			} else {
				webView.setVisibility(View.GONE);
			}
		}
	}

	private String getDirectory() {
		return getSDPath() + "/" + "MMB_Cache";
	}

	/**
	 * Gives the external storage root when it is mounted, or an empty string when it is not.
	 */
	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir != null ? sdDir.toString() : "";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check makes sure only one receiver is registered, even though onResume runs
		// each time the activity comes back.
		if (mReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("fragment_login_point");
			mReceiver = new LocalReceiver();
			Log.i("dota", "====onResume===login--register=");
			BroadCastManager.getInstance().registerReceiver(
					getApplicationContext(), mReceiver, filter);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The receiver was registered with the application context, so it must be removed here to
		// stop it outliving the activity.
		BroadCastManager.getInstance().unregisterReceiver(
				getApplicationContext(), mReceiver);
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Handles the "fragment_login_point" broadcast by rebuilding the headers and reloading, so the
	 * page sees the new login.
	 */
	class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			initHeader();
			loadUrl();
		}

	}

}
