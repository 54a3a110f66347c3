/*
 * Binds the activity's two floating image buttons by id and casts them to the field type. No click
 * listeners are attached here, because the activity sets its own in onCreate.
 */
package com.velvotia.saas.ui.findpower;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class CableDetailsActivity$$ViewInjector<T extends com.velvotia.saas.ui.findpower.CableDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.float_btn, "field 'float_btn'");
    target.float_btn = finder.castView(view, R.id.float_btn, "field 'float_btn'");
    view = finder.findRequiredView(source, R.id.float_im_btn, "field 'float_im_btn'");
    target.float_im_btn = finder.castView(view, R.id.float_im_btn, "field 'float_im_btn'");
  }

  /**
   * Clears both references so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.float_btn = null;
    target.float_im_btn = null;
  }
}
