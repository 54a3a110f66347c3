/*
 * Binds a ViewHolder_finish to a completed-order row. inject looks up five required views in
 * source by id and stores each one, cast to its field's type, into the holder. reset sets all five
 * fields back to null. Each description string names the field that its lookup fills.
 */
package com.velvotia.saas._ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ViewHolder_finish$$ViewInjector<T extends ViewHolder_finish> implements ButterKnife.Injector<T> {
  /**
   * Each pair first requires the view to exist under that id, then casts it to the declared field
   * type, so a missing id or the wrong widget type stops binding at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_buy_finish, "field 'tvProductBuyFinish'");
    target.tvProductBuyFinish = finder.castView(view, R.id.tv_product_buy_finish, "field 'tvProductBuyFinish'");
    view = finder.findRequiredView(source, R.id.tv_number_buy_finish, "field 'tvNumberBuyFinish'");
    target.tvNumberBuyFinish = finder.castView(view, R.id.tv_number_buy_finish, "field 'tvNumberBuyFinish'");
    view = finder.findRequiredView(source, R.id.tv_size_buy_finish, "field 'tvSizeBuyFinish'");
    target.tvSizeBuyFinish = finder.castView(view, R.id.tv_size_buy_finish, "field 'tvSizeBuyFinish'");
    view = finder.findRequiredView(source, R.id.ll_buy_finish, "field 'll_buy_finish'");
    target.ll_buy_finish = finder.castView(view, R.id.ll_buy_finish, "field 'll_buy_finish'");
    view = finder.findRequiredView(source, R.id.tv_contentTitle2_buy_orderlist, "field 'tv_contentTitle2_buy_orderlist'");
    target.tv_contentTitle2_buy_orderlist = finder.castView(view, R.id.tv_contentTitle2_buy_orderlist, "field 'tv_contentTitle2_buy_orderlist'");
  }

  /**
   * After reset, the holder keeps no references to the row's views.
   */
  @Override public void reset(T target) {
    target.tvProductBuyFinish = null;
    target.tvNumberBuyFinish = null;
    target.tvSizeBuyFinish = null;
    target.ll_buy_finish = null;
    target.tv_contentTitle2_buy_orderlist = null;
  }
}
