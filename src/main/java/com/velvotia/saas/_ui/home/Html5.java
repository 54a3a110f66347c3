package com.velvotia.saas._ui.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.Cart;
import com.velvotia.saas._ui.home.act.ActFightH5Activity;
import com.velvotia.saas._ui.home.act.ActH5Activity;
import com.velvotia.saas._ui.home.b2b.SubOemContent;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas._ui.home.points.ProductDetailPoints;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.mea.activity.MEAActivity;
import com.velvotia.saas._ui.mea.activity.MeaDetailActivity;
import com.velvotia.saas._ui.p_center.FreeEnterActivity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.p_center.Register;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingActivity;
import com.velvotia.saas._ui.p_center.addv.bean.VipBean;
import com.velvotia.saas._ui.p_center.company.CompanyAuthActivity;
import com.velvotia.saas._ui.p_center.jifen.PointsPrtListActivity;
import com.velvotia.saas._ui.search.SearchActivity;
import com.velvotia.saas._ui.zhushou.ZhuShouActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.GetConfigureBean;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.product.activity.ActivityProduct;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.UrlParseUtil;
import com.velvotia.saas.utils.dialog.MProgressDialog;
import com.velvotia.saas.utils.refresh.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Html5 extends RootBaseFragment implements View.OnClickListener {
    /**
     * ButterKnife fills these fields in onCreateView and sets them back to null in onDestroyView,
     * so they can only be used between those two callbacks.
     */
    @InjectView(R.id.home_webView)
    WebView home_webView;
    @InjectView(R.id.fl_content_h5)
    FrameLayout fl_content_h5;
    @InjectView(R.id.common_net_exception_layout)
    LinearLayout common_net_exception_layout;
    @InjectView(R.id.common_net_exception_reLoad)
    Button common_net_exception_reLoad;
    @InjectView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    /**
     * Set from the "memberId" extra of a non-refresh broadcast in LocalReceiver and passed to
     * loadData or loadUrl on later reloads.
     */
    private String memberId;
    /**
     * Receives the URL of the last page whose SSL certificate check failed.
     */
    private String home_url;
    private LocalReceiver mReceiver;
    /**
     * Records whether the last finished load had no error; it is set false by onReceivedError and
     * true by a clean onPageFinished.
     */
    private boolean isSuccess = false;
    /**
     * Set by onReceivedError and read by the next onPageFinished, which then leaves the error
     * layout in place and clears the flag so the following load starts fresh.
     */
    private boolean isError = false;
    /**
     * Optional parameters from the second constructor; its URL-encoded "name" entry labels this
     * page for the MobclickAgent start and end calls in onResume and onPause.
     */
    private Map<String, String> paramsMap;
    /**
     * Written only by getkind's response, either with the configured list URL or with "", so it is
     * never null; message 2 either forwards it or falls back to a keywords query.
     */
    private String productCommonUrl = "";
    private Handler handler = new Handler();
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space the page asked for when the app cache is full; for example, a
            // request for 4 MB raises the quota to 8 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };
    private String urlName;
    /**
     * Created in onCreate and shown by getDataVipStatus; mHandler dismisses it at the start of
     * every message it handles.
     */
    private MProgressDialog mLoadingDialog;
    /**
     * The act_warn_* fields hold the decoded title, activity id and product id from a "presell"
     * link until message 250 makes activityWarn send them to the server.
     */
    private String act_warn_title;
    private String act_warn_actId;
    private String act_warn_prtId;
    /**
     * Raw, still URL-encoded keywords value of the last productList link; message 2 decodes it
     * again for its page-start report.
     */
    private String channelIdTemp;
    /**
     * Decoded form of channelIdTemp; it is sent to getkind and is also used for the fallback
     * keywords parameter in message 2.
     */
    private String s;
    /**
     * VIP status read from the VipBean in message 173.
     */
    private int status;
    /**
     * Reused by the doSkip cases that open DecorateActivity.
     */
    private Intent skipIntent;
    /**
     * The infoId of the last "news" link; activityWarn also sends it, so that request carries
     * whichever news link was handled last, or null if there was none.
     */
    private String act_mea_actId;
    /**
     * This Handler is created without a Looper argument, so it binds to the looper of the thread
     * that constructs the fragment, and all network callbacks reach the UI through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed before every message, including messages from requests that
            // never showed it.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            // Codes 1, 2 and 3 come from getkind; 173 and 174 come from getDataVipStatus; 252 and
            // 253 come from activityWarn; 250 triggers activityWarn. Any other code, such as 255
            // from getDataVipStatus's error listener, only dismisses the dialog.
            switch (msg.what) {
                // getkind has already stored the resolved model, spec, brand, province and city in
                // MMBApplication; this case broadcasts code 1 with the stored model value on
                // "fragment_login_point2".
                case 1:
                    Intent intent1 = new Intent();
                    intent1.setAction("fragment_login_point2");
                    intent1.putExtra("code", 1);
                    intent1.putExtra("value", MMBApplication.getModelValue());
                    BroadCastManager.getInstance().sendBroadCast(getActivity().getApplicationContext(), intent1);
                    break;
                // Opens the product list. When productCommonUrl is empty, the map gets an empty
                // commonUrl plus a keywords entry, so s = "abc" gives "keywords=abc". Otherwise
                // only commonUrl is sent. Because the field is never null, the map always has at
                // least one entry.
                case 2:
                    Intent intent2 = new Intent();
                    Map<String, String> params = new HashMap<String, String>();
                    if (productCommonUrl != null) {
                        if (productCommonUrl.trim().isEmpty()) {
                            params.put("commonUrl", "");
                            params.put("keywords", "keywords=" + s);
                        } else {
                            params.put("commonUrl", productCommonUrl);
                        }
                    }
                    if (params.size() > 0) {
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(params);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent2.putExtras(bundle);
                    }
                    try {
                        // Decodes the same raw value that produced s, so key equals s; the
                        // page-start report uses it with member id from SystemInfo.
                        String key = URLDecoder.decode(channelIdTemp,"UTF-8");
                        if(key!=null){
                            StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl,getActivity(),getActivity().getApplication(),
                                    "3", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(),key, "2","","");
                        }
                        LogcatUtil.e("Html5   key = "+key);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    intent2.setClass(getActivity(), ActivityProduct.class);
                    startActivity(intent2);
                    break;
                // A result other than "1" from the VIP status request opens company authentication
                // directly.
                case 174:
                    startActivity(new Intent(getActivity(),CompanyAuthActivity.class));
                    break;
                // Status 0 opens AuthingActivity, status 1 or 3 opens CompanyAuthActivity, and any
                // other value shows a toast saying the user is already an enterprise member.
                case 173:
                    VipBean vipBean1 = (VipBean) msg.obj;
                    status = vipBean1.getStatus();
                    Log.e("smile", "Html5  status = " + status);
                    if (status == 0) {
                        startActivity(new Intent(getActivity(),
                                AuthingActivity.class));
                    } else if (status == 1) {
                        startActivity(new Intent(getActivity(),
                                CompanyAuthActivity.class));
                    } else if(status == 3){
                        startActivity(new Intent(getActivity(),
                                CompanyAuthActivity.class));
                    }else {
                        TT.showShort(getActivity(), "您已经是企业会员!");
                    }

                    break;
                // getkind's request failed. With airplane mode on, only a toast appears. With
                // network available, the page is reloaded. Otherwise a toast appears and the error
                // layout replaces the page.
                case 3:
                    if (AppUtil.isAirplaneModeOn(getActivity())) {
                        Toast.makeText(getActivity(), "请关闭飞行模式后重试", Toast.LENGTH_SHORT).show();
                    }else if(AppUtil.isNetworkAvailable(getActivity())){
                        home_webView.setVisibility(View.VISIBLE);
                        common_net_exception_layout.setVisibility(View.GONE);
                        fl_content_h5.setVisibility(View.VISIBLE);
                        loadData(memberId);
                    }else {
                        Toast.makeText(getActivity(), "网络异常，请检查网络再试", Toast.LENGTH_SHORT).show();
                        home_webView.setVisibility(View.GONE);
                        common_net_exception_layout.setVisibility(View.VISIBLE);
                        fl_content_h5.setVisibility(View.GONE);
                    }
                    break;
                // ActivityWarnDialog receives mHandler in doSkip's presell case; code 250 starts
                // the activityWarn request with the stored act_warn_* values.
                case 250:
                    activityWarn();
                    // The warning request returned result "1"; code 253 instead shows the server's
                    // message text.
                    break;
                case 252:
                    TT.showShort(getActivity(), "已设置提醒");
                    break;
                case 253:
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Android recreates fragments through this no-argument constructor, so a restored instance has
     * a null paramsMap and skips the analytics calls.
     */
    public Html5() {
    }

    public Html5(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    private void loadData(String memberId) {
        loadUrl(memberId);
    }

    /**
     * Unregisters the receiver that onCreate registered; the two calls must stay paired with the
     * same BroadCastManager and receiver.
     */
    @Override
    public void onDestroy() {
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        super.onDestroy();
    }

    /**
     * Registers LocalReceiver for "fragment_home_left" and builds the loading dialog; both live
     * until onDestroy, which is longer than the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("fragment_home_left");
        mReceiver = new LocalReceiver();
        mLoadingDialog = new MProgressDialog(getActivity());
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Inflates the layout and injects the view fields; every later use of those fields depends on
     * this running first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.html5, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the injected views exist. It configures the refresh wrapper, the
     * WebView settings and clients, starts the first load, and wires the reload button.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置静默时间
        xRefreshView.setPinnedTime(1000);
        //设置是否支持横向移动
        xRefreshView.setMoveForHorizontal(true);
        //设置上拉加载使能
        xRefreshView.setPullLoadEnable(true);
        //设置是否可以自动加载更多
        xRefreshView.setAutoLoadMore(false);
        //设置释放立即加载使能
        xRefreshView.enableReleaseToLoadMore(false);
        //设置上拉完成标志
        xRefreshView.setLoadComplete(true);
        //设置recyclerView的上拉使能是否有效
        xRefreshView.enableRecyclerViewPullUp(false);
        //设置加载完成之后执行上拉动作
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        xRefreshView.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A pull-down waits 1000 ms on a new Handler, then checks the network again. Airplane mode
        // or no network shows the error layout and a timeout toast; otherwise the page is
        // reloaded. stopRefresh runs on every branch, so the header always collapses.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtil.isAirplaneModeOn(getActivity())) {
                            initNoNetWork();
                        } else if (AppUtil.isNetworkAvailable(getActivity())) {
                            common_net_exception_layout
                                    .setVisibility(View.GONE);
                            fl_content_h5
                                    .setVisibility(View.VISIBLE);
                            home_webView.setVisibility(View.VISIBLE);
                            // Picks loadUrl("") or loadUrl(memberId) depending on whether
                            // SystemInfo holds a member id; getMemberid must return non-null here,
                            // or equals throws.
                            if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                                loadUrl("");
                            }else{
                                loadUrl(memberId);
                            }
                        } else {
                            initNoNetWork();
                        }
                        xRefreshView.stopRefresh();
                    }
                }, 1000);
            }

            // mLoadCount starts at 1 on every run, so 1 + 1 >= 3 is false, and each load-more ends
            // with stopLoadMore(false) after 1000 ms.
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int mLoadCount = 1;
                        if (mLoadCount + 1 >= 3) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            xRefreshView.stopLoadMore(false);
                        }
                    }
                }, 1000);
            }
        });
        // Turns on DOM storage and an app cache capped at 16 * 1024 * 1024 = 16,777,216 bytes,
        // with LOAD_DEFAULT caching and JavaScript enabled.
        WebSettings webseting = home_webView.getSettings();
        webseting.setDomStorageEnabled(true); //sd dom storage
        webseting.setAppCacheMaxSize(16*1024*1024);//设置缓冲大小
        // With no external storage mounted, getSDPath returns "", so the cache path becomes
        // "/MMB_Cache".
        webseting.setAppCachePath(this.getDirectory());
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        home_webView.setWebChromeClient(m_chromeClient);
        if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
            loadUrl("");
        }else{
            loadUrl(memberId);
        }
        // The client below decides how links are followed and which of the page or the error
        // layout is visible after each load.
        home_webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Only the failing URL is recorded; no visibility changes happen here, so the
                // views stay as they were before the load.
                handler.cancel(); // 证书校验失败时中止加载
                home_url = error.getUrl();
            }

            // http and https links load in this same WebView. Every other link is consumed here
            // and never reaches the WebView, because the method returns true in all cases.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    String urlPage = UrlParseUtil.UrlPage(url);
                    if (urlPage.startsWith("velvotia://")) {
                        String type = urlPage.replace( "velvotia://", "");
                        String name = UrlParseUtil.pickSkipPageName(url);
                        Map<String, String> params = new HashMap<String, String>();
                        // The raw keywords value, or "" when absent, is stored, decoded into s,
                        // and sent to getkind; its reply later drives message 1, 2 or 3.
                        if (type.equals("productList")) {
                            channelIdTemp = UrlParseUtil.URLRequest(url).containsKey("keywords") ? UrlParseUtil.URLRequest(url).get("keywords") : "";
                            LogcatUtil.i("Html5   channelIdTemp  = "+channelIdTemp);
                            try {
                                s = URLDecoder.decode(channelIdTemp,"UTF-8");
                                getkind(s);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else if (type.equals("actFindCable")){
                            Intent intent1 = new Intent();
                            intent1.setAction("fragment_login_point2");
                            intent1.putExtra("value","");
                            intent1.putExtra("code", 1);
                            BroadCastManager.getInstance().sendBroadCast(getActivity().getApplicationContext(), intent1);
                            MMBApplication.setClassfyId("");
                            MMBApplication.setModelValue("");
                            MMBApplication.setSpecificationValue("");
                            MMBApplication.setProvince("");
                            MMBApplication.setCity("");
                            MMBApplication.setBrandList(new ArrayList<String>());
                        }else if(type.equals("dhsList")){
                            // This local variable hides the field, so the field keeps the last
                            // productList keyword.
                            String channelIdTemp = url.replace("velvotia://dhsList?", "");
                            try {
                                // Skips the first six characters of the query, a six-character
                                // prefix such as "model="; for "model=ABC%20D" the key becomes
                                // "ABC D". The query must be at least six characters long, or
                                // substring throws.
                                String key = URLDecoder.decode(channelIdTemp.substring(6, channelIdTemp.length()),"UTF-8");
                                if(key!=null){
                                    StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl,getActivity(),getActivity().getApplication(),
                                            "3", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(),key,"2","","");
                                    MMBApplication.setModelValue(key);
                                    Intent intent1 = new Intent();
                                    intent1.setAction("fragment_login_point2");
                                    intent1.putExtra("code", 1);
                                    intent1.putExtra("value", key);
                                    BroadCastManager.getInstance().sendBroadCast(getActivity().getApplicationContext(), intent1);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }else {
                            params = UrlParseUtil.URLRequest(url);
                            getActivity().sendBroadcast(new Intent("sysmain_bottom_bar_show"));
                            params.put("name",name);
                            doSkip(type, params, url);
                        }
                    }
                }
                return true;
            }

            // Shows the page only when no error was reported during this load, then resets isError
            // for the next load.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isError) {
                    isSuccess = true;
                    home_webView.setVisibility(View.VISIBLE);
                    common_net_exception_layout.setVisibility(View.GONE);
                    fl_content_h5
                            .setVisibility(View.VISIBLE);
                }
                isError = false;
            }

            // Hides the page and shows the error layout; isError keeps the onPageFinished that
            // follows from undoing that.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogcatUtil.e("加载失败："+errorCode);
                isError = true;
                isSuccess = false;
                home_webView.setVisibility(View.GONE);
                fl_content_h5
                        .setVisibility(View.GONE);
                common_net_exception_layout
                        .setVisibility(View.VISIBLE);
            }
        });
        // gb2312 is the charset used for pages that do not declare their own encoding.
        home_webView.getSettings().setJavaScriptEnabled(true);
        home_webView.getSettings().setDefaultTextEncodingName("gb2312");
        // The reload button is handled in onClick, which calls loadUrl again.
        common_net_exception_reLoad.setOnClickListener(this);
    }

    /**
     * htmlView处理跳转链接
     *
     * @param type
     * @param params
     * @param url
     */
    private void doSkip(String type, Map<String, String> params, String url) {
        //跳转代码块 跳转的传参数据
        System.out.println("交互类型--->"+type);
        // Every query parameter is copied into a SerializableMap under "paramsMap" in the shared
        // intent. The only caller always adds "name", so the map is never empty and the bundle is
        // always attached.
        System.out.println("交互类型--->"+url);
        for (String strRequestKey : params.keySet()) {
            String strRequestValue = params.get(strRequestKey);
            System.out.println(strRequestKey+":"+strRequestValue);
        }
        Intent intent = new Intent();
        if (params.size() > 0) {
            SerializableMap myMap = new SerializableMap();
            myMap.setMap(params);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paramsMap", myMap);
            intent.putExtras(bundle);
        }
        // Cases that reuse intent pass the whole query on; cases that build their own Intent send
        // only what they put into it. A type that matches no case does nothing.
        switch (type) {
            case "jh_shopBrand":
                Intent intent4 = new Intent(getActivity(),
                        BrandMoreActivity.class);
                startActivity(intent4);
                break;
            // Passes prtId again as the "prt" extra, and salesActId as its own extra, in addition
            // to the bundle.
            case "jh_hotSales":
                Map<String, String> params_hotSales = new HashMap<>();
                params_hotSales.put("prt", params.get("prtId"));
                params_hotSales.put("salesActId", params.get("salesActId"));
                intent.putExtra("prt", params_hotSales.get("prt"));
                intent.putExtra("salesActId", params_hotSales.get("salesActId"));
                intent.setClass(getActivity(), HotSellActivity.class);
                startActivity(intent);
                break;
            case "jh_dxxh":
                skipIntent = new Intent(getActivity(), DecorateActivity.class);
                skipIntent.putExtra("key_h5_name", "电线现货");
                startActivity(skipIntent.putExtra("url",
                        url.replace("velvotia://jh_dxxh?", "")));
                break;
            case "skipPage":
                Intent intent3 = new Intent();
                intent3.putExtra("skipPageUrl", params.get("skipPageUrl"));
                intent3.putExtra("brandId", params.get("brandId"));
                intent3.putExtra("activityId", params.get("activityId"));
                intent3.setClass(getActivity(), PreferentialActivity2.class);
                startActivity(intent3);
                break;
            // Builds a separate map with prtId renamed to "prt", so FightDetailsActivity gets only
            // prt and salesActId, not the full query.
            case "skipActPrtDetail":
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), FightDetailsActivity.class);
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("prt", params.get("prtId"));
                params1.put("salesActId", params.get("salesActId"));
                SerializableMap myMap1 = new SerializableMap();
                myMap1.setMap(params1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paramsMap", myMap1);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case "goto_dgdq_page":
                skipIntent = new Intent(getActivity(), DecorateActivity.class);
                skipIntent.putExtra("key_h5_name", "电工电气");
                startActivity(skipIntent.putExtra("url",
                        "goto_dgdq_page?"));
                break;
            case "goto_jjfj_page":
                skipIntent = new Intent(getActivity(), DecorateActivity.class);
                skipIntent.putExtra("key_h5_name", "金具附件");
                startActivity(skipIntent.putExtra("url",
                        "goto_jjfj_page?"));
                break;
            case "jh_decorate":
                skipIntent = new Intent(getActivity(), DecorateActivity.class);
                skipIntent.putExtra("key_h5_name", "家装电线");
                startActivity(skipIntent.putExtra("url",
                        "jh_decorate?"));
                break;
            case "goto_sku_act_list":
                Intent skuActIntent = new Intent();
                skuActIntent.putExtra("id", "goto_sku_act_list");
                skuActIntent.setClass(getActivity(), PreferentialActivity.class);
                startActivity(skuActIntent);
                break;
            // A guest is offered a choice between logging in and continuing to chat; a logged-in
            // member goes straight to chat. Both chat paths pass group 1 and the id from
            // AppInfoUtil.getEasemobIMCode1.
            case "im":

                if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                    dialog.setTitleText("是否继续咨询")
                            .setContentText("您当前未登录，登录后可保存咨询记录")
                            .setConfirmText("先去登录")
                            .setCancelText("继续咨询")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    getActivity().startActivity(new Intent(getActivity() ,Login.class));
                                    dialog.dismiss();
                                }
                            }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            startActivity(new Intent(getActivity() , IMActivity.class).putExtra("imGroup" ,1).putExtra("imGroupName" ,"示例商城客服").putExtra("userId", AppInfoUtil.getEasemobIMCode1()));
                            dialog.dismiss();
                        }
                    }).show();

                    // Set after show, so tapping outside closes the dialog without starting login
                    // or chat.
                    dialog.setCanceledOnTouchOutside(true);
                } else {
                    startActivity(new Intent(getActivity() , IMActivity.class).putExtra("imGroup" ,1).putExtra("imGroupName" ,"示例商城客服").putExtra("userId" ,AppInfoUtil.getEasemobIMCode1()));
                }
                break;
            case "brand_community":
                Intent brand_community = new Intent(getActivity(),
                        BrandMoreActivity.class);
                startActivity(brand_community);
                break;
            // Guests are sent to Login; only members reach ZhuShouActivity.
            case "createInquiry":
                if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                    getActivity().startActivity(new Intent(getActivity(),Login.class));
                }else {
                    startActivity(new Intent(getActivity() , ZhuShouActivity.class));
                }
                break;
            case "applyVipAuth":
                if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                    getActivity().startActivity(new Intent(getActivity(),Login.class));
                }else {
                    // The VIP status reply arrives as message 173 or 174, which picks the
                    // authentication screen.
                    getDataVipStatus();
                }
                break;
            // 客服电话
            case "call400":
                // Shows a confirm dialog before dialling the support line.
                CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(
                        getActivity());
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));
                builder.setPositiveButton(getResources().getString(R.string.call),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Dials only when a SIM card is detected. ACTION_CALL places the
                                // call without a dialer confirmation and needs the CALL_PHONE
                                // permission.
                                if (DeviceUtil.hasSimCard(getActivity())) {
                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:4000000000"));
                                    startActivity(intent);
                                } else {
                                    TT.showShort(getActivity(),
                                            "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(
                        getResources().getString(R.string.call_cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();

                break;
            //跳转价格预警
            case "presell":
                // These values are kept in fields because the request that uses them runs later,
                // when the dialog leads to message 250.
                act_warn_prtId = params.get("prtId");
                act_warn_actId = params.get("actId");
                try {
                    act_warn_title = URLDecoder.decode(params.get("salesPrtTitle"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String price = params.get("price");
                String yPrice = params.get("yPrice");
                ActivityWarnDialog warnDialog = new ActivityWarnDialog(getActivity(), mHandler, act_warn_title, price, yPrice);
                warnDialog.show();
                break;
            // shopId comes from the "shop" parameter; because params always holds "name", the else
            // branch is not reached from shouldOverrideUrlLoading.
            case "shop":
                String shopId = params.get("shop");
                if (params.size() != 0) {
                    intent.setClass(getActivity(), ActivityStoreDetail.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                } else {
                    TT.showShort(getActivity(), "参数异常！");
                }
                break;
            // Recognised but deliberately does nothing.
            case "helper":
                break;
            case "search":
                intent.putExtra("keywords", "");
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            // Broadcasts code 2 with the decoded category name and stores the same decoded name
            // through MMBApplication.setClassify.
            case "classify":
                Intent intent2 = new Intent();
                intent2.setAction("fragment_login_point2");
                intent2.putExtra("code",2);
                try {
                    intent2.putExtra("value",URLDecoder.decode(params.get("categoryName"), "UTF-8"));
                    MMBApplication.setClassify(URLDecoder.decode(params.get("categoryName"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                BroadCastManager.getInstance().sendBroadCast(getActivity().getApplicationContext(), intent2);
                break;
            case "product":
                if (params.size() != 0) {
                    intent.setClass(getActivity(), ProductDetails.class);
                    startActivity(intent);
                } else {
                    TT.showShort(getActivity(), "参数异常！");
                }
                break;
            case "subOem":
                intent.setClass(getActivity(), SubOemContent.class);
                startActivity(intent);
                break;
            case "cart":
                intent.setClass(getActivity(), Cart.class);
                startActivity(intent);
                break;
            case "login":
                intent.setClass(getActivity(), Login.class);
                startActivity(intent);
                break;
            case "freeenter":
                intent.setClass(getActivity(), FreeEnterActivity.class);
                startActivity(intent);
                break;
            case "register":
                // Does nothing for a user who is already logged in.
                if (!SystemInfo.getInstance(getActivity()).isLogin()) {
                    intent.setClass(getActivity(), Register.class);
                    startActivity(intent);
                }
                break;
            // A link with infoId opens that article's detail; a link without one opens the list.
            // The id is also remembered for activityWarn.
            case "news":
                act_mea_actId=params.get("infoId");
                if (params.get("infoId")!=null) {
                    intent.putExtra("infoId",act_mea_actId);
                    intent.setClass(getActivity(), MeaDetailActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), MEAActivity.class);
                    startActivity(intent);
                }
                break;
            case "togetherBuy":
                intent.setClass(getActivity(), ActFightH5Activity.class);
                startActivity(intent);
                break;
            // ActH5Activity gets type "2" here, "3" for actAddV and "1" for actRegister.
            case "actFirstOrder":
                intent.setClass(getActivity(), ActH5Activity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case "actAddV":
                intent.setClass(getActivity(), ActH5Activity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case "actRegister":
                intent.setClass(getActivity(), ActH5Activity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "pointsList":
                intent.setClass(getActivity(), PointsPrtListActivity.class);
                startActivity(intent);
                break;
            case "pointsDetail":
                intent.setClass(getActivity(), ProductDetailPoints.class);
                startActivity(intent);
                break;
            // Pops the fragment back stack, not the WebView's own history.
            case "goBack":
                getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * 活动提醒接口
     */
    private void activityWarn() {
        // Sends the stored presell data with the phone, phoneType "1", the last news infoId and
        // the push channel id. Result "1" posts 252; any other result posts 253 with the server
        // message. A network error only calls dismissLoadDialog and posts nothing.
        String url = InterfaceURL.activityWarn;
        Map<String, String> params = new HashMap<String, String>();
        params.put("prtId", act_warn_prtId);
        params.put("phone", SystemInfo.getInstance(getActivity()).getPhone());
        params.put("actId", act_warn_actId);
        params.put("prtTitle", act_warn_title);
        params.put("phoneType", "1");
        params.put("infoId", act_mea_actId);
        params.put("channelId", MMBApplication.getInstance().getBaidu_channelId());
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 252;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 253;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoadDialog();

            }
        }
        );

        addToRequestQueue(userRequest);
    }

    /**
     * Builds the app-cache directory under external storage, or under the root when getSDPath
     * returns "".
     */
    private String getDirectory() {
        return getSDPath() + "/MMB_Cache";
    }

    /**
     * Returns the external storage path only when its state is MEDIA_MOUNTED; otherwise it returns
     * an empty string.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir != null ? sdDir.toString() : "";
    }

    /**
     * Starts the analytics page with the decoded "name"; onPause ends the same name, so the two
     * stay balanced.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paramsMap == null) {
            return;
        }
        try {
            MobclickAgent.onPageStart(URLDecoder.decode(paramsMap.get("name"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (paramsMap == null) {
            return;
        }
        try {
            MobclickAgent.onPageEnd(URLDecoder.decode(paramsMap.get("name"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转商品列表页面
     */
    private void getkind(String s) {
        // Asks the server to resolve the keyword sent as "dhsKeywords". With code "1" and isDhs
        // "1", each non-empty field is copied into MMBApplication, empty fields keep their old
        // values, and message 1 is posted. With code "1" otherwise, the returned URL or "" is kept
        // and message 2 is posted.
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("dhsKeywords", s);
        String url = InterfaceURL.getConfiguredUrl;
        JsonBeanRequest<GetConfigureBean> userRequest = new JsonBeanRequest<GetConfigureBean>(
                url, params1, GetConfigureBean.class,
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
                                    List<String> list = new ArrayList<String>();
                                    // The brand replaces the whole brand list with a one-element
                                    // list.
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
                                productCommonUrl = r.getUrl() == null ? "" : r.getUrl();
                                mHandler.sendEmptyMessage(2);
                            }

                        } else {
                            // Any code other than "1" clears productCommonUrl, so message 2 falls
                            // back to the keywords query.
                            productCommonUrl = "";
                            mHandler.sendEmptyMessage(2);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // A network error posts 3, which retries the home page load instead of opening the
                // list.
                mHandler.sendEmptyMessage(3);
            }
        }
        );
        addToRequestQueue(userRequest);
    }

    /**
     * Returns true when nothing is loaded or the home page is showing. Otherwise it has already
     * stepped the WebView back one page and returns false.
     */
    public boolean isWebViewTopPage() {
        boolean b;
        String currentUrl = home_webView.getUrl();
        if (currentUrl == null || currentUrl.equals(ApplicationGlobal.appUrl4 + "home/index.html")) {
            b = true;
        } else {
            home_webView.goBack();
            b = false;
        }
        return b;
    }

    /**
     * ButterKnife.reset nulls the view fields; callbacks that touch them after this point would
     * fail.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Rebuilt by initHeader before every loadUrl call.
     */
    private Map<String, String> extraHeaders;

    /**
     * Always targets ApplicationGlobal.appUrl4 + "home/index.html". With no network, it shows the
     * error layout and issues no request.
     */
    private void loadUrl(String memberId) {
        initHeader();//给手机分配的identifier
        boolean available = AppUtil.isNetworkAvailable(getActivity());
        if (available) {
            // WebView sends extraHeaders only with this top-level request; links followed later
            // through view.loadUrl in shouldOverrideUrlLoading go without them.
            home_webView.loadUrl(ApplicationGlobal.appUrl4 + "home/index.html", extraHeaders);
            home_webView.setVisibility(View.VISIBLE);
            common_net_exception_layout
                    .setVisibility(View.GONE);
            fl_content_h5
                    .setVisibility(View.VISIBLE);
        } else {
            home_webView.setVisibility(View.GONE);
            common_net_exception_layout
                    .setVisibility(View.VISIBLE);
            fl_content_h5.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化头部信息
     */
    private void initHeader() {
        // Every value is read at call time, so a reload after login carries the current token and
        // member id; "version" is always "v1".
        extraHeaders = new HashMap<String, String>();
        //头部信息
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("channelid", MMBApplication.getInstance().getBaidu_channelId());
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("User-Agent", Cookies.User_Agent);
        extraHeaders.put("version", "v1");
        extraHeaders.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().
                getApplicationContext()).getMemberid());
    }

    /**
     * The reload button repeats the member-id check used for the first load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_net_exception_reLoad:
                if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                    loadUrl("");
                } else {
                    loadUrl(memberId);
                }
                break;
        }
    }

    /**
     * Returns true when the back stack is empty; otherwise it pops one entry and returns false.
     */
    public boolean pop() {
        boolean b;
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            b = true;
        } else {
            getFragmentManager().popBackStack();
            b = false;
        }
        return b;
    }

    /**
     * Swaps the page for the error layout and shows the network timeout toast.
     */
    private void initNoNetWork() {
        home_webView.setVisibility(View.GONE);
        common_net_exception_layout
                .setVisibility(View.VISIBLE);
        fl_content_h5.setVisibility(View.GONE);
        Toast.makeText(getActivity(),
                getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
    }

    /** 获取会员等级信息 */
    private void getDataVipStatus()  {
        // The dialog shown here is dismissed by mHandler when any reply message arrives.
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // Sends an empty parameter map. Result "1" posts 173 with the VipBean, and any other
        // result posts 174.
        JsonBeanRequest<VipBean> userRequest = new JsonBeanRequest<VipBean>(
                InterfaceURL.getVipStatus, params, VipBean.class, new Response.Listener<VipBean>() {
            @Override
            public void onResponse(VipBean response) {
                if ("1".equals(response.getResult())) {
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

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // A non-null error posts 255, carrying its message when there is one.
                        if (arg0 != null) {
                            Message msg = new Message();
                            msg.what = 255;
                            if (arg0.getMessage() != null) {
                                msg.obj = arg0.getMessage();
                            }
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
        addToRequestQueue(userRequest);
    }

    /**
     * Both branches reload the home page; the difference is only whether memberId is replaced
     * first.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean refresh = intent.getBooleanExtra("refresh", false);
            if (refresh) {
                loadData(memberId);
            } else {
                // A broadcast without a "memberId" extra sets memberId to null before the reload.
                memberId = intent.getStringExtra("memberId");
                loadData(memberId);
            }
        }
    }
}
