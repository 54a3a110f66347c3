/*
 * Binds cable search results into item_findcable rows and opens CableDetailsActivity from each
 * row's price button. convert fills four text views from a CableResultItemBean: name from the
 * model, model from the voltage, length from the spec and money from the price.
 */
package com.velvotia.saas.ui.findpower;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvotia.saas.R;
import com.velvotia.saas.ui.cable.bean.CableResultItemBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<CableResultItemBean> {
	public NewsAdapter(List<CableResultItemBean> data) {
		super(R.layout.item_findcable, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, final CableResultItemBean model) {
		baseViewHolder.setText(R.id.name, model.getModel())
				.setText(R.id.model, model.getVoltage())
				.setText(R.id.length, model.getSpec())
				.setText(R.id.money, model.getpPrice());
		Button bt_price=(Button)baseViewHolder.getView(R.id.bt_price);
		// A new listener is set on every bind, so a reused row opens the item it now shows. The
		// detail screen receives the product id, fixed paging values "1" and "10", and the model,
		// spec and voltage.
		bt_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, CableDetailsActivity.class)
						.putExtra("cableProductId", model.getCableProductId())
						.putExtra("pageNum", "1")
						.putExtra("rows", "10")
						.putExtra("model_a", model.getModel())
						.putExtra("spec_a", model.getSpec())
						.putExtra("voltage_a", model.getVoltage()));
			}
		});
	}
}
