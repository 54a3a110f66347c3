/*
 * Only a named subtype of MeasureListView, passing both the code constructor and the XML-inflation
 * constructor straight through.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.content.Context;
import android.util.AttributeSet;

import com.velvotia.saas._ui._widget.MeasureListView;

/**
 * 物流信息列表：嵌在列表项中，按全部内容高度显示（同 MeasureListView）
 */
public class ExpressListView extends MeasureListView {
	public ExpressListView(Context context) {
		super(context);
	}

	public ExpressListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
