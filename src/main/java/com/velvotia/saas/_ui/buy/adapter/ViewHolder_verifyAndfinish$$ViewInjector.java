/*
 * Binds a ViewHolder_verifyAndfinish to a status-2 row. inject finds five required views in source
 * by id and stores each one, cast to its field's type, into the holder. reset nulls the same five
 * fields. The ids differ from the completed-row ones only by the trailing 2, which keeps the two
 * layouts' lookups apart.
 */
package com.velvotia.saas._ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ViewHolder_verifyAndfinish$$ViewInjector<T extends ViewHolder_verifyAndfinish> implements ButterKnife.Injector<T> {
  /**
   * For each field the view is first required under its id and then cast, so a missing id or the
   * wrong widget type stops binding at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_buy_finish2, "field 'tvProductBuyFinish2'");
    target.tvProductBuyFinish2 = finder.castView(view, R.id.tv_product_buy_finish2, "field 'tvProductBuyFinish2'");
    view = finder.findRequiredView(source, R.id.tv_number_buy_finish2, "field 'tvNumberBuyFinish2'");
    target.tvNumberBuyFinish2 = finder.castView(view, R.id.tv_number_buy_finish2, "field 'tvNumberBuyFinish2'");
    view = finder.findRequiredView(source, R.id.tv_size_buy_finish2, "field 'tvSizeBuyFinish2'");
    target.tvSizeBuyFinish2 = finder.castView(view, R.id.tv_size_buy_finish2, "field 'tvSizeBuyFinish2'");
    view = finder.findRequiredView(source, R.id.ll_buy_finish2, "field 'll_buy_finish2'");
    target.ll_buy_finish2 = finder.castView(view, R.id.ll_buy_finish2, "field 'll_buy_finish2'");
    view = finder.findRequiredView(source, R.id.tv_contentTitle2_buy_orderlist2, "field 'tv_contentTitle2_buy_orderlist2'");
    target.tv_contentTitle2_buy_orderlist2 = finder.castView(view, R.id.tv_contentTitle2_buy_orderlist2, "field 'tv_contentTitle2_buy_orderlist2'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.tvProductBuyFinish2 = null;
    target.tvNumberBuyFinish2 = null;
    target.tvSizeBuyFinish2 = null;
    target.ll_buy_finish2 = null;
    target.tv_contentTitle2_buy_orderlist2 = null;
  }
}
