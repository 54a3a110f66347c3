/*
 * Shows a parcel-tracking web page in a WebView for the tracking number passed in the "nu" intent
 * extra. onCreate binds the two views, builds the page URL from InterfaceURL.KUAIDI_100 and loads
 * it. It then makes the back layout close the activity. Each time a page finishes loading, a
 * JavaScript snippet hides parts of that page.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velvotia.saas.R;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.LogcatUtil;

public class KuaiDi100H5Activity extends AppCompatActivity {
    private LinearLayout back_kuaidi100;
    private WebView webView;
    private String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_di100_h5);

        back_kuaidi100 = (LinearLayout) findViewById(R.id.back_kuaidi100);
        webView = (WebView) findViewById(R.id.webView_kuaidi100);

        // getExtras() returns null when the intent carries no extras, so starting this screen
        // without a "nu" extra throws a NullPointerException here.
        postId = getIntent().getExtras().getString("nu");
        initWeb(postId);
        initListener();
    }

    /* 点击事件 */
    private void initListener() {
        back_kuaidi100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void initWeb(String postId) {
        String url = InterfaceURL.KUAIDI_100(postId);
        LogcatUtil.i("----------url="+url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setJavaScriptEnabled(true); // 启用JS
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应大小
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each followed link in this same view and returning true keeps navigation
                // inside the activity instead of handing the link to another app.
                view.loadUrl(url); // 在当前WebView中打开链接
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);

                // Runs after every finished page, including pages reached by links. It hides the
                // second .slidedown match and the first .saveto and .adsbygoogle matches, and sets
                // the top padding of #result to zero; the statements run in order, so one that
                // throws stops those after it.
                view.loadUrl("javascript:document.querySelectorAll(\".slidedown\")[1].style.display=\"none\";" +
                        "document.getElementById(\"result\").setAttribute('style','padding-top: 0px');" +
                        "document.querySelectorAll(\".saveto\")[0].style.display=\"none\";\n" +
                        "document.querySelectorAll(\".adsbygoogle\")[0].style.display=\"none\";");
            }
        });
        webView.loadUrl(url);
    }

}
