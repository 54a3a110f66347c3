/*
 * Binds the label and check box of a filter-detail row into the adapter's ViewHolder fields and
 * clears them again. inject finds each view by id through ButterKnife's Finder and casts it to the
 * field's type. reset nulls both fields.
 */
package com.velvotia.saas._ui.product.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ProductListFilterAttributeDetailsAdapter$ViewHolder$$ViewInjector<T extends ProductListFilterAttributeDetailsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null, so a layout missing either id fails
        // here with the quoted field name.
        view = finder.findRequiredView(source, R.id.productlist_filter_attribute_details_label,
                "field 'productlist_filter_attribute_details_label'");
        target.productlist_filter_attribute_details_label = finder.castView(view, R.id.productlist_filter_attribute_details_label,
                "field 'productlist_filter_attribute_details_label'");
        view = finder.findRequiredView(source, R.id.productlist_filter_attribute_details_arrow,
                "field 'productlist_filter_attribute_details_arrow'");
        target.productlist_filter_attribute_details_arrow = finder.castView(view, R.id.productlist_filter_attribute_details_arrow,
                "field 'productlist_filter_attribute_details_arrow'");
    }

    @Override
    public void reset(T target) {
        // Nulling both fields drops the holder's references to the row's views after unbinding.
        target.productlist_filter_attribute_details_label = null;
        target.productlist_filter_attribute_details_arrow = null;
    }
}
