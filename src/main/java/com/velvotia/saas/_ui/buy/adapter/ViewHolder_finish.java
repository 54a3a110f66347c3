/*
 * Holds the views of a completed-order row; the constructor fills every annotated field from the
 * given row view by id, so the fields are usable right after construction.
 */
package com.velvotia.saas._ui.buy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;

class ViewHolder_finish {
    @InjectView(R.id.tv_product_buy_finish)
    TextView tvProductBuyFinish;
    @InjectView(R.id.tv_number_buy_finish)
    TextView tvNumberBuyFinish;
    @InjectView(R.id.tv_size_buy_finish)
    TextView tvSizeBuyFinish;
    /**
     * The container that the adapter attaches the detail-opening click listener to.
     */
    @InjectView(R.id.ll_buy_finish)
    LinearLayout ll_buy_finish;
    @InjectView(R.id.tv_contentTitle2_buy_orderlist)
    TextView tv_contentTitle2_buy_orderlist;


    ViewHolder_finish(View view) {
        ButterKnife.inject(this, view);
    }
}
