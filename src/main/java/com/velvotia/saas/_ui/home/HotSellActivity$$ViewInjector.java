/*
 * Binds six views of a HotSellActivity to its fields and clears them again. inject looks up each
 * id through the finder, which requires the view to exist, then casts it to the field's type.
 * reset sets the same fields back to null so the activity stops holding them.
 */
package com.velvotia.saas._ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class HotSellActivity$$ViewInjector<T extends HotSellActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast carries a field description so a missing or wrongly typed view can be
   * named in the error. Each assignment is independent of the others, so their order does not
   * matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fight_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.fight_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
    target.btnReLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'btnReLoad'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'll_Exception'");
    target.ll_Exception = finder.castView(view, R.id.common_net_exception_layout, "field 'll_Exception'");
    view = finder.findRequiredView(source, R.id.toolbar_back_layout, "field 'mBackLayout'");
    target.mBackLayout = finder.castView(view, R.id.toolbar_back_layout, "field 'mBackLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_more_img, "field 'mMoreImg'");
    target.mMoreImg = finder.castView(view, R.id.toolbar_more_img, "field 'mMoreImg'");
    view = finder.findRequiredView(source, R.id.toolbar_more_layout, "field 'mMoreLayout'");
    target.mMoreLayout = finder.castView(view, R.id.toolbar_more_layout, "field 'mMoreLayout'");
  }

  /**
   * Nulls exactly the six fields that inject set; the activity reaches it through
   * ButterKnife.reset in onDestroy.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.btnReLoad = null;
    target.ll_Exception = null;
    target.mBackLayout = null;
    target.mMoreImg = null;
    target.mMoreLayout = null;
  }
}
