/*
 * Binds the ten widgets of the receive-address edit screen to the matching fields of a
 * ReceiveAddress_Edit, and later clears them. inject looks up each view by resource id in the
 * given source, casts it to the field's widget type and stores it. reset sets the same ten fields
 * back to null. ButterKnife.inject and ButterKnife.reset in the fragment trigger these two calls,
 * when its view is created and when the fragment is destroyed.
 */
package com.velvotia.saas._ui.p_center.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Bound to T extends ReceiveAddress_Edit so it can write the fragment's package-private fields
 * directly, which also means it must stay in the fragment's package.
 */
public class ReceiveAddress_Edit$$ViewInjector<T extends ReceiveAddress_Edit> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds a required view, then casts it. The quoted text names the target
   * field, so a missing or wrongly typed view reports which binding failed. Every id listed here
   * has to exist in the layout passed as source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_address, "field 'common_editAddress_address'");
    target.common_editAddress_address = (TextView) finder.castView(view, R.id.common_editAddress_address, "field 'common_editAddress_address'");
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_receive, "field 'common_editAddress_receive'");
    target.common_editAddress_receive = (EditText) finder.castView(view, R.id.common_editAddress_receive, "field 'common_editAddress_receive'");
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_mobile, "field 'common_editAddress_mobile'");
    target.common_editAddress_mobile = (EditText) finder.castView(view, R.id.common_editAddress_mobile, "field 'common_editAddress_mobile'");
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_tel, "field 'common_editAddress_tel'");
    target.common_editAddress_tel = (EditText) finder.castView(view, R.id.common_editAddress_tel, "field 'common_editAddress_tel'");
    // Id and field name differ here: the view with id common_editAddress_addressName goes into
    // common_editAddress_detailAddress, matching that field's @InjectView annotation.
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_addressName, "field 'common_editAddress_detailAddress'");
    target.common_editAddress_detailAddress = (EditText) finder.castView(view, R.id.common_editAddress_addressName, "field 'common_editAddress_detailAddress'");
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_zip, "field 'common_editAddress_zip'");
    target.common_editAddress_zip = (EditText) finder.castView(view, R.id.common_editAddress_zip, "field 'common_editAddress_zip'");
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_setDefault, "field 'common_editAddress_setDefault'");
    target.common_editAddress_setDefault = (ToggleButton) finder.castView(view, R.id.common_editAddress_setDefault, "field 'common_editAddress_setDefault'");
    view = (View) finder.findRequiredView(source, R.id.common_editAddress_setDefault_layout, "field 'common_editAddress_setDefault_layout'");
    target.common_editAddress_setDefault_layout = (RelativeLayout) finder.castView(view, R.id.common_editAddress_setDefault_layout, "field 'common_editAddress_setDefault_layout'");
    view = (View) finder.findRequiredView(source, R.id.address_edit_delete, "field 'address_edit_delete'");
    target.address_edit_delete = (TextView) finder.castView(view, R.id.address_edit_delete, "field 'address_edit_delete'");
    view = (View) finder.findRequiredView(source, R.id.address_edit_header_back, "field 'address_edit_header_back'");
    target.address_edit_header_back = (LinearLayout) finder.castView(view, R.id.address_edit_header_back, "field 'address_edit_header_back'");
  }

  /**
   * Nulls exactly the fields inject filled, dropping references to the destroyed views; a binding
   * added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.common_editAddress_address = null;
    target.common_editAddress_receive = null;
    target.common_editAddress_mobile = null;
    target.common_editAddress_tel = null;
    target.common_editAddress_detailAddress = null;
    target.common_editAddress_zip = null;
    target.common_editAddress_setDefault = null;
    target.common_editAddress_setDefault_layout = null;
    target.address_edit_delete = null;
    target.address_edit_header_back = null;
  }
}
