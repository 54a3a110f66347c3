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
import android.util.Log;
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
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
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

/**
 * 内嵌页面
 */
public class DecorateActivity extends RootbaseFragmentActivity implements
        View.OnClickListener {
    /**
     * webView
     */
    @InjectView(R.id.fight_webView)
    WebView webView;
    /**
     * Receives the URL of a page whose certificate error was rejected in onReceivedSslError.
     */
    private String home_url;
    /**
     * Path relative to ApplicationGlobal._appUrl, taken from the "url" extra in onCreate; loadUrl
     * appends it to that base.
     */
    private String url;
    @InjectView(R.id.common_net_exception_reLoad)
    Button btnReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout ll_Exception;

    /**
     * imei, token and memberId headers, built in initHeader and sent only with loads of the app's
     * own host.
     */
    private Map<String, String> extraHeaders;

    /**
     * Registered in onCreate and unregistered in onDestroy, both times with the application
     * context.
     */
    private CloseReceiver closeReceiver;

    /**
     * Product list address from the last getkind reply; empty when the reply had none or its code
     * was not 1, and read by handler message 2.
     */
    private String productCommonUrl = "";


    /**
     * channelIdTemp holds the undecoded keywords of the last productList link; handler message 2
     * decodes it again.
     */
    private String channelIdTemp, keywords;

    public DecorateActivity() {
    }

    /**
     * Keeps the map in paramsMap; the platform creates activities through the no-argument
     * constructor.
     */
    public DecorateActivity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.inject, which looks up the annotated views in
        // this layout and throws if one is absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_h5);
        ButterKnife.inject(this);
        // 获取关闭本页面广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        closeReceiver = new CloseReceiver();
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
        // The starting intent must carry extras with a "url" entry; getExtras() returns null for
        // an intent without extras, and this line would then throw.
        url = getIntent().getExtras().getString("url");
        // initHeader has to come before initUI, because the first loadUrl there sends
        // extraHeaders.
        initHeader();
        initData();
        initUI();
        intToolbar();
    }

    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back2);
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        // The title comes from the key_h5_name extra of the starting intent.
        textView.setText(getIntent().getStringExtra("key_h5_name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initHeader() {
        extraHeaders = new HashMap<String, String>();
        // The values are read once here, so a token or member id that changes later is not seen by
        // this page's loads.
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("memberId", SystemInfo.getInstance( MMBApplication.getInstance().getApplicationContext()).getMemberid());
    }

    private void initData() {

    }

    private void initUI() {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // The application cache is capped at 16 * 1024 * 1024 = 16,777,216 bytes and stored under
        // getDirectory(); m_chromeClient raises the cap when a page needs more.
        webseting.setAppCacheMaxSize(16 * 1024 * 1024);
        webseting.setAppCachePath(getDirectory());
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(m_chromeClient);

        if (webView != null) {
            // The dialog stays up until onPageFinished; when loadUrl showed the error layout, no
            // page load starts, so the dialog is dismissed right away.
            showLoadDialog();
            loadUrl("");
            if (ll_Exception.getVisibility() == View.VISIBLE) dismissLoadDialog();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(14)
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified
                handler.cancel();
                home_url = error.getUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load in this same view; headers go only to the app's host, so the
                // token and member id are not sent with other sites' pages.
                if (url.startsWith("http://")|| url.startsWith("https://")) {
                    if (isAppHost(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {
                        String type = urlPage.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("name", name);
                        doSkip(type, params, url);
                    } else {
                        TT.showShort(DecorateActivity.this, "无效的Native交互请求!");
                    }
                }

                // Returning true for every link stops the WebView from navigating on its own,
                // since each branch has already loaded or handled the link.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only logs the code; the error layout is not shown for failed page loads.
                Logger.e("加载失败：" + errorCode);
            }

        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as gb2312.
        webView.getSettings().setDefaultTextEncodingName("gb2312");
        btnReLoad.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked: any child that returns 10 reloads the page, whatever
        // the request code.
        switch (resultCode) {
            case 10:
                loadUrl("");
                break;

            default:
                break;
        }
    }

    private void doSkip(String type, Map<String, String> params, String url) {

        System.out.println("交互类型--->" + type);

        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }
        switch (type) {
            case "product":

                // The link's query parameters go whole to ProductDetails in a SerializableMap
                // under "paramsMap"; a link without parameters only shows a toast.
                Map<String, String> map = UrlParseUtil.URLRequest(url);
                skipIntent = new Intent();
                if (map.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    skipIntent.putExtras(bundle);
                }
                if (map.size() != 0) {
                    skipIntent.setClass(this, ProductDetails.class);
                    startActivity(skipIntent);
                } else {
                    TT.showShort(this, "参数异常！");
                }
                break;
            // Both subOrder and goBack close this page.
            case "subOrder":
                this.finish();
                break;
            case "goBack":
                this.finish();
                break;
            case "productList":
                // Takes the raw "keywords" value of the link ("" when absent) before decoding. The
                // decoded value is kept in s, which getkind and handler message 2 both read later.
                channelIdTemp = UrlParseUtil.URLRequest(url).containsKey("keywords") ? UrlParseUtil.URLRequest(url).get("keywords") : "";
                try {
                    s = URLDecoder.decode(channelIdTemp, "UTF-8");
                    getkind(s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "search":
                break;
            case "shop":
                // Works like product but opens ActivityStoreDetail; the shop value is only logged
                // and travels inside the whole map.
                Map<String, String> map1 = UrlParseUtil.URLRequest(url);
                skipIntent = new Intent();
                String shopId = map1.get("shop");
                Log.e("smile", "shopId = " + shopId);
                if (map1.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(map1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    skipIntent.putExtras(bundle);
                }
                if (map1.size() != 0) {
                    skipIntent.setClass(this, ActivityStoreDetail.class);
                    startActivity(skipIntent);
                } else {
                    TT.showShort(this, "参数异常！");
                }
                break;
            default:
                break;
        }
    }

    private void loadUrl(String id) {
        // Airplane mode or no network hides the WebView and shows the error layout with its reload
        // button; otherwise the page at _appUrl plus url is loaded with the headers.
        if (AppUtil.isAirplaneModeOn(this)) {
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        } else {
            if (AppUtil.isNetworkAvailable(this)) {
                webView.loadUrl(ApplicationGlobal._appUrl+url, extraHeaders);
                webView.setVisibility(View.VISIBLE);
                ll_Exception.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.GONE);
                ll_Exception.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getDirectory() {
        // The cache directory sits under external storage; getSDPath returns an empty string when
        // that storage is not mounted.
        return getSDPath() + "/MMB_Cache";
    }

    /**
     * True only when both scheme and host match the app's base address, ignoring case; an http
     * link to the same host as an https base counts as foreign and gets no headers, and a target
     * without a host gives false.
     */
    private boolean isAppHost(String target) {
        Uri base = Uri.parse(ApplicationGlobal._appUrl);
        Uri uri = Uri.parse(target);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(uri.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(uri.getScheme());
    }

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
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected views and unregisters closeReceiver, matching the registration in
        // onCreate.
        ButterKnife.reset(this);
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_net_exception_reLoad:
                loadUrl("");
                break;

            default:
                break;

        }
    }

    private WebChromeClient m_chromeClient = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded,
                                             long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space needed; a page that needs 20,000,000 bytes gets a quota of
            // 40,000,000 bytes.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };

    /**
     * 关闭当前页面广播
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            // Finishes this activity for the close action, which is the only action in the filter
            // registered in onCreate.
            if (data.getAction().equals("action_close_activity")) {
                DecorateActivity.this.finish();
            }
        }
    }

    /**
     * Posts the decoded keywords as dhsKeywords to the configured-URL endpoint and passes the
     * outcome to mHandler.
     */
    private void getkind(String s) {
        Map<String, String> params = new HashMap<>();
        params.put("dhsKeywords", s);
        String urlConfigured = InterfaceURL.getConfiguredUrl;
        JsonBeanRequest<GetConfigureBean> userRequest = new JsonBeanRequest<>(
                urlConfigured, params, GetConfigureBean.class,
                new Response.Listener<GetConfigureBean>() {
                    @Override
                    public void onResponse(GetConfigureBean r) {
                        // Code "1" with isDhs "1" stores each non-empty model, spec, brand,
                        // province and city in MMBApplication and sends message 1; the brand
                        // replaces the stored list with a single entry.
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
                                // Any other reply leads to message 2, with the reply's url, or an
                                // empty string, as the product list address.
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
                // A failure sends message 3, which handleMessage takes to its default branch and
                // ignores.
                mHandler.sendEmptyMessage(3);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Runs the step that follows a getkind reply: message 1 broadcasts fragment_login_point2 with
     * code 1 and the stored model value, and message 2 opens ActivityProduct.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Intent intent = new Intent();
                    intent.setAction("fragment_login_point2");
                    intent.putExtra("code", 1);
                    intent.putExtra("value", MMBApplication.getModelValue());
                    BroadCastManager.getInstance().sendBroadCast(
                            getApplicationContext(), intent);
                }
                    break;
                case 2: {
                    Intent intent1 = new Intent();
                    Map <String,String> params=new HashMap<String,String>();
                    // ActivityProduct receives keywords as the text "keywords=" followed by the
                    // decoded value, e.g. "keywords=phone", plus commonUrl, which is empty when
                    // getkind found none.
                    params.put("keywords", "keywords="+s);
                    if (!StringUtil.isEmpty(productCommonUrl))
                        params.put("commonUrl", productCommonUrl);
                    else
                        params.put("commonUrl", "");
                    if (params.size()>0) {
                    	 SerializableMap myMap=new SerializableMap();
                    	 myMap.setMap(params);
                    	 Bundle bundle = new Bundle();
                    	 bundle.putSerializable("paramsMap", myMap);
                    	 intent1.putExtras(bundle);
					}
                    try {
                        // Repeats the decode from doSkip on the same channelIdTemp.
                        String key = URLDecoder.decode(
                                channelIdTemp,"UTF-8");
                        if (null != key) {
                            StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, DecorateActivity.this,
                                    DecorateActivity.this.getApplication(), "3", SystemInfo.getInstance(
                                    MMBApplication.getInstance().getApplicationContext())
                                    .getMemberid(), key, "2", "", "");
                        }
                        LogcatUtil.i("Html5   key = " + key);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    intent1.setClass(DecorateActivity.this, ActivityProduct.class);
                    startActivity(intent1);
                }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Intent built by the product and shop branches of doSkip.
     */
    private Intent skipIntent;
    private Map<String, String> paramsMap;
    private SerializableMap myMap;
    private String prtId;
    /**
     * Decoded keywords from the last productList link, written in doSkip and read by message 2.
     */
    private String s;
}
