package com.velvotia.saas._ui.home.act;

import android.annotation.TargetApi;
import android.content.Intent;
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ActFightH5Activity extends RootbaseFragmentActivity {
    @InjectView(R.id.back_return_actFightH5)
    LinearLayout backReturn;
    @InjectView(R.id.webView_actFightH5)
    WebView webView;
    @InjectView(R.id.common_net_exception_reLoad)
    Button commonNetExceptionReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout commonNetExceptionLayout;

    private String prt;
    private String salesActId;
    private Map<String, String> extraHeaders;
    private Map<String, String> paramsMap;

    /**
     * When the page's app cache fills, the quota is raised to twice the space requested, so a 3 MB
     * request gets a 6 MB quota.
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_fight_h5);
        // Views must be bound before initUI touches webView, and initHeader runs first because the
        // initial load in initUI sends extraHeaders.
        ButterKnife.inject(this);
        initHeader();
        initUI();
    }

    /**
     * The reload button repeats the same network check and list-page load that initUI does on
     * creation.
     */
    @OnClick({R.id.back_return_actFightH5,R.id.common_net_exception_reLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_return_actFightH5:
                this.finish();
                break;
            case R.id.common_net_exception_reLoad:
                loadUrl("");
                break;
        }
    }

    /**
     * 初始化请求头部
     */
    private void initHeader() {
        // Headers sent only on loads of the app's own pages. The values are read once per activity
        // creation, so a token that changes later is not sent until the screen is recreated.
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("channelid", MMBApplication.getInstance().getBaidu_channelId());
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("User-Agent", Cookies.User_Agent);
    }

    public ActFightH5Activity() { }

    /**
     * 保存传入的参数集合
     */
    public ActFightH5Activity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    private void initUI() {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // 1024 * 1024 * 16 = 16,777,216 bytes is the app cache cap, stored under the directory
        // returned by getDirectory.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        webseting.setAppCachePath(getDirectory());
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(m_chromeClient);

        if (webView != null) {
            // The dialog shown here is closed by onPageFinished in the client set below.
            showLoadDialog();
            loadUrl("");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(14)
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

            // Returning true for every URL means the WebView never navigates on its own; each link
            // is either handed to doSkip or loaded explicitly here, with or without the app
            // headers.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {
                        String type = urlPage.replace("velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> params = new HashMap<String, String>();
                        if (type.equals("skipActPrtDetail")) {
                            // 格式：skipActPrtDetail?prt=...&salesActId=...
                            String channelIdTemp = url.replace("velvotia://skipActPrtDetail?", "");
                            LogcatUtil.i("type---channelIdTemp=" + channelIdTemp);
                            // The parameters are read by name, so "prt=88&salesActId=5" gives prt
                            // "88" and salesActId "5" in any order; a missing one gives null.
                            Uri skipUri = Uri.parse(url);
                            // These are stored in fields rather than in params because doSkip
                            // reads them from the activity when it builds the detail intent; for
                            // other types they keep whatever values an earlier link set.
                            prt = skipUri.getQueryParameter("prt");
                            salesActId = skipUri.getQueryParameter("salesActId");
                            LogcatUtil.i("type---prtId=" + prt);
                            LogcatUtil.i("type---salesActId=" + salesActId);
                        }
                        params.put("name", name);
                        doSkip(type, params);
                    } else {
                        TT.showShort(ActFightH5Activity.this, "无效的Native交互请求");
                    }
                } else if (isAppHost(url)) {
                    // The host check keeps the token and device headers off pages served from
                    // other hosts.
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page load, not only the first one.
                dismissLoadDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only logs the code; the network-exception layout is shown solely by loadUrl's
                // connectivity check.
                LogcatUtil.e("加载失败：" + errorCode);

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // This encoding applies to pages that do not declare their own charset.
        webView.getSettings().setDefaultTextEncodingName("gb2312");
    }

    /**
     * 处理 H5 发起的 App 跳转交互
     *
     * @param params
     *            参数
     */
    private void doSkip(String type, Map<String, String> params) {
        // The params map only ever holds the name picked from the link, so the loop prints one
        // entry.
        System.out.println("交互类型--->" + type);
        // 打印参数
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey + ":" + strRequestValue);
        }
        // 页面跳转逻辑判断
        switch (type) {
            // The detail screen receives prt and salesActId wrapped in a SerializableMap under the
            // key paramsMap; either value is null if the link left it out.
            case "skipActPrtDetail":
                Intent intent = new Intent(ActFightH5Activity.this, FightDetailsActivity.class);
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("prt", prt);
                params1.put("salesActId", salesActId);
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(params1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paramsMap", myMap);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Lets the page close this screen, the same as the native back row; a type matching
            // neither case is ignored.
            case "goBack":
                finish();
                break;
        }
    }

    /**
     * 加载活动列表页，无网络时显示异常布局
     */
    private void loadUrl(String id) {
        if(AppUtil.isNetworkAvailable(ActFightH5Activity.this)){
            // The page URL is the global base URL with a fixed path appended, so the base must end
            // with a slash for the path to join correctly.
            webView.loadUrl(ApplicationGlobal.appUrl+"act/sale_act_list.html", extraHeaders);
            // Each branch sets both views, so after every call exactly one of the WebView and the
            // exception layout is visible.
            webView.setVisibility(View.VISIBLE);
            commonNetExceptionLayout.setVisibility(View.GONE);
        }else{
            webView.setVisibility(View.GONE);
            commonNetExceptionLayout.setVisibility(View.VISIBLE);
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
        // The WebView is stopped and destroyed while the field is still set; ButterKnife.reset
        // then nulls all the bound fields.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ButterKnife.reset(this);
    }

    private boolean isAppHost(String url) {
        // Hosts are compared ignoring case; if either URL has no host the result is false.
        String appHost = Uri.parse(ApplicationGlobal.appUrl).getHost();
        String host = Uri.parse(url).getHost();
        return appHost != null && appHost.equalsIgnoreCase(host);
    }

    /*
     * 返回 App Cache 目录路径
     */
    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    private String getSDPath() {
        File sdDir = null;
        // If external storage is not mounted, the method returns an empty string, and the cache
        // path becomes just /MMB_Cache.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir != null ? sdDir.toString() : "";
    }
}
