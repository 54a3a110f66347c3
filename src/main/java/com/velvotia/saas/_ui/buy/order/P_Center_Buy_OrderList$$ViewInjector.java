/*
 * Binds the purchase-order list screen's views to fields of the target activity by resource id,
 * and clears them again. inject finds each required view, casts it to the field's type and assigns
 * it. The back header and the send-order row also get a click listener that forwards to the
 * target's onClick. reset nulls each of the seven fields that inject filled, so it belongs after
 * inject, when the activity's onDestroy calls ButterKnife.reset.
 */
package com.velvotia.saas._ui.buy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

public class P_Center_Buy_OrderList$$ViewInjector<T extends P_Center_Buy_OrderList> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source view tree, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = (LinearLayout) finder.castView(view, R.id.header_back, "field 'headerBack'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap on
    // back or send runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_send_buy_order, "field 'rl_send_buy_order' and method 'onClick'");
    target.rl_send_buy_order = (RelativeLayout) finder.castView(view, R.id.rl_send_buy_order, "field 'rl_send_buy_order'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three tab indicators, the list and the empty-state layout are bound as fields only, with
    // no listener attached here.
    view = finder.findRequiredView(source, R.id.iv_p_center_buy_orderList_tab_all, "field 'iv_p_center_buy_orderList_tab_all'");
    target.iv_p_center_buy_orderList_tab_all = (ImageView) finder.castView(view, R.id.iv_p_center_buy_orderList_tab_all, "field 'iv_p_center_buy_orderList_tab_all'");
    view = finder.findRequiredView(source, R.id.iv_p_center_buy_orderList_tab_verify, "field 'iv_p_center_buy_orderList_tab_verify'");
    target.iv_p_center_buy_orderList_tab_verify = (ImageView) finder.castView(view, R.id.iv_p_center_buy_orderList_tab_verify, "field 'iv_p_center_buy_orderList_tab_verify'");
    view = finder.findRequiredView(source, R.id.iv_p_center_buy_orderList_tab_finish, "field 'iv_p_center_buy_orderList_tab_finish'");
    target.iv_p_center_buy_orderList_tab_finish = (ImageView) finder.castView(view, R.id.iv_p_center_buy_orderList_tab_finish, "field 'iv_p_center_buy_orderList_tab_finish'");
    view = finder.findRequiredView(source, R.id.pull2_p_center_buy_orderlist, "field 'pull2_p_center_buy_orderlist'");
    target.pull2_p_center_buy_orderlist = (Pull2Refresh_LoadMoreListView) finder.castView(view, R.id.pull2_p_center_buy_orderlist, "field 'pull2_p_center_buy_orderlist'");
    view = finder.findRequiredView(source, R.id.p_center_buy_orderlist_noValue, "field 'p_center_buy_orderlist_noValue'");
    target.p_center_buy_orderlist_noValue = (LinearLayout) finder.castView(view, R.id.p_center_buy_orderlist_noValue, "field 'p_center_buy_orderlist_noValue'");
  }

  /**
   * Only the field references are dropped; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.headerBack = null;
    target.rl_send_buy_order = null;
    target.iv_p_center_buy_orderList_tab_all = null;
    target.iv_p_center_buy_orderList_tab_verify = null;
    target.iv_p_center_buy_orderList_tab_finish = null;
    target.pull2_p_center_buy_orderlist = null;
    target.p_center_buy_orderlist_noValue = null;
  }
}
