/*
 * Fills the view fields of P_Center_B2B_Oem_Detail from its inflated layout and clears them again.
 * ButterKnife.inject supplies the finder and the source to search. inject looks up each layout id
 * and casts the view to the field's declared type, and reset nulls the same ten fields.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_B2B_Oem_Detail$$ViewInjector<T extends P_Center_B2B_Oem_Detail> implements ButterKnife.Injector<T> {
  /**
   * Each field takes a pair of calls: findRequiredView throws when the id is absent from the
   * source, and castView checks the type. The quoted field name only appears in those error
   * messages, so a missing or mistyped view fails here at injection time rather than later as a
   * null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p_oem_detail_btn_again, "field 'btn_again'");
    target.btn_again = finder.castView(view, R.id.p_oem_detail_btn_again, "field 'btn_again'");
    view = finder.findRequiredView(source, R.id.p_oem_detail_btn_check, "field 'btn_check'");
    target.btn_check = finder.castView(view, R.id.p_oem_detail_btn_check, "field 'btn_check'");
    view = finder.findRequiredView(source, R.id.p_oem_detail_subdate, "field 'p_oem_detail_subdate'");
    target.p_oem_detail_subdate = finder.castView(view, R.id.p_oem_detail_subdate, "field 'p_oem_detail_subdate'");
    view = finder.findRequiredView(source, R.id.p_oem_detail_phone, "field 'p_oem_detail_phone'");
    target.p_oem_detail_phone = finder.castView(view, R.id.p_oem_detail_phone, "field 'p_oem_detail_phone'");
    view = finder.findRequiredView(source, R.id.p_oem_detail_content, "field 'p_oem_detail_content'");
    target.p_oem_detail_content = finder.castView(view, R.id.p_oem_detail_content, "field 'p_oem_detail_content'");
    view = finder.findRequiredView(source, R.id.p_oem_detail_reply, "field 'p_oem_detail_reply'");
    target.p_oem_detail_reply = finder.castView(view, R.id.p_oem_detail_reply, "field 'p_oem_detail_reply'");
    // The image grid is bound through an id taken from the quick-enquiry list item, so the detail
    // layout has to contain a view with that id.
    view = finder.findRequiredView(source, R.id.p_quick_enquiry_detail_listitem_imageGrid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.p_quick_enquiry_detail_listitem_imageGrid, "field 'imageGrid'");
    view = finder.findRequiredView(source, R.id.p_oem_detail_layout_main, "field 'p_oem_detail_layout_main'");
    target.p_oem_detail_layout_main = finder.castView(view, R.id.p_oem_detail_layout_main, "field 'p_oem_detail_layout_main'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
  }

  /**
   * Sets every field filled by inject back to null, so the target keeps no view references after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.btn_again = null;
    target.btn_check = null;
    target.p_oem_detail_subdate = null;
    target.p_oem_detail_phone = null;
    target.p_oem_detail_content = null;
    target.p_oem_detail_reply = null;
    target.imageGrid = null;
    target.p_oem_detail_layout_main = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
  }
}
