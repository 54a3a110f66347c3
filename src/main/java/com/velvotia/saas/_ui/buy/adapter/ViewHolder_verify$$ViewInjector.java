/*
 * Binds a ViewHolder_verify to a pending-review row. inject finds five required views in source by
 * id and stores each one, cast to its field's type, into the holder. reset nulls the same five
 * fields. The description strings name the field that each lookup fills.
 */
package com.velvotia.saas._ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ViewHolder_verify$$ViewInjector<T extends ViewHolder_verify> implements ButterKnife.Injector<T> {
  /**
   * For each field the view is first required under its id and then cast, so a missing id or the
   * wrong widget type stops binding at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_buy_verify, "field 'tvProductBuyVerify'");
    target.tvProductBuyVerify = finder.castView(view, R.id.tv_product_buy_verify, "field 'tvProductBuyVerify'");
    view = finder.findRequiredView(source, R.id.tv_number_buy_verify, "field 'tvNumberBuyVerify'");
    target.tvNumberBuyVerify = finder.castView(view, R.id.tv_number_buy_verify, "field 'tvNumberBuyVerify'");
    view = finder.findRequiredView(source, R.id.tv_size_buy_verify, "field 'tvSizeBuyVerify'");
    target.tvSizeBuyVerify = finder.castView(view, R.id.tv_size_buy_verify, "field 'tvSizeBuyVerify'");
    view = finder.findRequiredView(source, R.id.ll_buy_verify, "field 'll_buy_verify'");
    target.ll_buy_verify = finder.castView(view, R.id.ll_buy_verify, "field 'll_buy_verify'");
    view = finder.findRequiredView(source, R.id.tv_contentTitle_buy_orderlist, "field 'tv_contentTitle_buy_orderlist'");
    target.tv_contentTitle_buy_orderlist = finder.castView(view, R.id.tv_contentTitle_buy_orderlist, "field 'tv_contentTitle_buy_orderlist'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.tvProductBuyVerify = null;
    target.tvNumberBuyVerify = null;
    target.tvSizeBuyVerify = null;
    target.ll_buy_verify = null;
    target.tv_contentTitle_buy_orderlist = null;
  }
}
