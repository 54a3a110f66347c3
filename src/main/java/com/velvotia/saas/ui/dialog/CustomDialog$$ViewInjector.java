/*
 * Binds CustomDialog's cancel and confirm buttons from its layout when ButterKnife.inject is
 * called, and routes clicks on both to the dialog's single onClick method. reset clears the two
 * field references afterwards.
 */
package com.velvotia.saas.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class CustomDialog$$ViewInjector<T extends CustomDialog> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing either id fails here instead of leaving a null
   * field. Each view is cast to its field's type and given a debouncing listener, which drops
   * rapid repeat clicks, before the next id is looked up.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = finder.castView(view, R.id.dialog_cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_sure_btn, "field 'mCallBtn' and method 'onClick'");
    target.mCallBtn = finder.castView(view, R.id.dialog_sure_btn, "field 'mCallBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops only the field references set by inject; the listeners already attached to the views
   * stay in place.
   */
  @Override public void reset(T target) {
    target.mCancelBtn = null;
    target.mCallBtn = null;
  }
}
