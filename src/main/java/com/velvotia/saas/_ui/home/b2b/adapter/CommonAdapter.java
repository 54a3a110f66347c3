package com.velvotia.saas._ui.home.b2b.adapter;

import android.content.Context;

import java.util.List;

/** Same adapter as utils.CommonAdapter, under the name some screens import. */
public abstract class CommonAdapter<T> extends com.velvotia.saas._ui.home.b2b.utils.CommonAdapter<T> {
	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}
}
