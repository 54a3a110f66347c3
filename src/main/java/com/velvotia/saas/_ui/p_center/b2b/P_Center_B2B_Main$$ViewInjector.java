/*
 * Binds the B2B main activity's three tab indicator ImageViews by resource id and clears them
 * again. inject looks up each required view in source, casts it to the field's type and stores it
 * on target. reset sets the same three fields back to null, so it pairs with inject over the
 * activity's lifetime.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_B2B_Main$$ViewInjector<T extends P_Center_B2B_Main> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p_center_b2b_myenquiry_tab_enquiry, "field 'p_center_b2b_myenquiry_tab_enquiry'");
    target.p_center_b2b_myenquiry_tab_enquiry = finder.castView(view, R.id.p_center_b2b_myenquiry_tab_enquiry, "field 'p_center_b2b_myenquiry_tab_enquiry'");
    view = finder.findRequiredView(source, R.id.p_center_b2b_myenquiry_tab_fastEnquiry, "field 'p_center_b2b_myenquiry_tab_fastEnquiry'");
    target.p_center_b2b_myenquiry_tab_fastEnquiry = finder.castView(view, R.id.p_center_b2b_myenquiry_tab_fastEnquiry, "field 'p_center_b2b_myenquiry_tab_fastEnquiry'");
    view = finder.findRequiredView(source, R.id.p_center_b2b_myenquiry_tab_myCustomization, "field 'p_center_b2b_myenquiry_tab_myCustomization'");
    target.p_center_b2b_myenquiry_tab_myCustomization = finder.castView(view, R.id.p_center_b2b_myenquiry_tab_myCustomization, "field 'p_center_b2b_myenquiry_tab_myCustomization'");
  }

  /**
   * Called through ButterKnife.reset in the activity's onDestroy, after which all three indicator
   * fields are null.
   */
  @Override public void reset(T target) {
    target.p_center_b2b_myenquiry_tab_enquiry = null;
    target.p_center_b2b_myenquiry_tab_fastEnquiry = null;
    target.p_center_b2b_myenquiry_tab_myCustomization = null;
  }
}
