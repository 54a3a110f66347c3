/*
 * Binds the enquiry list fragment's three view fields from its inflated layout, and clears them
 * again. inject finds each required view by resource id, casts it to the field's declared type and
 * stores it on the target; reset sets the same three fields back to null.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_B2B_EnquiryList$$ViewInjector<T extends com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_EnquiryList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string is what the finder puts in its error if that id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.p_center_b2b_enquirylist, "field 'p_center_b2b_enquirylist'");
    target.p_center_b2b_enquirylist = finder.castView(view, R.id.p_center_b2b_enquirylist, "field 'p_center_b2b_enquirylist'");
    view = finder.findRequiredView(source, R.id.p_center_b2b_enquirylist_noValue, "field 'p_center_b2b_enquirylist_noValue'");
    target.p_center_b2b_enquirylist_noValue = finder.castView(view, R.id.p_center_b2b_enquirylist_noValue, "field 'p_center_b2b_enquirylist_noValue'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
  }

  @Override public void reset(T target) {
    target.p_center_b2b_enquirylist = null;
    target.p_center_b2b_enquirylist_noValue = null;
    target.common_net_exception_layout = null;
  }
}
