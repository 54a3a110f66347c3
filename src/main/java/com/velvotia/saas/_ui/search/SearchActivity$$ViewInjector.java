/*
 * Wires SearchActivity's back button: inject finds the header_back view, which is required, and
 * sends its clicks to target.click through a DebouncingOnClickListener that ignores rapid repeat
 * clicks. reset does nothing because no fields are bound.
 */
package com.velvotia.saas._ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class SearchActivity$$ViewInjector<T extends com.velvotia.saas._ui.search.SearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
  }
}
