/*
 * Lists the values of one search facet as rows of a label and a check box for picking filter
 * values. setData supplies a SolrFacetBean: its facetValue array gives the rows, and its
 * isSelected list, read at the same position, ticks each box. getCount dereferences the bean, so
 * setData must run before the list view asks for a count. Rows are recycled through a
 * ButterKnife-bound ViewHolder kept in each view's tag.
 */
package com.velvotia.saas._ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas.jbean.product.SolrFacetBean;

import java.lang.ref.WeakReference;

public class ProductListFilterAttributeDetailsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private WeakReference<Context> ctx;
    private SolrFacetBean attributeBean;

    public ProductListFilterAttributeDetailsAdapter(WeakReference<Context> context) {
        // The inflater is built once from the referenced context, so that context must still be
        // alive when the adapter is constructed.
        inflater = LayoutInflater.from(context.get());
        ctx = context;
    }

    public void setData(SolrFacetBean attributeBean) {
        this.attributeBean = attributeBean;
    }

    @Override
    public int getCount() {
        return attributeBean.getFacetValue().length;
    }

    @Override
    public Object getItem(int position) {
        return attributeBean.getFacetValue()[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.productlist_filter_attribute_details_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.productlist_filter_attribute_details_label.setText(attributeBean.getFacetValue()[position]);
        // isSelected needs at least as many entries as facetValue. Setting the box in both
        // branches keeps a recycled row from showing an earlier row's tick.
        if (attributeBean.getIsSelected().get(position)) {
            holder.productlist_filter_attribute_details_arrow.setChecked(true);
        } else {
            holder.productlist_filter_attribute_details_arrow.setChecked(false);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.productlist_filter_attribute_details_label)
        TextView productlist_filter_attribute_details_label;
        @InjectView(R.id.productlist_filter_attribute_details_arrow)
        CheckBox productlist_filter_attribute_details_arrow;

        /**
         * ButterKnife fills the two annotated fields from the row view as soon as the holder is
         * created.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
