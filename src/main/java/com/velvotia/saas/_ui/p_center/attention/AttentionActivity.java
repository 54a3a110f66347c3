/*
 * Hosts the product and shop fragments in one container and switches between them by showing one
 * and hiding the other, so each keeps its own state. Tab clicks call show, which also recolours
 * the tab labels. The current field records the visible tab and decides which confirmation text
 * and which broadcast action the clear button uses. The clear button only asks for confirmation
 * and sends a broadcast; this activity removes nothing itself.
 */
package com.velvotia.saas._ui.p_center.attention;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.attention.fragment.CompanyAttentionFragment;
import com.velvotia.saas._ui.p_center.attention.fragment.ProductAttentionFragment;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.BroadCastManager;

/**
 * 我的关注：关注的商品 / 店铺两个标签，可清空当前标签的关注
 */
public class AttentionActivity extends RootbaseFragmentActivity implements View.OnClickListener {
	private final Fragment[] fragments = {new ProductAttentionFragment(), new CompanyAttentionFragment()};
	private TextView[] tabs;
	/**
	 * Starts at -1 so the first show(0) is not skipped by the same-tab check.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		setHeaderName("我的关注", this, true);
		tabs = new TextView[]{(TextView) findViewById(R.id.attention_tab_product), (TextView) findViewById(R.id.attention_tab_company)};
		for (TextView tab : tabs) tab.setOnClickListener(this);
		findViewById(R.id.attention_clear).setOnClickListener(this);
		// After recreation the FragmentManager already holds the old fragments under their tags;
		// reusing them keeps show from adding a second copy to the container.
		if (savedInstanceState != null) {
			for (int i = 0; i < fragments.length; i++) {
				Fragment restored = getSupportFragmentManager().findFragmentByTag("attention_" + i);
				if (restored != null) fragments[i] = restored;
			}
		}
		show(0);
	}

	private void show(int index) {
		if (index == current) return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Each fragment is added only once, under the tag that onCreate looks up after recreation.
		if (!fragments[index].isAdded()) ft.add(R.id.attention_content, fragments[index], "attention_" + index);
		ft.show(fragments[index]);
		for (int i = 0; i < fragments.length; i++) {
			if (i != index && fragments[i].isAdded()) ft.hide(fragments[i]);
		}
		// Allowing state loss lets a tab switch go through even after the activity's state has
		// been saved.
		ft.commitAllowingStateLoss();
		current = index;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(Color.parseColor(i == index ? "#3d9cfc" : "#333333"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.attention_tab_product:
			show(0);
			break;
		case R.id.attention_tab_company:
			show(1);
			break;
		case R.id.attention_clear:
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("清空")
					.setContentText(current == 0 ? "是否清空关注的商品？" : "是否清空关注的店铺？")
					.setConfirmText("确定").setCancelText("取消")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
							BroadCastManager.getInstance().sendBroadCast(getApplicationContext(),
									new Intent(current == 0 ? "attention_product_fragment" : "attention_company_fragment"));
						}
					}).show();
			break;
		default:
			break;
		}
	}
}
