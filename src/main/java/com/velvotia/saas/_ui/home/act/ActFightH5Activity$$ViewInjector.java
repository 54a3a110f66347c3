/*
 * Binds the four views of ActFightH5Activity's layout to its fields and sends clicks on the back
 * row and on the reload button to its single onViewClicked handler. inject must run after the
 * layout is set, because each lookup is required and fails when the id is absent from the view
 * tree. reset clears the same four fields so the activity stops holding the views.
 */
package com.velvotia.saas._ui.home.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class ActFightH5Activity$$ViewInjector<T extends ActFightH5Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_return_actFightH5, "field 'backReturn' and method 'onViewClicked'");
    target.backReturn = finder.castView(view, R.id.back_return_actFightH5, "field 'backReturn'");
    // Both clickable views share one handler, which switches on the view id; the debouncing
    // listener ignores further clicks until the main thread has handled the current one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.webView_actFightH5, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView_actFightH5, "field 'webView'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'commonNetExceptionReLoad' and method 'onViewClicked'");
    target.commonNetExceptionReLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'commonNetExceptionReLoad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'commonNetExceptionLayout'");
    target.commonNetExceptionLayout = finder.castView(view, R.id.common_net_exception_layout, "field 'commonNetExceptionLayout'");
  }

  /**
   * Clears every field that inject set; the activity calls this from onDestroy after destroying
   * the WebView.
   */
  @Override public void reset(T target) {
    target.backReturn = null;
    target.webView = null;
    target.commonNetExceptionReLoad = null;
    target.commonNetExceptionLayout = null;
  }
}
