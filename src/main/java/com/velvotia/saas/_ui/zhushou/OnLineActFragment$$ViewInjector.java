/*
 * Binds the fragment's phone field and next button from the inflated view, and routes button
 * clicks to the fragment's onClick. reset clears both fields again.
 */
package com.velvotia.saas._ui.zhushou;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class OnLineActFragment$$ViewInjector<T extends com.velvotia.saas._ui.zhushou.OnLineActFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_online2_zhushou, "field 'et'");
    target.et = finder.castView(view, R.id.et_online2_zhushou, "field 'et'");
    view = finder.findRequiredView(source, R.id.btn_online2_zhushou, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn_online2_zhushou, "field 'btn'");
    // The debouncing listener ignores rapid repeat taps, so a double tap leads to a single onClick
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    target.et = null;
    target.btn = null;
  }
}
