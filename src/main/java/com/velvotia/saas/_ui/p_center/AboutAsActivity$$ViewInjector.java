/*
 * Fills the activity's three annotated view fields from its inflated layout. Each view is looked
 * up by id as required, which fails with the quoted field description when the view is absent, and
 * is then cast to the field's type before being assigned.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class AboutAsActivity$$ViewInjector<T extends com.velvotia.saas._ui.p_center.AboutAsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fight_webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.fight_webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
    target.btnReLoad = (Button) finder.castView(view, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
    view = (View) finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'll_Exception'");
    target.ll_Exception = (LinearLayout) finder.castView(view, R.id.common_net_exception_layout, "field 'll_Exception'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroy. It nulls every injected field so the activity
   * no longer holds the destroyed views.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.btnReLoad = null;
    target.ll_Exception = null;
  }
}
