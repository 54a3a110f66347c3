/*
 * Holds the views of a status-2 row, whose layout differs from the completed one; the constructor
 * fills every annotated field from the given row view by id, ready for the adapter.
 */
package com.velvotia.saas._ui.buy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;

class ViewHolder_verifyAndfinish {
    @InjectView(R.id.tv_product_buy_finish2)
    TextView tvProductBuyFinish2;
    @InjectView(R.id.tv_number_buy_finish2)
    TextView tvNumberBuyFinish2;
    @InjectView(R.id.tv_size_buy_finish2)
    TextView tvSizeBuyFinish2;
    /**
     * The container that the adapter attaches the detail-opening click listener to.
     */
    @InjectView(R.id.ll_buy_finish2)
    LinearLayout ll_buy_finish2;
    @InjectView(R.id.tv_contentTitle2_buy_orderlist2)
    TextView tv_contentTitle2_buy_orderlist2;




    ViewHolder_verifyAndfinish(View view) {
        ButterKnife.inject(this, view);
    }
}
