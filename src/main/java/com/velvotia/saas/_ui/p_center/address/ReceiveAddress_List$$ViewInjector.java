/*
 * Binds the four views of the address list fragment: inject looks each one up by resource id in
 * the source, casts it and stores it in the matching field of the target, and reset nulls those
 * same fields so the fragment keeps no views after its layout is torn down.
 */
package com.velvotia.saas._ui.p_center.address;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ReceiveAddress_List$$ViewInjector<T extends com.velvotia.saas._ui.p_center.address.ReceiveAddress_List>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source, so every one of these views must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.addressList, "field 'addressListView'");
        target.addressListView = (ListView) finder.castView(view, R.id.addressList, "field 'addressListView'");
        view = (View) finder.findRequiredView(source, R.id.addressList_btn_new, "field 'addressList_btn_new'");
        target.addressList_btn_new = (Button) finder.castView(view, R.id.addressList_btn_new, "field 'addressList_btn_new'");
        view = (View) finder.findRequiredView(source, R.id.address_list_header_back, "field 'address_list_header_back'");
        target.address_list_header_back = (LinearLayout) finder.castView(view, R.id.address_list_header_back, "field 'address_list_header_back'");
        view = (View) finder.findRequiredView(source, R.id.ll_receiveaddress_home, "field 'll_receiveaddress_home'");
        target.ll_receiveaddress_home = (LinearLayout) finder.castView(view, R.id.ll_receiveaddress_home, "field 'll_receiveaddress_home'");
    }

    @Override
    public void reset(T target) {
        // Runs through ButterKnife.reset in the fragment's onDestroyView.
        target.addressListView = null;
        target.addressList_btn_new = null;
        target.address_list_header_back = null;
        target.ll_receiveaddress_home = null;
    }
}
