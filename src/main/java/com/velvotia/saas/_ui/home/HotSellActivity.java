/*
 * Shows a hot-selling products web page in a WebView and routes links from that page to native
 * screens. onCreate runs initHeader, initData and initUI in that order: the header map must exist
 * before initUI's first load sends it, and initData needs a "paramsMap" extra in the launch
 * intent. loadUrl chooses between the page and an error panel from airplane-mode and network
 * state, and runs again on reload, on result code 10 and at start. Custom-scheme links go through
 * doSkip, and a local "action_close_activity" broadcast finishes the activity, with its receiver
 * registered in onCreate and removed in onDestroy.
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
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.ui.findpower.FindCableFragment;
import com.velvotia.saas.ui.product.activity.PopupMore;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.view.ProductCallBack;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热销商品
 */
public class HotSellActivity extends RootbaseFragmentActivity implements View.OnClickListener, ProductCallBack {

    @InjectView(R.id.toolbar_back_layout)
    LinearLayout mBackLayout;

    @InjectView(R.id.toolbar_more_layout)
    LinearLayout mMoreLayout;

    @InjectView(R.id.toolbar_more_img)
    ImageView mMoreImg;
    @InjectView(R.id.fight_webView)
    WebView webView;

    @InjectView(R.id.common_net_exception_layout)
    LinearLayout ll_Exception;

    @InjectView(R.id.common_net_exception_reLoad)
    Button btnReLoad;

    /**
     * Set to the URL of a page whose SSL error was cancelled.
     */
    private String home_url;

    /**
     * Both are read from paramsMap in initData and are null when their key is absent.
     */
    private String prtId;
    private String salesActId;

    /**
     * Sent as request headers only for the base page and for links on the app's own host, so the
     * token and member id go only to that host.
     */
    private Map<String, String> extraHeaders;

    /**
     * Replaced in initData by the map carried in the launch intent.
     */
    private Map<String, String> paramsMap;
    private PopupMore popupMore;

    /**
     * Kept so that onDestroy can unregister the same instance that was registered.
     */
    private CloseReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_sell);
        // Must run after setContentView, because it finds views in the layout just set, and every
        // later step uses those fields.
        ButterKnife.inject(this);
        initHeader();
        initData();
        initUI();

        //广播
        closeReceiver = new CloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        // Registered with the application context; onDestroy unregisters it with the same context.
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
    }

    private void initHeader() {
        extraHeaders = new HashMap<>();
        // The three values are read once here, so a token that changes later is not sent until the
        // activity is created again.
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance()
                .getApplicationContext()).getToken());
        extraHeaders.put("memberId",
                SystemInfo.getInstance(MMBApplication.getInstance()
                        .getApplicationContext()).getMemberid());
    }


    private void initData() {
        paramsMap = new HashMap<>();

        // Both the extras bundle and its "paramsMap" entry must be present; the empty map created
        // above is replaced by the one from the intent.
        SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("paramsMap");
        paramsMap = serializableMap.getMap();
        prtId = paramsMap.get("prt");
        salesActId = paramsMap.get("salesActId");

    }

    // 应用缓存空间不足时扩大配额
    private WebChromeClient m_chromeClient = new WebChromeClient() {

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for; for example, 4 MB needed gives an 8 MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };

    @SuppressWarnings("deprecation")
    private void initUI() {
        //cache web data
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // 1024 * 1024 * 16 = 16,777,216 bytes.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);// 设置缓冲大小16M
        // When external storage is not mounted, getSDPath returns an empty string, so the cache
        // path becomes "/MMB_Cache".
        webseting.setAppCachePath(getDirectory());
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(m_chromeClient);

        if (webView != null) {
            // If loadUrl showed the error panel, no page is loading, so the dialog is closed here
            // rather than in onPageFinished.
            showLoadDialog();
            loadUrl("");
            if (ll_Exception.getVisibility() == View.VISIBLE) dismissLoadDialog();
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(14)
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling stops loading the page with the invalid certificate, and the failing
                // URL is kept in home_url.
                handler.cancel();// 拒绝无效证书
                home_url = error.getUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // There are three cases: a scheme other than http or https is treated as a native
                // request, a link on the app host loads with the headers, and any other web link
                // loads without them. Returning true in every case means the WebView never follows
                // a link by itself.
                if (!(url.startsWith("http://")) && !(url.startsWith("https://"))) {

                    String page = UrlParseUtil.UrlPage(url);
                    if (page.startsWith("velvotia://")) {
                        String type = page.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("name", name);
                        doSkip(type, map, url);
                    } else {
                        // Any other custom scheme shows a toast and loads nothing.
                        TT.showShort(HotSellActivity.this, "无效的Native交互请求!");
                    }

                } else if (isAppHost(url)) {
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog shown in initUI once a page finishes loading.
                dismissLoadDialog();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only logs the error code; the error panel is shown only by loadUrl.
                Logger.e("加载失败：" + errorCode);

            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GB2312.
        webView.getSettings().setDefaultTextEncodingName("gb2312");


        btnReLoad.setOnClickListener(this);

        mBackLayout.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
    }

    /**
     * Compares the two hosts ignoring case, so "HOST" matches "host". The result is false when the
     * app URL has no host, and also when the link has none, because equalsIgnoreCase(null) is
     * false.
     */
    private boolean isAppHost(String url) {
        String appHost = Uri.parse(ApplicationGlobal.appUrl).getHost();
        String host = Uri.parse(url).getHost();
        return appHost != null && appHost.equalsIgnoreCase(host);
    }

    public HotSellActivity() {
        super();
    }

    /**
     * Stores the given map directly; when the activity is started from an intent, initData
     * replaces it.
     */
    public HotSellActivity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Switches on resultCode: 10, returned after login, reloads the page, and every other
        // result is ignored.
        switch (resultCode) {
            case 10:// 登陆后
                loadUrl("");
                break;
            default:
                break;
        }

    }

    /**
     * The name is the type taken from the custom scheme, and map is only printed. "home" sends a
     * local broadcast with code 2 and finishes. "goBack" and "subOrder" finish. "product" opens
     * ProductDetails. "search" and unknown types do nothing.
     */
    private void doSkip(String name, Map<String, String> map, String url) {

        System.out.println("交互类型--->" + name);

        for (String key : map.keySet()) {
            String rValue = map.get(key);
            System.out.println(key + ":" + rValue);
        }

        switch (name) {
            case "home":// 首页
                Intent intentHome = new Intent();
                intentHome.setAction("fragment_login_point2");
                intentHome.putExtra("code", 2);
                BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intentHome);
                finish();
                break;

            case "goBack":// 上一层
                finish();
                break;
            case "product":// 产品详情
                // The link's query parameters are forwarded under "paramsMap", the same key
                // initData reads in this activity.
                Map<String, String> params = UrlParseUtil.URLRequest(url);
                Intent it = new Intent();
                if (params.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(params);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    it.putExtras(bundle);
                }
                // With no parameters, no screen opens and a toast is shown instead.
                if (params.size() != 0) {

                    it.setClass(HotSellActivity.this, ProductDetails.class);
                    startActivity(it);
                } else {
                    TT.showShort(HotSellActivity.this, "参数异常！");
                }
                break;
            case "search":// 搜索

                break;
            case "subOrder":// 提交订单成功
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * The airplane-mode check comes first, so it shows the error panel even when
     * isNetworkAvailable would report a connection. No separator is added before the page path, so
     * appUrl must end with a slash for the two to join.
     */
    private void loadUrl(String id) {
        if (AppUtil.isAirplaneModeOn(this)) {
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        } else if (AppUtil.isNetworkAvailable(this)) {
            webView.loadUrl(ApplicationGlobal.appUrl + "aggregation/hot_sell_product.html", extraHeaders);
            webView.setVisibility(View.VISIBLE);
            ll_Exception.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    /**
     * Returns the external storage root when it is mounted, otherwise an empty string.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }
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
        // Clears the injected views and removes the receiver registered in onCreate.
        ButterKnife.reset(this);
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
    }


    @Override
    public void onClick(View v) {

        // Reload calls loadUrl again, and back finishes the activity. More builds a new popup on
        // each click, anchored to mMoreLayout.
        switch (v.getId()) {

            case R.id.common_net_exception_reLoad://重新加载

                loadUrl("");

                break;
            case R.id.toolbar_back_layout://返回

                finish();

                break;
            case R.id.toolbar_more_img://更多

                popupMore = new PopupMore(HotSellActivity.this);
                popupMore.showPopupWindow(mMoreLayout);

                break;
            default:
                break;
        }
    }

    /**
     * No-op; nothing on this screen reacts to list refreshes.
     */
    @Override
    public void refreshList(List<FilterListBean> list) {

    }

    /**
     * No-op, like the overload above.
     */
    @Override
    public void refreshList(List<FilterListBean> list, int priceMin, int priceMax) {

    }

    /**
     * No-op.
     */
    @Override
    public void refreshHorizontalUi() {

    }

    /**
     * Position 0 goes to home, 1 to find and 2 to the cart, and any other position is ignored.
     * Home and cart use a system-wide sendBroadcast, not BroadCastManager, then finish; find
     * starts a new screen and leaves this one open.
     */
    @Override
    public void skipPage(int position) {

        switch (position) {
            case 0:
                skipToHome();
                break;
            case 1:
                skipToFind();
                break;
            case 2:
                skipToCart();
                break;
            default:
                break;
        }
    }

    private void skipToCart() {

        Intent intent = new Intent("sysmain_bottom_bar_to_purchase");
        sendBroadcast(intent);

        finish();

    }

    private void skipToFind() {

        Intent intent = new Intent(HotSellActivity.this, FindCableFragment.class);
        startActivity(intent);
    }

    private void skipToHome() {

        Intent intent = new Intent("sysmain_bottom_bar_to_home");
        sendBroadcast(intent);
        finish();
    }

    /**
     * No-op; this screen adds nothing to the cart itself.
     */
    @Override
    public void addToCart(int salesVol, String prtId, String salesActId, String skuId, String shopId) {

    }

    /**
     * Checks the action again before finishing, matching the filter built in onCreate.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }
}
