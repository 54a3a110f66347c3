/*
 * Shows a search page in a WebView and turns its custom-scheme links into native screens. onCreate
 * first registers a receiver that finishes the activity on the fragment_login_point2 broadcast. It
 * then builds the request headers, reads the keywords from the launching intent, and configures
 * and loads the page, in that order because each step uses fields the one before it sets. Ordinary
 * http and https links stay in the WebView, with the app headers sent only to the app's own host.
 * velvotia links are parsed into a type and parameters and handed to doSkip, which opens product
 * details or search, broadcasts, or closes.
 */
package com.velvotia.saas._ui.product2.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.search.SearchActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Product2H5Activity extends RootbaseFragmentActivity {

    private WebView webView;

    /**
     * Filled from the intent in initData, which replaces any map passed to the constructor.
     */
    private Map<String, String> paramsMap;
    /**
     * Only ever written, with the URL of a page refused for a certificate error.
     */
    private String home_url;
    /**
     * Set from the last product link followed, and read by doSkip when it opens product details.
     */
    private String prtId;
    /**
     * Used as received in the page URL, and URL-decoded only when doSkip passes it on to search.
     */
    private String keywords;
    /**
     * Headers the WebView sends on the first load and on links to the app host; built once in
     * initHeader.
     */
    private Map<String, String> extraHeaders;
    private LocalReceiver mReceiver2;

    private WebChromeClient m_chromeClient = new WebChromeClient() {

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice what the page asked for, so a request for 4 MB of app cache raises the
            // quota to 8 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2);

        }
    };


    public Product2H5Activity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public Product2H5Activity() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product2_h5);
        IntentFilter filter = new IntentFilter();
        filter.addAction("fragment_login_point2");
        mReceiver2 = new LocalReceiver();

        // Registered before the page loads, so the subOrder broadcast sent from doSkip, or one
        // sent from elsewhere, finishes this screen; onDestroy unregisters it.
        BroadCastManager.getInstance().registerReceiver(getApplicationContext().getApplicationContext(),mReceiver2, filter);
        // Order matters: initHeader builds the headers and initData finds the WebView and
        // keywords, and initUI uses both for the first load.
        initHeader();
        initData();
        initUI();
    }

    private void initHeader() {
        extraHeaders = new HashMap<>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("channelid", MMBApplication.getInstance().getBaidu_channelId());
        // The token is read once here, so a token that changes later is not sent until the
        // activity is created again.
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("User-Agent", Cookies.User_Agent);
        extraHeaders.put("version", "v1");

    }


    private void initUI() {


        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // 16 × 1024 × 1024 = 16,777,216 bytes of app cache.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        // When no external storage is mounted, getSDPath returns an empty string, so the path
        // becomes /MMB_Cache at the filesystem root.
        webseting.setAppCachePath(getDirectory());
        // 设置可以访问文件
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(m_chromeClient);
        if (webView != null) {
            showLoadDialog();
            // The argument is not used; the URL is built from the keywords field.
            loadUrl("");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                // Cancelling refuses the page, and only its URL is recorded here.
                home_url = error.getUrl();
            }


            // Every path returns true, so the WebView never follows a link on its own; each branch
            // decides what to load or do.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                if ((url.startsWith("http://")) || (url.startsWith("https://"))) {
                    // Headers such as the token go only to the app's own host; other sites get a
                    // plain load.
                    if (isAppHost(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    // Any other scheme is checked for the velvotia prefix, and anything without it
                    // only shows a toast.
                    String type = UrlParseUtil.UrlPage(url);
                    if (type.startsWith("velvotia://")) {
                        type = type.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        String cyhURL;
                        String enc;
                        String channelIdTemp;

                        Map<String, String> params = new HashMap<>();
                        if (type.equals("product")) {
                            channelIdTemp = url.replace("velvotia://product?", "");
                            LogcatUtil.i("type---channelIdTemp=" + channelIdTemp);
                            prtId = channelIdTemp.substring(6, channelIdTemp.length());
                            LogcatUtil.i("type---prtId=" + prtId);
                        }
                        // For skipPage, the native URL and its encoding go into params beside the
                        // page name; other types carry only the name.
                        if (type.equals("skipPage")) {
                            LogcatUtil.i("type---prtId888888888888888888888=");
                            cyhURL = UrlParseUtil.getNativeUrl(url);
                            enc = "utf-8";
                            params.put("url", cyhURL);
                            params.put("enc", enc);
                            LogcatUtil.i("-----------------cyhURL=" + cyhURL);
                            LogcatUtil.i("type---prtId888888888888888888888    cyhURL=" + cyhURL);
                        }
                        params.put("name", name);
                        doSkip(type, params);

                    } else {
                        TT.showShort(Product2H5Activity.this, "无效的Native交互请求");
                    }
                }
                return true;
            }


            // 页面加载完成时
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                dismissLoadDialog();

            }

            // 加载时出现异常信息
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogcatUtil.e("加载失败：" + errorCode);
            }

        });


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("gb2312");
    }

    /**
     * 跳转
     *
     * @param skipType 跳转类型
     * @param params   参数
     */
    private void doSkip(String skipType, Map<String, String> params) {
        System.out.println("交互类型--->" + skipType);
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }

        // Cases read fields rather than params: product uses prtId from the last product link, and
        // search uses keywords from the intent. Types with no case here are ignored.
        switch (skipType) {

            case "product"://商品详情页
                Intent productIntent = new Intent(Product2H5Activity.this, ProductDetails.class);
                final Map<String, String> productParams = new HashMap<>();
                productParams.put("prtId",prtId);
                SerializableMap productMap = new SerializableMap();
                productMap.setMap(productParams);
                Bundle productBundle = new Bundle();
                // Parameters travel as a SerializableMap under the key paramsMap, the same form
                // initData reads in this activity.
                productBundle.putSerializable("paramsMap", productMap);
                productIntent.putExtras(productBundle);
                startActivity(productIntent);

                break;

            case "subOrder":

                Intent intent = new Intent();
                // This is the action this activity's own receiver listens for, so the broadcast
                // closes this screen as well as reaching any other receiver registered for it;
                // finish is also called directly.
                intent.setAction("fragment_login_point2");
                intent.putExtra("code", 0);
                BroadCastManager.getInstance().sendBroadCast(getApplicationContext(),intent);
                finish();

                break;
            case "search"://搜索结果h5页
                Intent searchIntent = new Intent(Product2H5Activity.this, SearchActivity.class);
                final Map<String, String> searchParams = new HashMap<>();
                String tempkeyWords1=null;
                try {
                    // A null keywords field stays null instead of being decoded; a percent-encoded
                    // value such as red%20shoe becomes red shoe.
                    tempkeyWords1 = keywords == null ? null : URLDecoder.decode(keywords, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                searchParams.put("keywords", tempkeyWords1);
                LogcatUtil.i("tempkeyWords = "+tempkeyWords1);
                SerializableMap searchMap = new SerializableMap();
                searchMap.setMap(searchParams);
                Bundle searchBundle = new Bundle();
                searchBundle.putSerializable("paramsMap", searchMap);
                searchIntent.putExtras(searchBundle);
                startActivity(searchIntent);
                finish();

                break;
            //返回上一页
            case "goBack":
                finish();

                break;
        }

    }

    private void loadUrl(String id) {
        // Airplane mode and a missing network both hide the WebView without loading. Only with a
        // connection is the search page requested, with the keywords and headers.
        if (AppUtil.isAirplaneModeOn(this)) {
            webView.setVisibility(View.GONE);
        } else if (AppUtil.isNetworkAvailable(this)) {
            webView.loadUrl( ApplicationGlobal.appUrl+"search/searchH5.html?enc=utf-8&keywords="+keywords, extraHeaders);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        webView = (WebView) findViewById(R.id.product2_webView);
        SerializableMap myMap=(SerializableMap)getIntent().getSerializableExtra("paramsMap");
        paramsMap=myMap.getMap();

        // Keywords are taken only when present and non-empty; otherwise the previous value stays,
        // which matters because onResume calls this again.
        if(paramsMap.containsKey("keywords")&&!StringUtil.isEmpty(paramsMap.get("keywords"))){
            keywords=paramsMap.get("keywords");
            LogcatUtil.i("keywrds="+keywords);
        }
    }

    private boolean isAppHost(String url) {
        String targetHost = Uri.parse(url).getHost();
        String appHost = Uri.parse(ApplicationGlobal.appUrl).getHost();
        return targetHost != null && appHost != null && targetHost.equalsIgnoreCase(appHost);
    }

    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir != null ? sdDir.toString() : "";

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the intent and looks the WebView up again, but does not reload the page.
        initData();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Pairs with the registration in onCreate, so the receiver is not left registered after
        // the activity is gone.
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext().getApplicationContext(),mReceiver2);
    }


    /**
     * Finishes on any broadcast it receives, whatever its code extra.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            finish();

        }
    }


}
