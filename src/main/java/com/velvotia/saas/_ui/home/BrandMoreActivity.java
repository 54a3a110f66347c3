package com.velvotia.saas._ui.home;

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
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.GetConfigureBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.product.activity.ActivityProduct;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌公社
 */
public class BrandMoreActivity extends RootbaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.fight_webView)
    WebView webView;
    @InjectView(R.id.common_net_exception_reLoad)
    Button btnReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout ll_Exception;
    /**
     * Holds imei, token and member id; attached to every load of the app host, so it must be
     * filled before the first page load in initUI.
     */
    private Map<String, String> extraHeaders;
    private String home_url;
    /**
     * Raw, still percent-encoded keywords value from the last productList link; mHandler decodes
     * it again for channel tracking.
     */
    private String channelIdTemp;
    private String prtId;
    /**
     * Decoded keywords from the last productList link; mHandler reads it when it builds the
     * product list extras.
     */
    private String s;

    private CloseReceiver closeReceiver;

    private Map<String, String> paramsMap;

    public BrandMoreActivity() {

    }

    public BrandMoreActivity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_h5);

        // Injection must come before initUI, which dereferences webView, btnReLoad and
        // ll_Exception.
        ButterKnife.inject(this);

        // Must run before initUI, because initUI issues the first load with these headers.
        initHeader();

        // 初始化数据
        initData();

        // 初始化UI
        initUI();

        intToolbar();

        // Registered with the application context; onDestroy unregisters with the same context.
        closeReceiver = new CloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
    }


    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back2);
        ((TextView) findViewById(R.id.toolbar_title)).setText("品牌公社");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Values are copied once at creation, so a token or member id that changes later is not sent
     * until the activity is recreated.
     */
    private void initHeader() {
        extraHeaders = new HashMap<>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
    }

    private void initData() {


    }

    // 初始化UI
    private void initUI() {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // Cache quota is 1024*1024*16 = 16,777,216 bytes, stored under getDirectory; with no
        // external storage mounted the path becomes just /MMB_Cache.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        webseting.setAppCachePath(getDirectory());
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(m_chromeClient);

        if (webView != null) {
            showLoadDialog(); // 加载框
            loadUrl("");
            // When offline, loadUrl shows the exception layout and no page loads, so
            // onPageFinished will not dismiss the dialog; it is dismissed here instead.
            if (ll_Exception.getVisibility() == View.VISIBLE) dismissLoadDialog();
        }
        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 拦截自定义协议，转到原生页面

                // Every branch returns true, so the WebView never follows a link by itself;
                // http(s) links are loaded explicitly so the headers can go only to the app host.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (isAppHost(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    String subUrl = UrlParseUtil.UrlPage(url);
                    if (subUrl.startsWith("velvotia://")) {// 判断是否为H5 跳入到原生页面
                        subUrl = subUrl.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> params = new HashMap<>();
                        params.put("name", name);
                        doSkip(subUrl, params, url);
                    } else {
                        TT.showShort(BrandMoreActivity.this, "无效的Native交互请求!");
                    }
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the exception layout is shown only by loadUrl's
                // network check.
                LogcatUtil.e("加载失败：" + errorCode);
            }

        });
        webView.getSettings().setJavaScriptEnabled(true);

        // Used by the WebView when a page declares no charset.
        webView.getSettings().setDefaultTextEncodingName("gb2312");
        btnReLoad.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode: any child screen that returns 10 reloads the
        // page.
        switch (resultCode) {
            case 10:
                loadUrl("");
                break;
            default:
                break;
        }
    }

    /**
     * Maps an action name to native behaviour: productList starts a keyword lookup, shop opens the
     * store page with the link's query parameters, and subOrder and goBack close this screen;
     * product and unknown names do nothing.
     */
    private void doSkip(String subUrl, Map<String, String> params, String url) {
        System.out.println("交互类型--->" + subUrl);
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }

        Intent intent = null;
        switch (subUrl) {
            case "product":
                break;
            case "productList":

                // Reads the value as it is encoded in the URL and decodes it once as UTF-8, e.g.
                // keywords=red%20pen gives red pen; a link without keywords yields an empty
                // string.
                channelIdTemp = rawQueryParameter(url, "keywords");
                try {
                    s = URLDecoder.decode(channelIdTemp, "UTF-8");
                    getkind(s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                break;
            case "shop":
                // All query parameters of the link go to ActivityStoreDetail in a SerializableMap
                // under paramsMap; a link without parameters only shows a toast.
                Map<String, String> map = UrlParseUtil.URLRequest(url);
                intent = new Intent();
                if (map.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(map);// 将map数据添加到封装的myMap中
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                }
                if (map.size() != 0) {
                    intent.setClass(this, ActivityStoreDetail.class);
                    startActivity(intent);
                } else {
                    TT.showShort(this, "参数异常！");
                }
                break;

            case "subOrder":
                finish();
                break;

            case "goBack":
                finish();
                break;

            default:

                break;
        }
    }

    /**
     * Sends the keyword to the configured-URL endpoint. When both code and isDhs are 1, the
     * non-empty model, spec, brand, province and city are stored on MMBApplication and message 1
     * follows. If code is 1 but isDhs is not, message 2 follows with the returned url, or an empty
     * one if it is null. Any other code gives message 2 with an empty url. A network error sends
     * message 3, which mHandler ignores.
     */
    private void getkind(final String s) {

        Map<String, String> params1 = new HashMap<>();
        params1.put("dhsKeywords", s);

        String urlConfigured = InterfaceURL.getConfiguredUrl;
        JsonBeanRequest<GetConfigureBean> userRequest = new JsonBeanRequest<GetConfigureBean>(urlConfigured, params1, GetConfigureBean.class,
                new Response.Listener<GetConfigureBean>() {
                    @Override
                    public void onResponse(GetConfigureBean r) {
                        if ("1".equals(r.getCode())) {
                            if ("1".equals(r.getIsDhs())) {

                                if (!TextUtils.isEmpty(r.getModel())) {
                                    MMBApplication.setModelValue(r.getModel());
                                }

                                if (!TextUtils.isEmpty(r.getSpec())) {
                                    MMBApplication.setSpecificationValue(r.getSpec());
                                }

                                if (!TextUtils.isEmpty(r.getBrand())) {
                                    List<String> list = new ArrayList<>();
                                    // Replaces the stored brand list with a single-element list
                                    // holding the returned brand.
                                    list.add(0, r.getBrand());
                                    MMBApplication.setBrandList(list);
                                }

                                if (!TextUtils.isEmpty(r.getProvince())) {
                                    MMBApplication.setProvince(r.getProvince());
                                }

                                if (!TextUtils.isEmpty(r.getCity())) {
                                    MMBApplication.setCity(r.getCity());
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = r;
                                mHandler.sendMessage(msg);
                            } else {
                                // Set before the message is sent, because handleMessage reads this
                                // field rather than the message.
                                productCommonUrl = r.getUrl() == null ? "" : r.getUrl();
                                mHandler.sendEmptyMessage(2);
                            }
                        } else {
                            productCommonUrl = "";
                            mHandler.sendEmptyMessage(2);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                mHandler.sendEmptyMessage(3);
            }
        });
        addToRequestQueue(userRequest);
    }

    private String productCommonUrl = "";

    /**
     * Returns the still-encoded value of the first name=... pair in the query, or an empty string
     * when there is no query or no such pair. For ?a=1&keywords=x%20y it returns x%20y; a pair
     * like keywordsX=1 does not match because the equals sign is part of the prefix.
     */
    private String rawQueryParameter(String url, String name) {
        String query = Uri.parse(url).getEncodedQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    /**
     * Host comparison ignores case; a URL with no host, such as a relative one, returns false.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(ApplicationGlobal.appUrl).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    /**
     * Used for the first load, the reload button and result code 10; with network it shows
     * shop/brand_community.html under appUrl with the headers, otherwise it swaps the WebView for
     * the exception layout.
     */
    private void loadUrl(String id) {
        boolean available = AppUtil.isNetworkAvailable(this);
        if (available) {
            webView.loadUrl(ApplicationGlobal.appUrl + "shop/brand_community.html", extraHeaders);
            webView.setVisibility(View.VISIBLE);
            ll_Exception.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置web缓存路径
     */
    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise an empty
     * string.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {

            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录

        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread building the activity. Message 1 broadcasts the stored model value, message 2 opens
     * the product list, and every other value is dropped.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Intent intent1 = new Intent();
                    intent1.setAction("fragment_login_point2");
                    intent1.putExtra("code", 1);
                    intent1.putExtra("value", MMBApplication.getModelValue());
                    BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent();
                    Map<String, String> params = new HashMap<>();
                    // The value keeps its key as a prefix, e.g. s = red pen gives keywords=red
                    // pen.
                    params.put("keywords", "keywords=" + s);
                    // Both branches add commonUrl, so the map always holds two entries and the
                    // size check below always passes.
                    if (!StringUtil.isEmpty(productCommonUrl)) {
                        params.put("commonUrl", productCommonUrl);
                    } else {
                        params.put("commonUrl", "");
                    }
                    if (params.size() > 0) {
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(params);// 将map数据添加到封装的myMap中
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent2.putExtras(bundle);
                    }

                    // 增加渠道追踪
                    try {
                        // Decodes the same value as in doSkip, so key equals s for the same URL.
                        String key = URLDecoder.decode(channelIdTemp, "UTF-8");
                        if (key != null) {
                            // Reports the page start with the member id and the decoded keyword
                            // for channel tracking.
                            StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, BrandMoreActivity.this, getApplication(), "3", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(),
                                    key, "2", "", "");
                        }
                        LogcatUtil.i("Html5   key = " + key);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    intent2.setClass(BrandMoreActivity.this, ActivityProduct.class);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        }
    };

    private String keywords;
    /**
     * 应用缓存达到上限时扩大配额
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        // Grants twice the space requested each time the cache is full, e.g. 10 MB needed raises
        // the quota to 20 MB.
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields; the close receiver is then unregistered from the same
        // application context it was registered with.
        ButterKnife.reset(this);

        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_net_exception_reLoad: {
                loadUrl("");
            }
            break;
        }
    }

    /**
     * The filter registered in onCreate holds only action_close_activity; the action check in
     * onReceive matches that same name.
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            if (data.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }

}
