package com.velvotia.saas._ui.p_center.fight;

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
import android.support.v7.widget.Toolbar;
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

import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.Pay;
import com.velvotia.saas._ui.sysmain.Sysmain_FragmentTabAdapter;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FightOrderH5Activity extends RootbaseFragmentActivity implements View.OnClickListener {

    private String keywords;
    private String home_url;
    @InjectView(R.id.fight_webView)
    WebView webView;
    private String prtId;
    /**
     * Filled once in initHeader, so a token that changes later is only picked up when the activity
     * is created again.
     */
    private Map<String, String> extraHeaders;
    /**
     * Set only through the map constructor; the system creates activities with the no-argument
     * constructor, so it stays null in that case.
     */
    private Map<String, String> paramsMap;
    /**
     * Registered in onCreate and unregistered in onDestroy with the same instance.
     */
    private CloseReceiver closeReceiver;
    @InjectView(R.id.common_net_exception_reLoad)
    Button btnReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout ll_Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_h5);
        // Must follow setContentView so the ids resolve, and precede initUI, which uses webView
        // and btnReLoad.
        ButterKnife.inject(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        closeReceiver = new CloseReceiver();
        // Registered against the application context, so it outlives the activity unless onDestroy
        // unregisters it.
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), closeReceiver, filter);
        // initHeader must run before initUI, because initUI triggers the first load that sends
        // extraHeaders.
        initHeader();
        initData();
        initUI();
        intToolbar();
    }

    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        TextView view = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FightOrderH5Activity.this.finish();
            }
        });
    }

    /**
     * Values are read from the application singleton and SystemInfo; a null value goes into the
     * HashMap as is.
     */
    private void initHeader() {
        extraHeaders = new HashMap<>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
    }

    private void initData() {

    }

    private void initUI() {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // Caps the app cache at 1024 * 1024 * 16 = 16,777,216 bytes.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        webseting.setAppCachePath(getDirectory());
        webseting.setAllowFileAccess(true); // 设置可以访问文件
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true); // 设置支持Javascript
        // Set before the first load so the quota callback covers that page.
        webView.setWebChromeClient(m_chromeClient);
        if (webView != null) {
            // The dialog shown here is dismissed in onPageFinished; the empty argument is not used
            // by loadUrl.
            showLoadDialog();
            loadUrl("");
        }
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page with the bad certificate, and its URL is kept in
                // home_url.
                handler.cancel(); // 证书无效时拒绝加载
                home_url = error.getUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // A link on the app's host but using http where the base uses https fails
                    // isAppUrl and is loaded without the headers.
                    if (isAppUrl(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    // The prefix is stripped to give the action type, and the page name from
                    // pickSkipPageName is passed under "name"; other schemes only show a toast.
                    String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {
                        urlPage = urlPage.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> params = new HashMap<>();
                        params.put("name", name);
                        doSkip(urlPage, params, url);
                    } else {
                        TT.showShort(FightOrderH5Activity.this, "无效的Native交互请求!");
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
                // Only logs the code; the exception layout is shown solely by loadUrl's network
                // check.
                Logger.e("加载失败：" + errorCode);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // This charset is used for pages that do not declare their own encoding.
        webView.getSettings().setDefaultTextEncodingName("gb2312");
        btnReLoad.setOnClickListener(this);
    }

    /**
     * Compares host and scheme case-insensitively; ports and paths are ignored, and a base URL
     * without host or scheme gives false.
     */
    private boolean isAppUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ApplicationGlobal.appUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    private WebChromeClient m_chromeClient = new WebChromeClient() {
        public void onReachedMaxAppCacheSize(long spaceNeeded,
                                             long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for, so a request of 4 MB yields a quota of 8 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2); // 双倍容量
        }
    };

    public FightOrderH5Activity() {
    }

    public FightOrderH5Activity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 10 reloads the list, whatever the requestCode; the detail screen is
        // started for result in doSkip.
        switch (resultCode) {
            case 10:
                loadUrl("");
                break;
        }
    }

    /**
     * 对跳转进行分发的方法
     */
    private void doSkip(String type,
                        Map<String, String> params,
                        String url) {
        System.out.println("交互类型--->" + type);

        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }
        // "product" and "search" do nothing, and types not listed fall through without action.
        switch (type) {
            case "product":
                break;
            case "search":
                break;
            case "home": // 转到首页
                finish();
                // The activity is finished first, then the main tab adapter is asked to show tab
                // 0.
                Sysmain_FragmentTabAdapter.showThridPage(0);
                break;
            case "subOrder":
                finish();
                break;
            case "actOrderDetail": // 转到订单详情
                // The prefix and all single quotes are removed, and the rest is passed as the
                // "url" extra; a result of 10 from that screen reloads this list.
                String channelIdTemp1 = url.replace("velvotia://actOrderDetail?", "");
                Intent intent2 = new Intent(FightOrderH5Activity.this, FightOrderDetailsActivity.class);
                intent2.putExtra("url", channelIdTemp1.replace("'", ""));
                startActivityForResult(intent2, 10);
                break;
            case "pay": // 转到支付页面

                // Needs at least two '&'-separated parts: the order number is the first part
                // without its first 9 characters, and the total is the second part without its
                // first 11. Fewer parts or shorter parts throw at runtime.
                String[] split = url.replace("velvotia://pay?", "").split("&");
                String ordernum = split[0].substring(9, split[0].length());
                String ordertotal = split[1].substring(11, split[1].length());

                Intent intent = new Intent();
                intent.setClass(FightOrderH5Activity.this, Pay.class);
                intent.putExtra("order", ordernum);
                intent.putExtra("total", ordertotal);
                intent.putExtra("productName", "");
                startActivity(intent);
                break;
            case "goBack":
                finish();
                break;
        }
    }

    /**
     * Always loads the fixed list URL with the headers; the argument does not change the target.
     */
    private void loadUrl(String id) {
        boolean available = AppUtil.isNetworkAvailable(FightOrderH5Activity.this);
        if (available) {
            webView.loadUrl(ApplicationGlobal.appUrl + "order/togetherOrderList", extraHeaders);
            webView.setVisibility(View.VISIBLE);
            ll_Exception.setVisibility(View.GONE);
        } else {
            // Offline case: the exception layout's reload button calls back into this method
            // through onClick.
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 得到缓存路径
     */
    private String getDirectory() {
        // If no external storage is mounted, getSDPath gives "", so the path becomes "/MMB_Cache".
        return getSDPath() + "/MMB_Cache";
    }

    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }

        // Returns "" rather than null when the storage state is anything but mounted.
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
        // Clears the injected views and unregisters the receiver with the same application context
        // used for registration.
        ButterKnife.reset(this);
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), closeReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Repeats the network check and the load, switching back to the page when the network
            // is available.
            case R.id.common_net_exception_reLoad://重新加载
                loadUrl("");
                break;
        }
    }

    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the close action finishes the activity; the registered filter admits no other
            // action.
            if (intent.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }

}
