/*
 * Looks up the web view, reload button and exception layout by id in the given source and assigns
 * them to the activity's package-visible fields. reset clears the same three fields so the
 * activity no longer holds the views after teardown.
 */
package com.velvotia.saas._ui.p_center.fight;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class FightOrderH5Activity$$ViewInjector<T extends FightOrderH5Activity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, and the quoted text names the field in ButterKnife's error if the
     * id is missing or the view has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fight_webView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.fight_webView, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
        target.btnReLoad = (Button) finder.castView(view, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
        view = (View) finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'll_Exception'");
        target.ll_Exception = (LinearLayout) finder.castView(view, R.id.common_net_exception_layout, "field 'll_Exception'");
    }

    @Override public void reset(T target) {
        target.webView = null;
        target.btnReLoad = null;
        target.ll_Exception = null;
    }
}
