/*
 * Binds logistics tracking entries to list rows in a vertical timeline. Each row takes its text
 * and timestamp from the held LogisticsBean's item list at the row's position. Row position, the
 * bean's state and the item count decide which connector lines show, which state icon is used and
 * the text colour. The bean passed at construction or through setData must hold the same items, in
 * the same order, as the adapter's list.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.LogisticsBean;
import com.velvotia.saas.jbean.LogisticsItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 物流跟踪界面ListView使用的Adapter
 * 
 */
public class LogisticsInfoAdapter extends CommonAdapter<LogisticsItemBean> {
	private List<LogisticsItemBean> lists;
	private LayoutInflater inflater;
	private Context ctx;
	private LogisticsBean bean;
	/**
	 * The full pattern parses each stored time string, which the two patterns below then split
	 * into separate date and clock texts.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat sdf_ymd = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf_hms = new SimpleDateFormat("HH:mm:ss");

	public LogisticsInfoAdapter(Context context, List<LogisticsItemBean> mDatas, int itemLayoutId, LogisticsBean lgBean) {
		super(context, mDatas, itemLayoutId);
		ctx = context;
		lists = mDatas;
		bean = lgBean;
	}

	/**
	 * Replaces the bean that convert reads time, context, state and item count from. The list
	 * given to the superclass is left as it is.
	 */
	public void setData(LogisticsBean bean) {
		this.bean = bean;
	}

	@Override
	public void convert(ViewHolder helper, LogisticsItemBean item) {

		try {
			// Time and context come from the bean's items at the row position, not from the item
			// argument. The row's position must therefore be a valid index in the bean's list.
			helper.setText(R.id.common_logistics_time_ymd, sdf_ymd.format(sdf.parse(bean.getLogisticsItems().get(helper.getPosition()).getTime())));
			helper.setText(R.id.common_logistics_time_hms, sdf_hms.format(sdf.parse(bean.getLogisticsItems().get(helper.getPosition()).getTime())));
		} catch (ParseException e) {
			// On a parse failure only the stack trace is printed, and neither time text is set in
			// this call.
			e.printStackTrace();
		}

		// With three items, position 0 hides the top line and position 2 hides the bottom line,
		// while position 1 shows both. The first row is tested first, so a single item never
		// reaches the last-row branch.
		if (helper.getPosition() == 0) {
			helper.setImageViewVisibility(R.id.common_logistics_middle_topLine, View.INVISIBLE);
			helper.setImageViewVisibility(R.id.common_logistics_middle_bottomLine, View.VISIBLE);
			// The state must be a numeric string, or parseInt throws NumberFormatException. State
			// 3 gives the top row the success icon and the logistics_qianshou colour on all three
			// texts.
			if (Integer.parseInt(bean.getState()) == 3) {
				helper.setImageResource(R.id.common_logistics_middle_state, R.drawable.common_logistics_success);
				helper.setTextColor(R.id.common_logistics_context, ctx.getResources().getColor(R.color.logistics_qianshou));
				helper.setTextColor(R.id.common_logistics_time_ymd, ctx.getResources().getColor(R.color.logistics_qianshou));
				helper.setTextColor(R.id.common_logistics_time_hms, ctx.getResources().getColor(R.color.logistics_qianshou));
			} else {
				// A lone item in any other state is drawn like a last row: top line shown, bottom
				// line hidden, progress icon.
				if (bean.getLogisticsItems().size() == 1) {
					helper.setImageViewVisibility(R.id.common_logistics_middle_topLine, View.VISIBLE);
					helper.setImageViewVisibility(R.id.common_logistics_middle_bottomLine, View.INVISIBLE);
					helper.setImageResource(R.id.common_logistics_middle_state, R.drawable.common_logistics_progress);
					helper.setTextColor(R.id.common_logistics_context, ctx.getResources().getColor(R.color.logistics_progress));
					helper.setTextColor(R.id.common_logistics_time_ymd, ctx.getResources().getColor(R.color.logistics_progress));
					helper.setTextColor(R.id.common_logistics_time_hms, ctx.getResources().getColor(R.color.logistics_progress));
				} else {
					// The first of several items in a state other than 3 keeps the inprogress icon
					// and the progress colour.
					helper.setImageViewVisibility(R.id.common_logistics_middle_topLine, View.INVISIBLE);
					helper.setImageViewVisibility(R.id.common_logistics_middle_bottomLine, View.VISIBLE);
					helper.setImageResource(R.id.common_logistics_middle_state, R.drawable.common_logistics_inprogress);
					helper.setTextColor(R.id.common_logistics_context, ctx.getResources().getColor(R.color.logistics_progress));
					helper.setTextColor(R.id.common_logistics_time_ymd, ctx.getResources().getColor(R.color.logistics_progress));
					helper.setTextColor(R.id.common_logistics_time_hms, ctx.getResources().getColor(R.color.logistics_progress));
				}
			}
		} else if (helper.getPosition() == bean.getLogisticsItems().size() - 1) {
			helper.setImageViewVisibility(R.id.common_logistics_middle_topLine, View.VISIBLE);
			helper.setImageViewVisibility(R.id.common_logistics_middle_bottomLine, View.INVISIBLE);
			helper.setImageResource(R.id.common_logistics_middle_state, R.drawable.common_logistics_progress);
			helper.setTextColor(R.id.common_logistics_context, ctx.getResources().getColor(R.color.logistics_progress));
			helper.setTextColor(R.id.common_logistics_time_ymd, ctx.getResources().getColor(R.color.logistics_progress));
			helper.setTextColor(R.id.common_logistics_time_hms, ctx.getResources().getColor(R.color.logistics_progress));
		} else {
			helper.setImageViewVisibility(R.id.common_logistics_middle_topLine, View.VISIBLE);
			helper.setImageViewVisibility(R.id.common_logistics_middle_bottomLine, View.VISIBLE);
			helper.setImageResource(R.id.common_logistics_middle_state, R.drawable.common_logistics_progress);
			helper.setTextColor(R.id.common_logistics_context, ctx.getResources().getColor(R.color.logistics_progress));
			helper.setTextColor(R.id.common_logistics_time_ymd, ctx.getResources().getColor(R.color.logistics_progress));
			helper.setTextColor(R.id.common_logistics_time_hms, ctx.getResources().getColor(R.color.logistics_progress));
		}

		helper.setText(R.id.common_logistics_context, bean.getLogisticsItems().get(helper.getPosition()).getContext());
	}

}
