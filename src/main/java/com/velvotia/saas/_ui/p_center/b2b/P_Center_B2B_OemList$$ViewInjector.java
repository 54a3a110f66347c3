/*
 * Binds the fast enquiry list fragment's list view, network exception layout and no-value layout
 * from its inflated view. Each is looked up as a required view by id in source and cast to the
 * field's type before being stored on target.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_B2B_OemList$$ViewInjector<T extends P_Center_B2B_OemList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p_center_b2b_fastEnquirylist, "field 'p_center_b2b_fastEnquirylist'");
    target.p_center_b2b_fastEnquirylist = finder.castView(view, R.id.p_center_b2b_fastEnquirylist, "field 'p_center_b2b_fastEnquirylist'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    view = finder.findRequiredView(source, R.id.p_center_b2b_fastEnquirylist_noValue, "field 'p_center_b2b_fastEnquirylist_noValue'");
    target.p_center_b2b_fastEnquirylist_noValue = finder.castView(view, R.id.p_center_b2b_fastEnquirylist_noValue, "field 'p_center_b2b_fastEnquirylist_noValue'");
  }

  /**
   * Sets the same three fields that inject filled back to null.
   */
  @Override public void reset(T target) {
    target.p_center_b2b_fastEnquirylist = null;
    target.common_net_exception_layout = null;
    target.p_center_b2b_fastEnquirylist_noValue = null;
  }
}
