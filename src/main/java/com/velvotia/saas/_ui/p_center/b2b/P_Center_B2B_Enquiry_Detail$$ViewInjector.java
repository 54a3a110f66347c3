/*
 * Binds the enquiry detail activity's five view fields from its content view and clears them
 * again. inject looks up each required view by id, casts it to the field's type and assigns it;
 * reset nulls the same fields, and the activity triggers it from onDestroy.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_B2B_Enquiry_Detail$$ViewInjector<T extends com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Enquiry_Detail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names here differ from their ids: listView takes p_enquiry_detail_listview,
    // btn_checkOrder takes p_enquiry_detail_btn and layout_btn takes p_enquiry_detail_layout_btn.
    view = finder.findRequiredView(source, R.id.p_enquiry_detail_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.p_enquiry_detail_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    view = finder.findRequiredView(source, R.id.p_enquiry_detail_btn, "field 'btn_checkOrder'");
    target.btn_checkOrder = finder.castView(view, R.id.p_enquiry_detail_btn, "field 'btn_checkOrder'");
    view = finder.findRequiredView(source, R.id.p_enquiry_detail_layout_btn, "field 'layout_btn'");
    target.layout_btn = finder.castView(view, R.id.p_enquiry_detail_layout_btn, "field 'layout_btn'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
    target.btn_checkOrder = null;
    target.layout_btn = null;
  }
}
