/*
 * Shows the app's about page in a WebView and adds identity headers to requests that go to the
 * app's own origin. onCreate injects the views, builds the headers, configures and loads the page,
 * then sets up the toolbar and long-press handling. The headers must exist before the first load.
 * When airplane mode is on or no network is available, the page is hidden and a reload panel is
 * shown instead. Custom-scheme links become native actions such as payment or closing the screen,
 * and a long press on an image offers to save it to the Download folder.
 */
package com.velvotia.saas._ui.p_center;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.velvotia.saas._ui.p_center.fight.FightOrderDetailsActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.ItemLongClickedPopWindow;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们
 */
public class AboutAsActivity extends RootbaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.fight_webView)
    WebView webView;
    @InjectView(R.id.common_net_exception_reLoad)
    Button btnReLoad;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout ll_Exception;
    /**
     * Last touch point in the WebView. The touch listener records it, and the long-press popup
     * uses it for placement.
     */
    private int downX, downY;
    /**
     * URL of the last long-pressed image, which SaveImage downloads when it runs. Long-pressing
     * anything else leaves the previous value in place.
     */
    private String imgurl = "";
    private String prtId;
    private String home_url;
    private Map<String, String> paramsMap;
    private String keywords;
    /**
     * Headers imei, token and memberId, filled by initHeader. They are sent with the about page
     * and with links to the app's own origin.
     */
    private Map<String, String> extraHeaders;

    public AboutAsActivity() {
    }

    public AboutAsActivity(Map<String, String> _map) {
        paramsMap = _map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_h5);
        // Injection must come first because every later step touches webView, btnReLoad or
        // ll_Exception.
        ButterKnife.inject(this);
        // Built before initUI because initUI starts the first page load, and that load sends these
        // headers.
        initHeader();
        initData();
        initUI();
        intToolbar();
        listener();
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                downX = (int) event.getX();
                downY = (int) event.getY();

                // Returning false leaves the event to the WebView, so scrolling and taps keep
                // working while the coordinates are recorded.
                return false;
            }
        });
    }

    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        ((TextView) findViewById(R.id.toolbar_title)).setText("关于我们");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void listener() {
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                // The hit test describes what lay under the last touch. Without one there is
                // nothing to act on, so the press falls through to the WebView.
                if (null == result) {
                    return false;
                }
                int type = result.getType();

                // Nothing recognisable was pressed, so returning false lets the WebView handle the
                // press normally.
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                final ItemLongClickedPopWindow itemLongClickedPopWindow = new ItemLongClickedPopWindow(AboutAsActivity.this, 5, 400, 150);
                // Only an image press shows the popup, placed 100 pixels below the touch point.
                // Other types still build the popup and consume the press without showing it.
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        imgurl = result.getExtra();
                        itemLongClickedPopWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, downX, downY + 100);
                        break;
                    default:
                        break;
                }
                // Viewing only closes the popup. Saving closes it and downloads imgurl on a
                // background thread.
                itemLongClickedPopWindow.getView(R.id.item_longclicked_viewImage).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemLongClickedPopWindow.dismiss();
                    }
                });
                itemLongClickedPopWindow.getView(R.id.item_longclicked_saveImage).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemLongClickedPopWindow.dismiss();
                        new SaveImage().execute();
                    }
                });
                return true;
            }
        });
    }

    private void initHeader() {
        // Values are read once, when the screen is created, and every later load reuses them.
        extraHeaders = new HashMap<>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
    }

    @SuppressWarnings("unchecked")
    private void initData() {

    }

    private void initUI() {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // 1024 × 1024 × 16 = 16,777,216 bytes of application cache. With no SD card mounted, the
        // cache path becomes "/MMB_Cache".
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        webseting.setAppCachePath(getDirectory());
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        // m_chromeClient is a field initializer, so it already exists here even though it is
        // declared further down.
        webView.setWebChromeClient(m_chromeClient);
        if (webView != null) {
            showLoadDialog();
            loadUrl("");
        }
        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
                home_url = error.getUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    final String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {
                        String type = urlPage.replace("velvotia://", "");
                        final String name = UrlParseUtil.pickSkipPageName(url);
                        final Map<String, String> params = new HashMap<String, String>();
                        params.put("name", name);
                        doSkip(type, params, url);
                    } else {
                        TT.showShort(AboutAsActivity.this, "无效的Native交互请求!");
                    }
                } else if (isAppUrl(url)) {
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                // Always true, so the WebView never navigates on its own and every load goes
                // through the branches above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the loading dialog opened before the first load; it also runs after every
                // later page.
                dismissLoadDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("加载失败：" + errorCode);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GB2312.
        webView.getSettings().setDefaultTextEncodingName("gb2312");

        //重新加载
        btnReLoad.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code, so a result of 10 from any started
        // screen reloads the about page.
        switch (resultCode) {
            case 10:
                loadUrl("");
                break;
            default:
                break;
        }
    }

    private boolean isAppUrl(String url) {
        if (ApplicationGlobal._appUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(ApplicationGlobal._appUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    private WebChromeClient m_chromeClient = new WebChromeClient() {

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the requested size, e.g. needing 4 MB sets an 8 MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };

    private void doSkip(String type, Map<String, String> params, String url) {
        System.out.println("交互类型--->" + type);
        for (String _reqKey : params.keySet()) {
            String _reqValue = params.get(_reqKey);
            System.out.println(_reqKey + ":" + _reqValue);
        }
        // product and search do nothing. home, subOrder and goBack all close the screen, and home
        // first broadcasts action "fragment_login_point2" with code 2.
        switch (type) {
            case "product":
                break;
            case "home":
                Intent intent1 = new Intent();
                intent1.setAction("fragment_login_point2");
                intent1.putExtra("code", 2);
                BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent1);
                finish();
                break;
            case "pay":
                // After the prefix is removed and the rest is split on '&', the order number is
                // the first piece minus its first 9 characters and the total is the second piece
                // minus its first 11. Fewer than two pieces, or shorter ones, throw.
                String[] split = url.replace("velvotia://pay?", "").split("&");
                String ordernum = split[0].substring(9, split[0].length());
                String ordertotal = split[1].substring(11, split[1].length());
                Intent intent = new Intent();
                intent.setClass(this, Pay.class);
                intent.putExtra("order", ordernum);
                intent.putExtra("total", ordertotal);
                intent.putExtra("productName", "");
                startActivity(intent);
                break;
            case "search":
                break;
            case "subOrder":
                finish();
                break;
            case "actOrderDetail":
                String channelIdTemp1 = url.replace("velvotia://actOrderDetail?","");
                Intent intent2 = new Intent(AboutAsActivity.this, FightOrderDetailsActivity.class);
                intent2.putExtra("url", channelIdTemp1.replace("'", ""));
                // Request code 10, but onActivityResult only reloads when the result code is also
                // 10.
                startActivityForResult(intent2, 10);
                break;
            case "goBack":
                finish();
                break;
            default:
                break;

        }
    }

    private void loadUrl(String id) {
        // Airplane mode is checked before general connectivity. Both offline cases hide the
        // WebView and show the reload panel, whose button calls back here.
        if (AppUtil.isAirplaneModeOn(AboutAsActivity.this)) {
            // 判断飞行模式下网络未连接
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        } else if (AppUtil.isNetworkAvailable(AboutAsActivity.this)) {
            String url = ApplicationGlobal._appUrl + "saas/home/aboutUs.html";
            // Sent with the identity headers directly, without the origin check that links go
            // through.
            webView.loadUrl(url,extraHeaders);
            webView.setVisibility(View.VISIBLE);
            ll_Exception.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            ll_Exception.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 获取网页缓存地址
     */
    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    /**
     * 获取SD卡路径
     */
    private String getSDPath() {
        // Returns "" when external storage isn't mounted, so callers end up appending to an empty
        // string.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();   //获取根目录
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
        // Clears the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is registered with this listener, and it retries the same page
        // load.
        switch (v.getId()) {
            //重新加载
            case R.id.common_net_exception_reLoad:
                loadUrl("");
                break;
            default:
                break;
        }

    }

    /**
     * Downloads imgurl into the Download folder under a millisecond-timestamp name and asks the
     * media scanner to index the file. The result text is then shown as a toast on the main
     * thread.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                String sdcard = Environment.getExternalStorageDirectory().toString();
                File file = new File(sdcard + "/Download");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The extension comes from the last '.' after the URL's last '/'. ".../a.png"
                // saves as "<millis>.png". With no '.' there (a '.' of the host name does not
                // count), the file is saved as "<millis>" with no extension.
                int idx = imgurl.lastIndexOf(".");
                String ext = idx > imgurl.lastIndexOf("/") ? imgurl.substring(idx) : "";
                file = new File(sdcard + "/Download/" + new Date().getTime() + ext);
                InputStream inputStream = null;
                URL url = new URL(imgurl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                FileOutputStream outStream = null;
                boolean saved = false;
                try {
                    conn.setRequestMethod("GET");
                    // 20 × 1000 = 20,000 ms limit for establishing the connection.
                    conn.setConnectTimeout(20 * 1000);
                    // On any status other than 200, inputStream stays null, so the read below
                    // throws and the outer catch returns the failure text.
                    if (conn.getResponseCode() == 200)
                        inputStream = conn.getInputStream();
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    outStream = new FileOutputStream(file);
                    while ((len = inputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    outStream.close();
                    saved = true;
                } finally {
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    conn.disconnect();
                    if (!saved) {
                        file.delete();
                    }
                }
                String result = "图片已保存至：" + file.getAbsolutePath();
                // Lets gallery apps see the new file without waiting for a full media scan.
                AboutAsActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                return result;
            } catch (Exception e) {
                // Every failure, including a malformed URL, ends here and is reported with the
                // exception's message.
                return "保存失败！" + e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            TT.showShort(AboutAsActivity.this, result);
        }
    }
}
