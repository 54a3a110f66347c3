/*
 * Binds WalletActivity's back row and web view from the inflated layout and sends back-row clicks
 * to onViewClicked; reset clears both fields.
 */
package com.velvotia.saas._ui.p_center.wallet;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class WalletActivity$$ViewInjector<T extends com.velvotia.saas._ui.p_center.wallet.WalletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and findRequiredView fails with it if
    // the layout has no such id.
    view = finder.findRequiredView(source, R.id.back_packet_return, "field 'backPacketReturn' and method 'onViewClicked'");
    target.backPacketReturn = finder.castView(view, R.id.back_packet_return, "field 'backPacketReturn'");
    // DebouncingOnClickListener swallows a second click that arrives right after the first, so a
    // quick double tap does not call finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.webView_packet, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView_packet, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.backPacketReturn = null;
    target.webView = null;
  }
}
