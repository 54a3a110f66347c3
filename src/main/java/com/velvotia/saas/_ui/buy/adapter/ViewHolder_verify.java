/*
 * Holds the views of a pending-review row; the constructor fills every annotated field from the
 * given row view by id, so the adapter can write to them straight away.
 */
package com.velvotia.saas._ui.buy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;

class ViewHolder_verify {
    @InjectView(R.id.tv_product_buy_verify)
    TextView tvProductBuyVerify;
    @InjectView(R.id.tv_number_buy_verify)
    TextView tvNumberBuyVerify;
    @InjectView(R.id.tv_size_buy_verify)
    TextView tvSizeBuyVerify;
    /**
     * The container that the adapter attaches the detail-opening click listener to.
     */
    @InjectView(R.id.ll_buy_verify)
    LinearLayout ll_buy_verify;
    @InjectView(R.id.tv_contentTitle_buy_orderlist)
    TextView tv_contentTitle_buy_orderlist;



    ViewHolder_verify(View view) {
        ButterKnife.inject(this, view);
    }
}
