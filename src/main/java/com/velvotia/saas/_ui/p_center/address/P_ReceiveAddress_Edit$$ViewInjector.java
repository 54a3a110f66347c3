/*
 * Binds the address-editing fragment's seven view fields to views in an inflated layout, and
 * clears them again later. inject looks up each id in the source, casts the view to the field's
 * type and assigns it to the target. reset sets the same seven fields to null, so the two methods
 * must always list the same fields.
 */
package com.velvotia.saas._ui.p_center.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Implements ButterKnife's Injector for the fragment and any subtype T. It writes the fields
 * directly through the target reference, so the Java language requires that they are not private.
 */
public class P_ReceiveAddress_Edit$$ViewInjector<T extends P_ReceiveAddress_Edit> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, and
        // castView checks the view against the field type. One local variable is reused for every
        // lookup.
        view = (View) finder.findRequiredView(source, R.id.common_editAddress_address, "field 'common_editAddress_address'");
        target.common_editAddress_address = (TextView) finder.castView(view, R.id.common_editAddress_address, "field 'common_editAddress_address'");
        view = (View) finder.findRequiredView(source, R.id.common_editAddress_receive, "field 'common_editAddress_receive'");
        target.common_editAddress_receive = (EditText) finder.castView(view, R.id.common_editAddress_receive, "field 'common_editAddress_receive'");
        view = (View) finder.findRequiredView(source, R.id.common_editAddress_mobile, "field 'common_editAddress_mobile'");
        target.common_editAddress_mobile = (EditText) finder.castView(view, R.id.common_editAddress_mobile, "field 'common_editAddress_mobile'");
        view = (View) finder.findRequiredView(source, R.id.common_editAddress_tel, "field 'common_editAddress_tel'");
        target.common_editAddress_tel = (EditText) finder.castView(view, R.id.common_editAddress_tel, "field 'common_editAddress_tel'");
        // The layout id common_editAddress_addressName fills the field
        // common_editAddress_detailAddress. The description names the field, so an error message
        // shows the field name and not the id.
        view = (View) finder.findRequiredView(source, R.id.common_editAddress_addressName, "field 'common_editAddress_detailAddress'");
        target.common_editAddress_detailAddress = (EditText) finder.castView(view, R.id.common_editAddress_addressName, "field 'common_editAddress_detailAddress'");
        view = (View) finder.findRequiredView(source, R.id.common_editAddress_zip, "field 'common_editAddress_zip'");
        target.common_editAddress_zip = (EditText) finder.castView(view, R.id.common_editAddress_zip, "field 'common_editAddress_zip'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_header_back, "field 'address_edit_header_back'");
        target.address_edit_header_back = (LinearLayout) finder.castView(view, R.id.address_edit_header_back, "field 'address_edit_header_back'");
    }


    @Override
    public void reset(final T target) {
        // Nulls each field that inject set, so the target keeps no view references once its view
        // is destroyed.
        target.common_editAddress_address = null;
        target.common_editAddress_receive = null;
        target.common_editAddress_mobile = null;
        target.common_editAddress_tel = null;
        target.common_editAddress_detailAddress = null;
        target.common_editAddress_zip = null;
        target.address_edit_header_back = null;
    }

}
