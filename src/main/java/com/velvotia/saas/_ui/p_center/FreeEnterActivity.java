/*
 * Screen where a user enters a company name, a contact name and a mobile number and submits them
 * as a join request. onCreate inflates the layout and lets ButterKnife fill the view fields. It
 * then wires the header's extra button to a confirmed phone call and the commit button to
 * submitShopJoin. That method validates the input, posts it with Volley and passes the outcome
 * through mHandler, which closes the loading dialog and either finishes the screen or shows the
 * server message. onResume and onPause report page start and end to two analytics services.
 */
package com.velvotia.saas._ui.p_center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FreeEnterActivity extends RootbaseFragmentActivity implements
		View.OnClickListener {

	@InjectView(R.id.free_edit_company)
	EditText edit_company;

	@InjectView(R.id.free_edit_name)
	EditText edit_name;

	@InjectView(R.id.free_edit_phone)
	EditText edit_phone;

	@InjectView(R.id.free_enter_btn_commit)
	Button btn_commit;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_enter);
		// Must follow setContentView, because the injector looks up the four views in the inflated
		// layout and fails if they are not there yet.
		ButterKnife.inject(this);

		// Passes this activity as the header listener; its onClick below finishes the screen for
		// the header_back id.
		setHeaderName("商家入驻", this, true);
		findViewById(R.id.header_more).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						Logger.e("打电话");
						new SweetAlertDialog(FreeEnterActivity.this,
								SweetAlertDialog.WARNING_TYPE)
								.setTitleText("确认拨打?")
								.setContentText("将调用系统拨号400-000-0000")
								.setConfirmClickListener(

								new SweetAlertDialog.OnSweetClickListener() {

									@Override
									public void onClick(SweetAlertDialog sDialog) {
										// The dialog is dismissed before the call starts;
										// ACTION_CALL dials directly rather than opening the
										// dialer, and Android requires the CALL_PHONE permission
										// for it.
										sDialog.dismiss();
										startActivity(new Intent(
												Intent.ACTION_CALL, Uri
														.parse("tel:4000000000")));
									}
								}).setConfirmText("拨打").setCancelText("取消")
								.show();
					}
				});

		btn_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				submitShopJoin();
			}
		});

	}

	private void submitShopJoin() {

		// Inputs are trimmed, so a field holding only spaces counts as empty.
		String cCompanyName = edit_company.getText().toString().trim();
		String linkMan = edit_name.getText().toString().trim();
		String phone = edit_phone.getText().toString().trim();

		// Checks run in order and only the first failure is toasted: for example, an empty company
		// name plus a bad phone number shows just the company prompt.
		if (StringUtil.isEmpty(cCompanyName)) {

			TT.showShort(this, "请输入企业名称");
		}

		else if (StringUtil.isEmpty(linkMan)) {

			TT.showShort(this, "请输入联系人名称");
		}

		else if (!ValidationUtil.isMobileNum(phone)) {

			TT.showShort(this, "请输入正确的手机号码");
		}

		else {
			// This loading dialog is closed only in mHandler, which both the response listener and
			// the error listener reach by sending a message.
			showLoadDialog();

			String url = null;
			Map<String, String> params = new HashMap<String, String>();
			params.put("cCompanyName", cCompanyName);
			params.put("linkMan", linkMan);
			params.put("phone", phone);

			url = InterfaceURL.submitShopJoin;

			JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
					url, params, BaseBean.class,
					new Response.Listener<BaseBean>() {
						@Override
						public void onResponse(BaseBean response) {

							// Result "1" means success, and the whole bean goes to the handler as
							// what 1. Any other result, null included, sends the server's message
							// text as what 2.
							if ("1".equals(response.getResult())) {

								Message msg = new Message();
								msg.what = 1;
								msg.obj = response;
								mHandler.sendMessage(msg);

							} else {

								Message msg = new Message();
								msg.what = 2;
								msg.obj = response.getMsg();
								mHandler.sendMessage(msg);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							// Code 115 matches no case in mHandler, so it only dismisses the
							// loading dialog and shows no toast.
							mHandler.sendEmptyMessage(115);
							System.out.println("fail");
						}
					});
			addToRequestQueue(userRequest);
		}
	}

	/**
	 * Created as a field on the main thread, so messages are handled on the UI thread, where
	 * dialogs and toasts may be touched. Every message dismisses the loading dialog before the
	 * switch.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissLoadDialog();

			switch (msg.what) {
			case 1:

				TT.showShort(getApplicationContext(), "商家入驻申请成功");

				// On success the screen closes right after the toast.
				FreeEnterActivity.this.finish();
				break;

			case 2:
				TT.showShort(getApplicationContext(), msg.obj.toString());
				break;

			default:
				break;

			}

		}
	};

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause ends the same class_supply page name, so each analytics service sees a matching
		// start and end pair.
		MobclickAgent.onPageStart(getResources().getString(R.string.class_supply));
		MobclickAgent.onResume(this); // 统计时长
		StatService.onPageStart(this, getResources().getString(R.string.class_supply));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_supply));
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_supply));
	}

}
