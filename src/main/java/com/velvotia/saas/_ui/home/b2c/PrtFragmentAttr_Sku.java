/*
 * Shows the selected-spec line of the product page and reports a tap anywhere on it to the host as
 * message 255. content can be set before or after the view exists; show writes it whenever the
 * TextView is there.
 */
package com.velvotia.saas._ui.home.b2c;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.utils.FragmentHelper;

/**
 * 商品详情的规格栏：显示已选规格数量，点击后通知宿主(255)打开规格选择
 */
public class PrtFragmentAttr_Sku extends RootBaseFragment {
	private Handler mHandler;
	private String content;
	private TextView tv_content;

	/**
	 * Used on system re-creation; with no Handler a tap does nothing.
	 */
	public PrtFragmentAttr_Sku() {
	}

	@SuppressLint("ValidFragment")
	public PrtFragmentAttr_Sku(FragmentHelper fh, Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_prt_attr_sku, container, false);
		tv_content = (TextView) view.findViewById(R.id.prt_attr_sku_content);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHandler != null) mHandler.sendEmptyMessage(255);
			}
		});
		// Applies any content that was set before the view was created.
		show();
		return view;
	}

	/** 设置已选规格；null 表示未选择 */
	public void setContent(String content) {
		this.content = content;
		show();
	}

	private void show() {
		// Guards calls to setContent made before onCreateView.
		if (tv_content != null) {
			tv_content.setText(content == null ? "请选择 规格 数量" : "已选：" + content);
		}
	}
}
