/*
 * Binds the three views that DecorateActivity reads to its fields and clears them again. inject
 * looks up each id in source, casts the view to the field's type and names the field in the error
 * for a missing view; reset nulls the same fields.
 */
package com.velvotia.saas._ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class DecorateActivity$$ViewInjector<T extends DecorateActivity> implements ButterKnife.Injector<T> {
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
   * ButterKnife.reset in DecorateActivity.onDestroy reaches this method, so the activity stops
   * holding its views.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.btnReLoad = null;
    target.ll_Exception = null;
  }
}
