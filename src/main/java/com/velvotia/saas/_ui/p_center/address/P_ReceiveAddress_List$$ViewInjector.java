/*
 * Binds the three view fields of P_ReceiveAddress_List to views from its inflated layout. inject
 * looks up each view by id in source, failing if it is absent, then casts it to the field's
 * declared type; reset nulls the same three fields again.
 */
package com.velvotia.saas._ui.p_center.address;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_ReceiveAddress_List$$ViewInjector<T extends P_ReceiveAddress_List> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used as a description if the lookup or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.addressList, "field 'addressListView'");
    target.addressListView = finder.castView(view, R.id.addressList, "field 'addressListView'");
    view = (View) finder.findRequiredView(source, R.id.addressList_btn_new, "field 'addressList_btn_new'");
    target.addressList_btn_new = finder.castView(view, R.id.addressList_btn_new, "field 'addressList_btn_new'");
    view = (View) finder.findRequiredView(source, R.id.address_list_header_back, "field 'address_list_header_back'");
    target.address_list_header_back = finder.castView(view, R.id.address_list_header_back, "field 'address_list_header_back'");
  }

  /**
   * Run when the fragment's view is destroyed so the fields do not hold on to old views.
   */
  @Override public void reset(T target) {
    target.addressListView = null;
    target.addressList_btn_new = null;
    target.address_list_header_back = null;
  }
}
