/*
 * Shows a promotional web page in a WebView chosen by the "type" intent extra, sending identity
 * headers with the load, and turns custom-scheme links from the page into native screen switches.
 * onCreate sets the header title, builds the headers, configures the WebView and starts the load.
 * onResume registers, once, a receiver whose broadcast rebuilds the headers and reloads the page.
 * It also fetches the VIP status that the "applyVipAuth" link later reads. Long-pressing an image
 * opens a popup whose save action downloads the image in the background to the Download folder.
 */
package com.velvotia.saas._ui.home.act;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.p_center.addv.activity.AddVAuthHActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AddVAuthUnpassedHActivity;
import com.velvotia.saas._ui.p_center.addv.bean.VipBean;
import com.velvotia.saas._ui.p_center.jifen.activity.PointsH5Activity;
import com.velvotia.saas._ui.p_center.wallet.WalletActivity;
import com.velvotia.saas._ui.sysmain.Sysmain_FragmentTabAdapter;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.ItemLongClickedPopWindow;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ActH5Activity extends RootbaseFragmentActivity implements View.OnClickListener {
    private WebView webView;
    private LinearLayout back_return_actH5;
    private TextView tv;
    private Map<String, String> extraHeaders;
    private String home_url;
    private String types;
    private LocalReceiver mReceiver;
    private String titlePage;
    private Map<String, String> paramsMap;
    private String saveImgUrl="";
    /**
     * URL of the last long-pressed image. The long-press handler sets it on the main thread and
     * SaveImage reads it on a worker thread; it stays empty until an image is long-pressed.
     */
    private String imgurl="";
    private VipBean vipBean;
    /**
     * VIP status copied from the last successful status response. It stays 0 until one arrives,
     * and 0 falls to the final else in doSkip1, which shows tab 3 and closes this screen.
     */
    private int status;

    public ActH5Activity(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    /**
     * The Android framework creates activities through this no-argument constructor.
     */
    public ActH5Activity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_h5);

        webView = (WebView) findViewById(R.id.webView_actH5);
        back_return_actH5 = (LinearLayout) findViewById(R.id.back_return_actH5);
        tv = (TextView) findViewById(R.id.tv_header_actH5);

        // The same value is appended to the page URL in loadUrl, so the title and the page both
        // follow it. Any value other than "1", "2" or "3" gives an empty title.
        types = this.getIntent().getStringExtra("type");
        if (types.equals("1")){
            tv.setText("注册得红包");
        }else if (types.equals("2")){
            tv.setText("首单返现金");
        }else if (types.equals("3")){
            tv.setText("加V得积分");
        }else {
            tv.setText("");
        }


        // Headers must exist before initUI, because initUI calls loadUrl, which sends extraHeaders
        // with the first request.
        initHeader();
        initUI();
        //长安监听事件
        listener();

        back_return_actH5.setOnClickListener(this);

        // Records the latest touch point so the image popup can appear where the finger was.
        // Returning false leaves scrolling, clicks and long presses to the WebView.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                downX = (int) motionEvent.getX();
                downY = (int) motionEvent.getY();
                return false;
            }
        });
    }

    /**
     * Last touch coordinates inside the WebView, truncated to whole pixels, read when placing the
     * popup.
     */
    private int downX, downY;
    /**
     * 长安监听事件进行判断
     */
    private void listener() {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Describes the page element under the last touch, such as an image and its source
                // URL in getExtra.
                final WebView.HitTestResult result = ((WebView) v).getHitTestResult();

                if (null == result)
                    return false;
                int type = result.getType();
                // Returning false here lets the default long-press handling run when nothing
                // recognizable was pressed.
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                // A popup is created for every recognized hit type, but only an image press shows
                // it. Its button listeners are attached either way.
                final ItemLongClickedPopWindow itemLongClickedPopWindow = new ItemLongClickedPopWindow(ActH5Activity.this,
                        5, 400, 150);
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        imgurl = result.getExtra();
                        // Placed at the touch point, shifted 100 pixels down so the popup does not
                        // sit under the finger.
                        itemLongClickedPopWindow.showAtLocation(v,
                                Gravity.LEFT | Gravity.TOP, downX, downY + 100);
                        break;
                    default:
                        break;
                }
                //处理popupwindow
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
                        //下面是保存图片
                        new SaveImage().execute();
                    }
                });
                // Consumes the long press for every recognized hit type, including those where no
                // popup was shown.
                return true;
            }
        });
    }

    /**
     * 保存网落图片
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        /**
         * Runs off the main thread, ignores its parameters and downloads from imgurl. It returns a
         * success or failure message, and any exception, including a non-200 status, becomes the
         * failure text.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // Creates a Download folder under the external storage root when it is missing.
                String sdcard = Environment.getExternalStorageDirectory().toString();
                File file = new File(sdcard + "/Download");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The extension is everything from the last dot after the last '/', e.g. ".../b.png"
                // gives ".png" and the file "<millis>.png". With no dot there (a dot of the host name
                // does not count), the file is saved as "<millis>" with no extension.
                int idx = imgurl.lastIndexOf(".");
                String ext = idx > imgurl.lastIndexOf("/") ? imgurl.substring(idx) : "";
                // Names the file after the current time in milliseconds so repeated saves do not
                // overwrite each other.
                file = new File(sdcard + "/Download/" + new Date().getTime() + ext);
                InputStream inputStream = null;
                URL url = new URL(imgurl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20000);
                FileOutputStream outStream = null;
                boolean done = false;
                try {
                    // A status other than 200 is thrown so the finally block cleans up and the
                    // outer catch reports, for example, "HTTP 404".
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    inputStream = conn.getInputStream();
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    outStream = new FileOutputStream(file);
                    while ((len = inputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    // Closing here and nulling the reference keeps the finally block from closing
                    // the stream a second time. done is set only after the whole body was written.
                    outStream.close();
                    outStream = null;
                    done = true;
                } finally {
                    if (outStream != null) {
                        try { outStream.close(); } catch (IOException ignored) { }
                    }
                    if (inputStream != null) {
                        try { inputStream.close(); } catch (IOException ignored) { }
                    }
                    conn.disconnect();
                    // A failed or interrupted download deletes the partly written file so no
                    // truncated image is left behind.
                    if (!done) {
                        file.delete();
                    }
                }
                result = "图片已保存至：" + file.getAbsolutePath();
                // Asks the media scanner to index the new file so gallery apps can list it.
                ActH5Activity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (Exception e) {
                // Failure text plus the exception message, e.g. the "HTTP 404" thrown above.
                result = "保存失败！" + e.getLocalizedMessage();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, where the result message is shown as a toast.
            TT.showShort(ActH5Activity.this,result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Only the "fragment_login_point" broadcast reaches the receiver. The null check registers
        // it once per activity instance, and onDestroy unregisters it.
        filter.addAction("fragment_login_point");
        // 实例化BroadcastReceiver子类 &注册
        if (mReceiver == null) {
            mReceiver = new LocalReceiver();
            LogcatUtil.i("====onResume===login--register=");
            BroadCastManager.getInstance().registerReceiver(getApplicationContext(), mReceiver, filter);
        }

        // Refreshes the VIP status on every resume, so a change made on another screen is seen
        // when the user returns.
        getDataVipStatus();
    }


    private void initUI() {

        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        // 1024 * 1024 * 16 = 16,777,216 bytes of application cache. Its folder comes from
        // getDirectory, which becomes "/MMB_Cache" at the root when external storage is not
        // mounted.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        String appCachePath = getDirectory();
        webseting.setAppCachePath(appCachePath);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(m_chromeClient);
        loadUrl();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors are not accepted
                handler.cancel();
                home_url = error.getUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Web links stay in this WebView; anything else must resolve to the app's custom
                // scheme. For a link such as "<scheme>://home?...", the page part yields type
                // "home" and goes to doSkip1; "login" goes to doSkip2; "act" is only logged; other
                // types do nothing.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {
                        String type = urlPage.replace("velvotia://", "");
                        LogcatUtil.i("---type1111====" + type);
                        //获取URL页面路径
                        UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> params = new HashMap<String, String>();
                        if (type.equals("act")) {
                            String channelIdTemp = url.replace("velvotia://act?", "");
                            LogcatUtil.i("---actH5====" + channelIdTemp);
                        }
                        if (type.equals("center") || type.equals("home") || type.equals("applyVipAuth")) {
                            String cyhURL = UrlParseUtil.getNativeUrl(url);
                            params.put("url", cyhURL);
                            LogcatUtil.i("---cyhURL1====" + cyhURL);
                            doSkip1(type, params);
                        } else if (type.equals("login")) {
                            String cyhURL = UrlParseUtil.getNativeUrl(url);
                            params.put("url", cyhURL);
                            LogcatUtil.i("---cyhURL2====" + cyhURL);
                            doSkip2(type, params);
                        }
                    } else {
                        // A non-web link whose page part lacks the custom scheme only triggers a
                        // toast.
                        TT.showShort(ActH5Activity.this, "无效的Native交互请求");
                    }
                } else {

                    // 如果希望点击链接继续在当前browser中响应，
                    // 而不是新开Android的系统browser中响应该链接，必须覆盖 webview 的 WebViewClient对象。
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never follows a link by itself.
                // Web links are reloaded through view.loadUrl above, without extraHeaders.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogcatUtil.i("加载失败：" + errorCode);
            }
        });


        // 启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Used only for pages that declare no character set.
        webView.getSettings().setDefaultTextEncodingName("gb2312");

    }


    /**
     * When the application cache reaches its limit, the quota is raised to twice the space
     * requested; e.g. a request of 1 MB grants 2 MB.
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };

    /**
     * Reads the device id, member id, channel id, token and user agent at call time. The receiver
     * calls it again so a reload after login carries the new member id and token.
     */
    private void initHeader() {
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
        extraHeaders.put("channelid", MMBApplication.getInstance().getBaidu_channelId());
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("User-Agent", Cookies.User_Agent);
    }

    //启动相应的activity（登录页面不需要登录跳转除外）
    private void doSkip1(String type, Map<String, String> params) {
        Intent intent;

        System.out.println("交互类型--->" + type);
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);

            System.out.println(strRequestKey + ":" + strRequestValue);
        }
        //跳转至不同的页面
        switch (type) {
            case "center":
                intent = new Intent(this, WalletActivity.class);// 我的钱包
                startActivity(intent);
                break;
            case "home":
                Sysmain_FragmentTabAdapter.showThridPage(0);// 首页
                finish();
                break;
            case "applyVipAuth":
                if (status == 3) {
                    intent = new Intent(this, AddVAuthHActivity.class);
                    startActivity(intent);
                } else if (status == 2) {//审核通过
                    intent = new Intent(this, PointsH5Activity.class);
                    startActivity(intent);
                } else if (status == 1) {//审核未通过
                    intent = new Intent(this, AddVAuthUnpassedHActivity.class);
                    startActivity(intent);
                } else {
                    Sysmain_FragmentTabAdapter.showThridPage(3);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //启动相应的activity(所有公共的)
    private void doSkip2(String type, Map<String, String> params) {
        Intent intent;

        System.out.println("交互类型--->" + type);
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);

            System.out.println(strRequestKey + ":" + strRequestValue);
        }
        //跳转至不同的页面
        switch (type) {
            case "login":
                intent = new Intent(this, Login.class);// 登录页面
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * In airplane mode or without a network the WebView is hidden and nothing is loaded.
     * Otherwise, type "2" requests the base URL followed by "saas/home/act?type=2", with the
     * identity headers.
     */
    private void loadUrl() {

        if (AppUtil.isAirplaneModeOn(ActH5Activity.this)) {
            webView.setVisibility(View.GONE);
        } else if (AppUtil.isNetworkAvailable(ActH5Activity.this)) {
            webView.loadUrl(ApplicationGlobal._appUrl + "saas/home/act?type=" + types, extraHeaders);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the request callbacks on the main thread. 173 stores the bean and its status, and
     * 255 closes the loading dialog. 174, sent when the result is not "1", has no case and is
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 173:
                    vipBean = (VipBean) msg.obj;
                    status = vipBean.getStatus();
                    break;

                case 255://网络连接失败
                    dismissLoadDialog();
                    break;

            }
        }
    };

    /**
     * Sends an empty parameter map. A result of "1" posts 173 with the bean, any other result
     * posts 174, and a network error posts 255 with the VolleyError.
     */
    private void getDataVipStatus() {
        Map<String, String> params = new HashMap<String, String>();

        JsonBeanRequest<VipBean> userRequest = new JsonBeanRequest<VipBean>(
                InterfaceURL.getVipStatus, params, VipBean.class, new Response.Listener<VipBean>() {
            @Override
            public void onResponse(VipBean response) {
                if ("1".equals(response.getResult())) {// 调用服务端成功返回代码
                    Message msg = new Message();
                    msg.what = 173;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 174;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Message msg = new Message();
                msg.what = 255;
                msg.obj = arg0;
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    /**
     * Returns the external storage root when it is mounted, and an empty string otherwise.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir != null ? sdDir.toString() : "";
    }

    @Override
    public void onDestroy() {
        BroadCastManager.getInstance().unregisterReceiver(
                getApplicationContext(), mReceiver);
        if (webView != null) {
            // Releases the WebView after its page is no longer needed, before the activity itself
            // is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back area registers this listener, so any click here closes the screen.
        this.finish();
    }

    /**
     * Registered in onResume for "fragment_login_point". It rebuilds the headers before reloading
     * so the new request carries the current session values.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initHeader();
            loadUrl();
        }
    }


}
