/*
 * Shows the wallet page of the personal center as a web page. onCreate inflates the layout, binds
 * the views and builds a map of request headers from the application object and the stored user
 * info. It then sets up the WebView and loads InterfaceURL.wallet with those headers. The back row
 * closes the activity.
 */
package com.velvotia.saas._ui.p_center.wallet;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：个人中心-钱包界面
 */

public class WalletActivity extends RootbaseFragmentActivity {

    @InjectView(R.id.back_packet_return)
    LinearLayout backPacketReturn;
    @InjectView(R.id.webView_packet)
    WebView webView;
    private Map<String, String> extraHeaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up back_packet_return and
        // webView_packet in it.
        setContentView(R.layout.activity_packet);
        ButterKnife.inject(this);
        // initHeader has to run first because initWebView passes extraHeaders to loadUrl.
        initHeader();
        initWebView();
    }

    /**
     * 网络请求的请求头
     */
    private void initHeader() {
        // The values are read once, when the activity is created, so a token or member id that
        // changes later does not reach this page's headers.
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("imei", MMBApplication.getInstance().imei);
        extraHeaders.put("channelid", MMBApplication.getInstance().getBaidu_channelId());
        extraHeaders.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        extraHeaders.put("User-Agent", Cookies.User_Agent);
        extraHeaders.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
    }

    /**
     * WebView的初始化
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 解决无法弹出框
        webSettings.setJavaScriptEnabled(true);// JavaScriptEnabled要true
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 自适应手机屏幕
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // 重写WebViewClient，使新的链接仍然能够在webView中展示出
        webView.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL in the same view keeps navigation inside this
            // WebView. These follow-up loads go through loadUrl(url) and carry none of
            // extraHeaders.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        webView.loadUrl(InterfaceURL.wallet, extraHeaders);
    }


    @OnClick(R.id.back_packet_return)
    public void onViewClicked() {
        finish();
    }

}
