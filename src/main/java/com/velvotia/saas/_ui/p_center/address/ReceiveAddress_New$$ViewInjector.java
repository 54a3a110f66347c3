/*
 * Binds the address picker's list, four title labels and back button from a view tree into the
 * matching package-visible fields of a ReceiveAddress_New, and clears them again. inject looks up
 * each required view by resource id in the given source and casts it to the field's type. reset
 * nulls exactly the six fields that inject assigns.
 */
package com.velvotia.saas._ui.p_center.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ReceiveAddress_New$$ViewInjector<T extends ReceiveAddress_New> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the source, and the quoted field name
		// is used in that failure's message, so every one of these ids must exist in the inflated
		// layout.
		view = finder.findRequiredView(source, R.id.receiveAddress_new_list, "field 'listView'");
		target.listView = (ListView) finder.castView(view, R.id.receiveAddress_new_list, "field 'listView'");
		view = finder.findRequiredView(source, R.id.receiveAddress_new_title_province, "field 'tv_province'");
		target.tv_province = (TextView) finder.castView(view, R.id.receiveAddress_new_title_province, "field 'tv_province'");
		view = finder.findRequiredView(source, R.id.receiveAddress_new_title_city, "field 'tv_city'");
		target.tv_city = (TextView) finder.castView(view, R.id.receiveAddress_new_title_city, "field 'tv_city'");
		view = finder.findRequiredView(source, R.id.receiveAddress_new_title_district, "field 'tv_district'");
		target.tv_district = (TextView) finder.castView(view, R.id.receiveAddress_new_title_district, "field 'tv_district'");
		view = finder.findRequiredView(source, R.id.receiveAddress_new_title_street, "field 'tv_street'");
		target.tv_street = (TextView) finder.castView(view, R.id.receiveAddress_new_title_street, "field 'tv_street'");
		view = finder.findRequiredView(source, R.id.address_new_header_back, "field 'address_new_header_back'");
		target.address_new_header_back = (LinearLayout) finder.castView(view, R.id.address_new_header_back, "field 'address_new_header_back'");
	}
	
	@Override
	public void reset(T target) {
		// Clears the same six fields in the order inject set them, dropping the fragment's
		// references to the view tree.
		target.listView = null;
		target.tv_province = null;
		target.tv_city = null;
		target.tv_district = null;
		target.tv_street = null;
		target.address_new_header_back = null;
	}
}
