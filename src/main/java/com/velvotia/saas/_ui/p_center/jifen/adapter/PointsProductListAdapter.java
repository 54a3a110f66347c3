/*
 * Fills one row of the points product list from a PointPrtEntityExtBean. The row shows the title,
 * the point price, the struck-through cash price and the image. The exchange button depends on SKU
 * stock and the user's balance, which is set with setPoints. A click on an enabled button sends
 * the row position to the handler given in the four-argument constructor.
 */
package com.velvotia.saas._ui.p_center.jifen.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.jifen.PointPrtEntityExtBean;

import java.math.BigDecimal;
import java.util.List;

public class PointsProductListAdapter extends
		CommonAdapter<PointPrtEntityExtBean> {
	private static final String TAG = "PointsProductListAdapter";
	/**
	 * Only the four-argument constructor sets this, so use that constructor wherever exchange
	 * buttons can be enabled and clicked.
	 */
	private Handler mHandler;
	/**
	 * The user's current point balance, compared with each product's price.
	 */
	private BigDecimal cPoints;

	public PointsProductListAdapter(Context context,
			List<PointPrtEntityExtBean> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	public void setPoints(BigDecimal cPoints) {
		this.cPoints = cPoints;
	}

	public PointsProductListAdapter(Context context,
			List<PointPrtEntityExtBean> mDatas, int itemLayoutId, Handler mHandler) {
		super(context, mDatas, itemLayoutId);
		this.mHandler = mHandler;
	}

	@Override
	public void convert(final ViewHolder helper, final PointPrtEntityExtBean item) {
		helper.setText(R.id.productlist_productName, item.getEntity()
				.getPrtTitle());
		// The SKU sale price takes priority; the entity's point price is used only when there is
		// no SKU or no sale price.
		if (item.getSku() != null && item.getSku().getPrtSalePoint() != null) {
			helper.setText(R.id.productlist_point, item.getSku()
					.getPrtSalePoint().toString() + "积分");
		} else {
			helper.setText(R.id.productlist_point, item.getEntity()
					.getPrtPoint().toString() + "积分");
		}
		helper.setText(R.id.productlist_price, "¥"
				+ item.getEntity().getPrtPrice().toString());
		helper.setTextPaintDelete(R.id.productlist_price);
		helper.setNetworkImageResource(R.id.productlist_productImage,
				R.drawable.common_async_image_default, true);
		helper.setNetworkImageResource(R.id.productlist_productImage,
				R.drawable.common_async_image_default, false);
		// The image URL is ApplicationGlobal.imgUrl followed by the entity's fpath1.
		helper.setNetworkImageByUrl(R.id.productlist_productImage,
				ApplicationGlobal.imgUrl + item.getEntity().getFpath1());

		// The button is enabled only when the SKU has stock and the shown point price does not
		// exceed cPoints. For example, 500 against a balance of 300 shows 积分不足. setPoints must be
		// called before rows with stock are bound.
		if (item.getSku() != null && item.getSku().getPrtAmount() > 0) {
			Button btn;
			BigDecimal needPoint = item.getSku().getPrtSalePoint() != null
					? item.getSku().getPrtSalePoint()
					: item.getEntity().getPrtPoint();
			if (needPoint.compareTo(cPoints) > 0) {
				helper.setText(R.id.productlist_btn, "积分不足");
				helper.setEnable(R.id.productlist_btn, false);
			} else {
				helper.setText(R.id.productlist_btn, "兑换");
				helper.setEnable(R.id.productlist_btn, true);
				btn = (Button) helper.getView(R.id.productlist_btn);
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The message has what 10 and the row position as obj, so the handler must
						// match 10 and read obj as the position.
						Message msg = new Message();
						msg.what = 10;
						msg.obj = helper.getPosition();
						mHandler.sendMessage(msg);
					}
				});
			}
		} else {
			// A missing SKU or a stock of zero disables the button.
			helper.setEnable(R.id.productlist_btn, false);
			helper.setText(R.id.productlist_btn, "已兑完");
		}
	}
}
