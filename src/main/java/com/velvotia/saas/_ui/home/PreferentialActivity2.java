/*
 * Shows a web page whose name and ids come from the launching intent, loads it with identity
 * headers, and turns links inside the page into native actions. onCreate runs header setup, intent
 * parsing and WebView setup in that order, because the first load in initUI needs both the headers
 * and the extras. Web links are reloaded in the WebView. Custom-scheme links go to doSkip, which
 * can finish, open product or shop screens, load another page, or send a config request whose
 * outcome reaches mHandler as message code 1, 2 or 3. A close broadcast registered in onCreate and
 * unregistered in onDestroy ends the activity.
 */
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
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
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferentialActivity2 extends RootbaseFragmentActivity implements View.OnClickListener {

    /**
     * Raw text after the productList prefix, before URL decoding.
     */
    private String channelIdTemp;
    private String id_name;
    /**
     * Decoded productList text. getkind sends it as dhsKeywords, and mHandler code 2 sends it as
     * keywords.
     */
    private String s;
    /**
     * Set once from the intent extras in initData. Every reload (the reload button, result code
     * 10) loads these values again.
     */
    private String skipPageUrl;
    private String activityId;
    private String brandId;
    private String home_url;
    private CloseReceiver closeReceiver;
    /**
     * Holds imei, token and memberId. It is sent only with loads that go to the configured app
     * host.
     */
    private Map<String, String> extraHeaders;
    private Map<String, String> paramsMap;
    private String prtId;
    private String keywords;
    private String productCommonUrl = "";
    /**
     * Filled by ButterKnife.inject in onCreate and nulled by ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.fight_webView)
    WebView webView;
    @InjectView(R.id.common_net_exception_reLoad)
    Button btnReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout ll_Exception;

    public PreferentialActivity2() {
    }
    public PreferentialActivity2(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_h5);
        ButterKnife.inject(this);

        // Headers and extras must be ready before initUI, because initUI starts the first load
        // with both.
        initHeader();
        initData();
        initUI();
        intToolbar();

        // Other screens close this one by broadcasting action_close_activity through
        // BroadCastManager. The receiver is removed in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        closeReceiver = new CloseReceiver();
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
    }

    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar is set up but kept GONE, so the web page fills the screen and the navigation
        // listener below is never reached.
        toolbar.setVisibility(View.GONE);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("品牌公社");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Values are captured once here. Every header-bearing load in this activity reuses this map.
     */
    private void initHeader() {
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("token", SystemInfo.getInstance(
                MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("memberId", SystemInfo.getInstance(
                MMBApplication.getInstance().getApplicationContext()).getMemberid());
    }

    private void initData() {
        Intent intent = getIntent();
        // getExtras() must be non-null, so the intent needs at least one extra. A missing key
        // gives null, which loadUrl's string concatenation turns into the text null.
        skipPageUrl = intent.getExtras().getString("skipPageUrl");
        brandId = intent.getExtras().getString("brandId");
        activityId = intent.getExtras().getString("activityId");
        if(id_name==null){
            id_name = intent.getExtras().getString("id");
        }
    }


    private void initUI() {
        //获得webview支持js交互
        WebSettings webseting = webView.getSettings();

        //支持Storage  WebStorage
        webseting.setDomStorageEnabled(true);
        //设置缓存大小
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        // When external storage is not mounted, getSDPath returns an empty string, so the cache
        // path becomes a folder directly under the filesystem root.
        String appCachePath = getDirectory();
        webseting.setAppCachePath(appCachePath);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        // m_chromeClient is a field initializer, so it is already built when onCreate runs.
        webView.setWebChromeClient(m_chromeClient);

        if (webView != null) {
            // Closed in onPageFinished, when the config request fails, or at once when offline.
            showLoadDialog();
            loadUrl(skipPageUrl, brandId, activityId);
            // A visible exception layout is how loadUrl signals that it skipped loading, so no
            // page will finish to close the dialog.
            if (ll_Exception.getVisibility() == View.VISIBLE) dismissLoadDialog();
        }

        webView.setWebViewClient(new WebViewClient() {
            //https 错误处理：证书无效时不继续加载
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                home_url = error.getUrl(); // 获取当前的URl地址
            }

            @Override
            // 拦截 url 跳转,在里边添加点击链接跳转或者操作
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links on the configured app host get the identity headers. Other sites get
                // a plain load, so the token and member id stay with the app host.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (isAppUrl(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    // Non-web links must start with the app's custom scheme. Removing the prefix
                    // leaves the action name that doSkip switches on.
                    String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {
                        String type = urlPage.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("name", name);
                        Map<String, String> params = UrlParseUtil.URLRequest(url);
                        doSkip(type, params, url);
                    } else {
                        // Any other scheme only shows an invalid-request toast.
                        TT.showShort(PreferentialActivity2.this, "无效的Native交互请求!");
                    }
                }
                // Returning true for every URL stops the WebView from navigating on its own. Each
                // navigation happens through the explicit loads above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadDialog();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged. The exception layout appears only through loadUrl's
                // connectivity checks.
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("加载失败：" + errorCode);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Used to decode pages that declare no charset.
        webView.getSettings().setDefaultTextEncodingName("gb2312");
        btnReLoad.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode. Any child that finishes with result 10 reloads
        // the page from the original extras, even if a skipPage action has loaded a different page
        // since.
        switch (resultCode) {
            case 10:
                loadUrl(skipPageUrl, brandId, activityId);
                break;
        }
    }

    // 应用缓存空间不足时扩大配额
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Doubles the request: needing 5 MB asks for a 10 MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };

    /**
     * 处理 velvotia:// 交互请求
     */
    private void doSkip(String type, Map<String, String> params,String url) {
        System.out.println("交互类型--->" + type);
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }
        // subOrder, goto_sku_act_list and unknown types do nothing, and the WebView keeps its
        // current page.
        switch (type) {
            case "goBack":
                finish();
                break;
            case "subOrder":
                break;
            case "product":
                // A non-empty query is wrapped in SerializableMap under the paramsMap key for
                // ProductDetails. An empty query shows the parameter-error toast and opens
                // nothing.
                Map<String, String> map = UrlParseUtil.URLRequest(url);
                Intent intent=new Intent();
                if (map.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                }
                if (map.size()!=0){
                    intent.setClass(this,ProductDetails.class);
                    startActivity(intent);
                }else {
                    TT.showShort(this,"参数异常！");
                }

                break;
            case "shop":
                // Same pattern as product, but the target is ActivityStoreDetail.
                map=UrlParseUtil.URLRequest(url);
                intent=new Intent();
                if (map.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                }
                if (map.size()!=0){
                    intent.setClass(this,ActivityStoreDetail.class);
                    startActivity(intent);
                }else {
                    TT.showShort(this,"参数异常！");
                }
                break;
            case "productList":
                // The whole query is the keyword, and it is decoded as UTF-8. For example,
                // red%20shoes becomes red shoes. If the URL lacks this exact prefix, replace
                // leaves it unchanged.
                channelIdTemp = url.replace("velvotia://productList?", ""); // 渠道ID
                try {
                    s = URLDecoder.decode(channelIdTemp,"UTF-8");
                    getkind(s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "skipPage":
                // Loads another page in place from the link's own query. A missing key becomes the
                // text null in the URL.
                loadUrl(params.get("skipPageUrl"), params.get("brandId"), params.get("activityId"));
                break;
            case "goto_sku_act_list":
                break;
        }
    }

    /**
     * Result codes for getkind: 1 after an accepted config broadcasts the model value, 2 opens the
     * product list with s as keywords, 3 logs a network failure and closes the loading dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    Intent infoL = new Intent();
                    infoL.setAction("fragment_login_point2");
                    infoL.putExtra("code", 1);
                    // getkind has just stored this value if the response carried a non-empty
                    // model.
                    infoL.putExtra("value", MMBApplication.getModelValue());
                    BroadCastManager.getInstance().sendBroadCast(
                            getApplicationContext(), infoL);
                    break;
                case 2:
                    Intent info = new Intent();
                    Map<String, String> requesMap = new HashMap<String, String>();
                    requesMap.put("keywords", s);

                    // The map always holds exactly one entry, so the bundle is always attached.
                    if (requesMap.size() > 0) {
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(requesMap);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        info.putExtras(bundle);
                    }
                    info.setClass(PreferentialActivity2.this, ActivityProduct.class);
                    startActivity(info);
                    break;
                case 3:
                    Logger.e("请求失败,服务器异常");
                    dismissLoadDialog();
                    break;
            }
        }
    };


    /**
     * 获取配置信息
     */
    private void getkind(final String s) {
        // Posts s as dhsKeywords. When both code and isDhs are "1", non-empty model, spec, brand,
        // province and city are copied into MMBApplication, then code 1 is sent. Any other code or
        // isDhs value sends 2. A Volley error sends 3.
        Map<String, String> params = new HashMap<String, String>();
        params.put("dhsKeywords", s);
        String urlConfigured = InterfaceURL.getConfiguredUrl;
        JsonBeanRequest userRequest = new JsonBeanRequest<GetConfigureBean>(
                urlConfigured, params, GetConfigureBean.class,
                new Response.Listener<GetConfigureBean>() {
                    @Override
                    public void onResponse(GetConfigureBean r) {
                        if ("1".equals(r.getCode())) {
                            if ("1".equals(r.getIsDhs())) { //正确
                                if (!TextUtils.isEmpty(r.getModel())) {
                                    MMBApplication.setModelValue(r.getModel());
                                }
                                if (!TextUtils.isEmpty(r.getSpec())) {
                                    MMBApplication.setSpecificationValue(r.getSpec());
                                }
                                if (!TextUtils.isEmpty(r.getBrand())) {
                                    List<String> list = new ArrayList<String>();
                                    // Replaces the brand list with a one-element list.
                                    list.add(0, r.getBrand());
                                    MMBApplication.setBrandList(list);
                                }
                                if (!TextUtils.isEmpty(r.getProvince())) {
                                    MMBApplication.setProvince(r.getProvince());
                                }
                                if (!TextUtils.isEmpty(r.getCity())) {
                                    MMBApplication.setCity(r.getCity());
                                }
                                Message mc = new Message();
                                mc.what = 1;
                                // The bean is attached as obj, but case 1 reads the values from
                                // MMBApplication instead.
                                mc.obj = r;
                                mHandler.sendMessage(mc);

                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(3);
            }
        });
        addToRequestQueue(userRequest);
    }

    @Override
    public <T> void addToRequestQueue(Request<T> req) {
        // Queues through the application and tags the request with this activity's class name.
        MMBApplication.getInstance().addToRequestQueue(req, getClass()
                .getName());
    }


    /**
     * 加载链接
     */
    private void loadUrl(String page, String brand, String activity) {
        // Airplane mode is checked before general connectivity. Either failure hides the WebView
        // and shows the exception layout with its reload button.
        if (AppUtil.isAirplaneModeOn(this)) {
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        } else {
            if (AppUtil.isNetworkAvailable(this)) {
                String s = ApplicationGlobal.appUrl3 + "home/" + page + ".html?brandId=" + brand + "&activityId=" + activity;
                // Example: page brand, brand 12 and activity 7 give appUrl3 +
                // "home/brand.html?brandId=12&activityId=7". The values are inserted without URL
                // encoding.
                webView.loadUrl(ApplicationGlobal.appUrl3 + "home/" + page + ".html?brandId=" + brand + "&activityId=" + activity, extraHeaders);
                webView.setVisibility(View.VISIBLE);
                ll_Exception.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.GONE);
                ll_Exception.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isAppUrl(String url) {
        Uri base = Uri.parse(ApplicationGlobal.appUrl3);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    private String getDirectory() {
        String dir = PreferentialActivity2.this.getSDPath() + "/MMB_Cache";
        return dir;
    }

    //得到Android外部存储路径 要用到	permission android:name="android.permission.WRITE_EXTERNAL_STORAGE。
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        // An empty string means storage is not mounted.
        return sdDir != null ? sdDir.toString() : "";

    }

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
        // Unregisters the receiver that onCreate registered and nulls the injected views. Later
        // callbacks that touch webView would then fail.
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_net_exception_reLoad:
                // Retries the original page. If the device is still offline, loadUrl keeps the
                // exception layout visible.
                loadUrl(skipPageUrl, brandId, activityId);
                break;
        }
    }


    /**
     * 关闭页面
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            // Matches the action given to the filter in onCreate.
            if (data.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }
}
