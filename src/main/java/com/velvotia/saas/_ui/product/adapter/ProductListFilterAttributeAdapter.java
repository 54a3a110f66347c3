/*
 * Shows each search facet as a filter row, with the facet's name beside the name of the value
 * chosen for it, written through CommonAdapter's convert callback.
 */
package com.velvotia.saas._ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.product.SolrFacetBean;

import java.util.List;

public class ProductListFilterAttributeAdapter extends CommonAdapter<SolrFacetBean>  {
    private static final String TAG = "PointsProductListAdapter";
    private LayoutInflater inflater;
    private Context ctx;
    private List<SolrFacetBean> attributesList;

    public ProductListFilterAttributeAdapter(Context context, List<SolrFacetBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        
    }

    /**
     * Stores the list only in this class's field; convert receives rows from the list held by
     * CommonAdapter.
     */
    public void setData(List<SolrFacetBean> attributesList){
        this.attributesList = attributesList;
    }

    @Override
    public void convert(ViewHolder helper, SolrFacetBean item) {
        // Both texts come straight from the bean, so a facet with no choice shows whatever
        // getSelectedFacetName returns.
        helper.setText(R.id.productlist_filter_attribute_label, item.getFacetCName());
        helper.setText(R.id.productlist_filter_attribute_selected, item.getSelectedFacetName());
    }
}
