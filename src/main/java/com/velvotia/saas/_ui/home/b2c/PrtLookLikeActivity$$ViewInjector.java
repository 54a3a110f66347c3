/*
 * Binds seven views into the activity's fields and nulls them all in reset: the product image,
 * title and price, the similar-products list, and three toolbar parts. Each lookup is a required
 * one, so a layout missing any of these ids fails at inject time. castView converts each found
 * view to its field's type.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class PrtLookLikeActivity$$ViewInjector<T extends com.velvotia.saas._ui.home.b2c.PrtLookLikeActivity> implements ButterKnife.Injector<T> {
  /**
   * Here source is the activity itself, so the lookups search its content view; setContentView has
   * to run before inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im, "field 'im'");
    target.im = finder.castView(view, R.id.im, "field 'im'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.toolbar_back_layout, "field 'mBackLayout'");
    target.mBackLayout = finder.castView(view, R.id.toolbar_back_layout, "field 'mBackLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_more_layout, "field 'mMoreLayout'");
    target.mMoreLayout = finder.castView(view, R.id.toolbar_more_layout, "field 'mMoreLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_more_img, "field 'mMoreImg'");
    target.mMoreImg = finder.castView(view, R.id.toolbar_more_img, "field 'mMoreImg'");
  }

  @Override public void reset(T target) {
    target.im = null;
    target.tv_content = null;
    target.tv_price = null;
    target.recycleview = null;
    target.mBackLayout = null;
    target.mMoreLayout = null;
    target.mMoreImg = null;
  }
}
