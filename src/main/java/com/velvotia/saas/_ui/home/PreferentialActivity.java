/*
 * Shows a brand activity page in a WebView and turns links in it into native screens. onCreate
 * binds the views, builds auth headers, reads the page id from the launching intent, sets up the
 * WebView and loads the page, or shows a reload panel when the device is offline. Links using the
 * velvotia scheme go to doSkip, which opens product, shop or nested page screens. For product
 * lists it first calls getkind, whose network reply reaches mHandler and leads either to a
 * broadcast or to the product list screen. A local broadcast with action_close_activity finishes
 * the activity.
 */
package com.velvotia.saas._ui.home;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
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

public class PreferentialActivity extends RootbaseFragmentActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.inject in onCreate and set back to null in onDestroy, so they are only
     * usable between those two calls.
     */
    @InjectView(R.id.fight_webView)WebView webView;
    @InjectView(R.id.common_net_exception_reLoad) Button  btnReLoad;
    @InjectView(R.id.common_net_exception_layout) LinearLayout ll_Exception;

    /**
     * Holds imei, token and memberId and is sent only with loads aimed at the app's own host. It
     * is built once in onCreate, so a token that changes later is not sent until the activity is
     * recreated.
     */
    private Map<String, String> extraHeaders;
    private String home_url;
    private String skipPageUrl;
    private String brandId;
    private String activityId;
    private Map<String, String> paramsMap;
    private String productCommonUrl = "";
    private String prtId;
    private String channelIdTemp;
    /**
     * s holds the URL-decoded productList query set in doSkip. mHandler case 2 reads it to build
     * the search, so it must be set before getkind runs.
     */
    private String s,keywords;
    private String id_name;
    private CloseReceiver closeReceiver;
    /**
     * Created with the default constructor on the UI thread, so getkind's callbacks post here.
     * Message 1 follows a reply whose values were stored, 2 follows any other reply, and 3 follows
     * a request failure.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Tells the receiver of fragment_login_point2 about the model value that
                    // getkind has just stored in MMBApplication.
                    Intent intent2 = new Intent();
                    intent2.setAction("fragment_login_point2");
                    intent2.putExtra("code", 1);
                    intent2.putExtra("value", MMBApplication.getModelValue());
                    BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent2);
                    break;
                case 2:
                    // Opens the product list searching for the keywords in s, wrapped in a
                    // SerializableMap under the key paramsMap.
                    Intent intent = new Intent();
                    Map<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("keywords", s);
                    if (paramsMap.size() > 0) {
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(paramsMap);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent.putExtras(bundle);
                    }
                    intent.setClass(PreferentialActivity.this, ActivityProduct.class);
                    startActivity(intent);
                    break;
                case 3:
                    // Logs the failure and hides any loading dialog still showing.
                    Logger.e("请求失败,服务器异常");
                    dismissLoadDialog();
                    break;
                default:
                    break;
            }
        }
    };

    public PreferentialActivity() {
    }

    public PreferentialActivity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_h5);
        // Views must be bound before initUI touches webView. initHeader and initData must run
        // before initUI because loadUrl uses extraHeaders and id_name.
        ButterKnife.inject(this);

        initHeader();
        initData();
        initUI();
        intToolbar();

        // Lets any component close this screen through the app's broadcast manager; onDestroy
        // unregisters the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        closeReceiver = new CloseReceiver();
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);

    }

    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar is hidden, so only its title text is set here.
        toolbar.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.toolbar_title)).setText("品牌公社");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initHeader() {
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
    }

    private void initData() {
        Intent intent = getIntent();
        // Assumes the launching intent carries extras. skipPageUrl, brandId and activityId are
        // kept for later reloads, while id picks the page that is loaded.
        skipPageUrl = intent.getExtras().getString("skipPageUrl");
        brandId = intent.getExtras().getString("brandId");
        activityId = intent.getExtras().getString("activityId");
        if (id_name == null) {
            id_name = intent.getExtras().getString("id");
        }
    }

    private void initUI() {

        WebSettings webseting = webView.getSettings();
        // Enables DOM storage and a 16 MiB app cache (1024 * 1024 * 16 bytes) in the folder from
        // getDirectory, so the page can keep data between visits.
        webseting.setDomStorageEnabled(true);
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        String appCachePath = getDirectory();
        webseting.setAppCachePath(appCachePath);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置是否允许加载JS
        webseting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(m_chromeClient);


        if (webView != null) {
            // onPageFinished normally closes this dialog. When loadUrl shows the exception panel
            // instead, no load was started, so the dialog is dismissed at once.
            showLoadDialog();
            loadUrl(skipPageUrl, brandId, activityId);
            if (ll_Exception.getVisibility() == View.VISIBLE) dismissLoadDialog();
        }

        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(14)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
                // The page stays blocked; only the failing URL is kept in home_url.
                home_url = error.getUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never follows a link by itself. Web links
                // are reloaded here, with extraHeaders only when isAppHost matches, and any other
                // scheme is treated as a native request.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (isAppHost(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {    //含有协议头mmbao://
                        urlPage = urlPage.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> goParamsMap = new HashMap<>();
                        goParamsMap.put("name", name);
                        Map<String, String> params = UrlParseUtil.URLRequest(url);
                        doSkip(urlPage, params, url);
                    } else {
                        // A non-web link without the app scheme just shows a toast and loads
                        // nothing.
                        TT.showShort(PreferentialActivity.this, "无效的Native交互请求!");
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the loading dialog shown in initUI once the page is done.
                dismissLoadDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("加载失败：" + errorCode);
            }

        });
        // 应用程序可以运行JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("gb2312");
        btnReLoad.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked and requestCode is ignored, so any child screen
        // returning 10 reloads the page.
        switch (resultCode) {
            case 10:
                loadUrl(skipPageUrl, brandId, activityId);
                break;
            default:
                break;
        }
    }

    /**
     * 交互处理方法
     *
     * @param type
     * @param params
     */
    private void doSkip(String type, Map<String, String> params, String url) {
        // Logs the type and each parameter pair before dispatching.
        System.out.println("交互类型--->" + type);
        String strRequestValue;
        for (String strRequestKey : params.keySet()) {
            strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }

        // goto_sku_act_list, subOrder and any type not listed here do nothing.
        switch (type) {
            case "skipPage":
                Intent intent3 = new Intent();
                // Opens a nested page screen with the link's own skipPageUrl, brandId and
                // activityId.
                intent3.putExtra("skipPageUrl", params.get("skipPageUrl"));
                intent3.putExtra("brandId", params.get("brandId"));
                intent3.putExtra("activityId", params.get("activityId"));
                intent3.setClass(this, PreferentialActivity2.class);
                startActivity(intent3);
                break;
            case "goto_sku_act_list":
                break;
            case "productList":
                channelIdTemp = url.replace("velvotia://productList?", "");
                try {
                    s = URLDecoder.decode(channelIdTemp, "UTF-8");
                    getkind(s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "product":
                // The whole query becomes the parameter map and is wrapped for the next screen.
                // When the map is empty the screen is not opened and a toast reports the bad
                // parameters; the shop case below follows the same steps for the store screen.
                Map<String, String> map = UrlParseUtil.URLRequest(url);
                Intent intent1 = new Intent();

                if (map.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(map);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent1.putExtras(bundle);
                }
                if (map.size() != 0) {
                    intent1.setClass(this, ProductDetails.class);
                    startActivity(intent1);
                } else {
                    TT.showShort(this, "参数异常！");
                }
                break;
            case "shop":
                Map<String, String> map1 = UrlParseUtil.URLRequest(url);
                Intent intent = new Intent();
                if (map1.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(map1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                }
                if (map1.size() != 0) {
                    intent.setClass(this, ActivityStoreDetail.class);
                    startActivity(intent);
                } else {
                    TT.showShort(this, "参数异常！");
                }
                break;
            case "goBack":
                finish();
                break;
            case "subOrder":
                break;
        }
    }

    private void getkind(String s) {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the keywords as dhsKeywords to the configured URL. When both code and isDhs equal
        // "1", each non-empty model, spec, brand, province and city is copied into MMBApplication
        // before message 1. Any other reply sends message 2, and a network error sends message 3.
        params.put("dhsKeywords", s);

        String url = InterfaceURL.getConfiguredUrl;
        JsonBeanRequest<GetConfigureBean> userRequest = new JsonBeanRequest<>(url, params, GetConfigureBean.class,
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
                                    // The brand replaces the stored brand list as a one-element
                                    // list.
                                    List<String> list = new ArrayList<String>();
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
                                mHandler.sendEmptyMessage(2);

                            }
                        } else {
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

    @Override
    public <T> void addToRequestQueue(Request<T> req) {
        // Queues the request in the application-wide queue, tagged with this class name.
        MMBApplication.getInstance().addToRequestQueue(req, getClass().getName());
    }

    /**
     * When the page's app cache fills, the quota is raised to twice the space requested, so a
     * request for 4 MB sets an 8 MB quota.
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        public void onReachedMaxAppCacheSize(long spaceNeeded,
                                             long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

    };
    private void loadUrl(String pageId, String brandId, String activityId) {
        // Airplane mode is checked first, then general connectivity. In either offline case the
        // WebView is hidden and the reload panel is shown.
        if (AppUtil.isAirplaneModeOn(this)) {
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        } else {
            if (AppUtil.isNetworkAvailable(this)) {
                String s = ApplicationGlobal.appUrl3 + "home/" + pageId + ".html?brandId=" + brandId + "&activityId=" + activityId;
                // Loads appUrl3 + "home/" + id_name + ".html" with extraHeaders; an id of 42 gives
                // appUrl3 + "home/42.html". Success also swaps the reload panel back for the
                // WebView.
                webView.loadUrl(ApplicationGlobal.appUrl3 + "home/" + id_name + ".html", extraHeaders);
                webView.setVisibility(View.VISIBLE);
                ll_Exception.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.GONE);
                ll_Exception.setVisibility(View.VISIBLE);
            }
        }
    }
    private boolean isAppHost(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ApplicationGlobal.appUrl3);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(base.getHost())
                && TextUtils.equals(target.getScheme(), base.getScheme())
                && target.getPort() == base.getPort();
    }

    private String getDirectory() {
        // With no mounted external storage getSDPath returns an empty prefix, and the cache path
        // becomes /MMB_Cache.
        return getSDPath() + "/MMB_Cache";
    }
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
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
        // Matches the receiver registration in onCreate and then drops the view references.
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retries through loadUrl, which shows the WebView again when a network is back; it
            // does not reopen the loading dialog.
            case R.id.common_net_exception_reLoad:
                loadUrl(skipPageUrl, brandId, activityId);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes this activity when the close action arrives; the action check repeats the filter
     * set up in onCreate.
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
