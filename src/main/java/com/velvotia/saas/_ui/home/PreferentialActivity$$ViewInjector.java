/*
 * Binds three views from PreferentialActivity's layout to its fields and clears them again. inject
 * looks up each id through the finder, which fails with the quoted field name when the view is
 * missing, then casts it to the field's type. reset sets the same three fields back to null.
 */
package com.velvotia.saas._ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class PreferentialActivity$$ViewInjector<T extends PreferentialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fight_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.fight_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
    target.btnReLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'll_Exception'");
    target.ll_Exception = finder.castView(view, R.id.common_net_exception_layout, "field 'll_Exception'");
  }

  /**
   * Called through ButterKnife.reset in onDestroy, so the activity stops holding its views once it
   * is destroyed.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.btnReLoad = null;
    target.ll_Exception = null;
  }
}
