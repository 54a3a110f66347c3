/*
 * Binds the three views the order-list fragment uses to its fields. inject finds each id in the
 * source and casts it to the field's type, and reset sets the same three fields back to null. The
 * string passed with each lookup names the field, so a missing or mistyped view fails with that
 * field in the message.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

public class P_Center_B2B_OrderList$$ViewInjector<T extends P_Center_B2B_OrderList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are looked up as required, so the layout must contain all three ids or injection fails
    // before the fragment can use them.
    view = finder.findRequiredView(source, R.id.p_center_b2b_orderlist, "field 'p_center_b2b_orderlist'");
    target.p_center_b2b_orderlist = finder.castView(view, R.id.p_center_b2b_orderlist, "field 'p_center_b2b_orderlist'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    view = finder.findRequiredView(source, R.id.p_center_b2b_orderlist_noValue, "field 'p_center_b2b_orderlist_noValue'");
    target.p_center_b2b_orderlist_noValue = finder.castView(view, R.id.p_center_b2b_orderlist_noValue, "field 'p_center_b2b_orderlist_noValue'");
  }

  @Override public void reset(T target) {
    target.p_center_b2b_orderlist = null;
    target.common_net_exception_layout = null;
    target.p_center_b2b_orderlist_noValue = null;
  }
}
