package com.velvotia.saas._ui.p_center.attention;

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

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AttentionH5Activity extends RootbaseFragmentActivity {
    /**
     * Set only by the map-taking constructor.
     */
    private Map<String, String> paramsMap;
    private WebView webView;
    private String home_url;
    private String shopId;

    /**
     * 为WebView加载缓存
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for whenever the app cache is full, so 5 MB needed
            // becomes a 10 MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_h5);
        webView = (WebView) findViewById(R.id.webView_attention_authH);
        initUi();
    }

    private void initUi() {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // 1024 * 1024 * 16 is 16,777,216 bytes, a 16 MB app cache limit.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        // When external storage is not mounted, getSDPath returns "", so the cache path becomes
        // "/MMB_Cache".
        webseting.setAppCachePath(getDirectory());
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        // 关键步骤，加载缓存
        webView.setWebChromeClient(m_chromeClient);
        // Starts the member-page request; see loadUrl for the cases where the view is hidden
        // instead.
        loadUrl("");
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, android.net.http.SslError error) {
                // Cancels the load rather than proceeding past the certificate error, and keeps
                // the failing URL in home_url.
                handler.cancel();
                home_url = error.getUrl();
            }

            // The method always returns true, so the WebView never navigates on its own here: http
            // and https links are reloaded explicitly in this view, and other schemes are handled
            // natively.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 判断url
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    String urlPage = UrlParseUtil.UrlPage(url);
                    String className = "";
                    Map<String, String> params;
                    if (urlPage.startsWith("velvotia://")) {
                        className = urlPage.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        params = new HashMap<>();
                        if (className.equals("product")) {
                            String channelIdTemp = url.replace("velvotia://product?", "");
                            int lenth = channelIdTemp.length();
                            prtId = channelIdTemp.substring(6, lenth);
                        } else if (className.equals("shop")) {
                            String channelIdTemp = url.replace("velvotia://shop?", "");
                            int lenth = channelIdTemp.length();
                            shopId = channelIdTemp.substring(7, lenth);
                        } else {
                            // For any other type, doSkip runs here with the still-empty map, and
                            // runs again below once "name" has been added.
                            doSkip(className, params);
                        }
                        // 处理跳转
                        if (className.equals("skipPage")) {
                            // The native target URL gets the device imei, channel id and member id
                            // appended as query parameters and is stored under "url".
                            String cyhURL = UrlParseUtil.getNativeUrl(url);
                            cyhURL += "&imei=" + MMBApplication.getInstance().imei
                                    + "&channelid=" + MMBApplication.getInstance().getBaidu_channelId() + "&memberId="
                                    + SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid();
                            params.put("url", cyhURL);
                        }
                        params.put("name", name);
                        // For product and shop, this opens the detail screen using the id parsed
                        // above.
                        doSkip(className, params);
                    } else {
                        // 无效的Native交互请求
                        TT.showShort(AttentionH5Activity.this, "无效的Native交互请求");
                    }
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only logs the error code; the page is left as the WebView shows it.
                Logger.e("加载失败：" + errorCode);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Encoding used for pages that declare no charset.
        webView.getSettings().setDefaultTextEncodingName("gb2312");
    }

    /**
     * 业务跳转函数
     *
     * @param type
     * @param params
     */
    private void doSkip(String type, Map<String, String> params) {
        // Prints the type and every entry to stdout, then wraps a non-empty map as a
        // SerializableMap under "paramsMap".
        System.out.println("交互类型--->" + type);
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }
        Intent intent = new Intent();
        if (params.size() > 0) {
            SerializableMap myMap = new SerializableMap();
            myMap.setMap(params);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paramsMap", myMap);
            intent.putExtras(bundle);
        }
        switch (type) {
            // putExtras with the same "paramsMap" key replaces the map attached above, so the
            // store screen receives only shopId.
            case "shop":
                intent.setClass(AttentionH5Activity.this, ActivityStoreDetail.class);
                params = new HashMap<String, String>();
                params.put("shopId", shopId);
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(params);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paramsMap", myMap);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Likewise, the product screen receives only prtId, read from the field set in
            // shouldOverrideUrlLoading.
            case "product":
                // 跳转到商品详情
                intent.setClass(AttentionH5Activity.this, ProductDetails.class);
                params = new HashMap<String, String>();
                params.put("prtId", prtId);
                SerializableMap myMap2 = new SerializableMap();
                myMap2.setMap(params);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("paramsMap", myMap2);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case "myAttention":
                // Closes this page instead of starting a screen; no screen is started for any
                // other type.
                AttentionH5Activity.this.finish();
                break;

        }
    }

    /**
     * Product id parsed from the most recent "product" link and read by doSkip.
     */
    private String prtId;

    public AttentionH5Activity() {
        super();
    }

    /**
     * Android creates activities through the no-argument constructor, so paramsMap is set only
     * when code constructs this class directly.
     */
    public AttentionH5Activity(Map<String, String> paramsMap) {
        super();
        this.paramsMap = paramsMap;
    }

    private void loadUrl(String id) {
        // Airplane mode hides the page, and so does having no network. The page is requested only
        // when a network is available and the member id is non-empty, passing that id as a
        // "memberId" HTTP header. Otherwise visibility is left as it was.
        if (AppUtil.isAirplaneModeOn(AttentionH5Activity.this)) {
            webView.setVisibility(View.GONE);
        } else if (AppUtil.isNetworkAvailable(AttentionH5Activity.this)) {
            if (!"".equals(SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid())) {
                Map<String, String> map = new HashMap<>();
                map.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
                webView.loadUrl(InterfaceURL.MemberAttentionH, map);
                webView.setVisibility(View.VISIBLE);
            }
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    /**
     * Returns the external storage root path, or "" when storage is not mounted.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        return sdDir != null ? sdDir.toString() : "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
