/*
 * Lets the user create or edit a delivery address, or delete an existing one, and then reports the
 * outcome to the hosting activity. The constructor picks the mode from whether an address is
 * passed in. onActivityCreated fills the form and wires the click handlers, and onClick routes to
 * region picking, saving, deleting or going back. Save and delete send Volley requests whose
 * listeners post numbered messages to mHandler. The handler closes the loading dialog and then
 * updates the region text, shows a failure toast, or sets result code 6 and finishes the activity.
 * The shared bean holds the address being edited and collects both region picks and form input.
 */
package com.velvotia.saas._ui.p_center.address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.AddMemberAddressResultBean;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ReceiveAddress_Edit extends RootBaseFragment implements View.OnClickListener {

	@InjectView(R.id.common_editAddress_address)
	TextView common_editAddress_address;
	@InjectView(R.id.common_editAddress_receive)
	EditText common_editAddress_receive;
	@InjectView(R.id.common_editAddress_mobile)
	EditText common_editAddress_mobile;
	@InjectView(R.id.common_editAddress_tel)
	EditText common_editAddress_tel;
	@InjectView(R.id.common_editAddress_addressName)
	EditText common_editAddress_detailAddress;
	@InjectView(R.id.common_editAddress_zip)
	EditText common_editAddress_zip;
	@InjectView(R.id.common_editAddress_setDefault)
	ToggleButton common_editAddress_setDefault;
	@InjectView(R.id.common_editAddress_setDefault_layout)
	RelativeLayout common_editAddress_setDefault_layout;

	@InjectView(R.id.address_edit_delete)
	TextView address_edit_delete;
	@InjectView(R.id.address_edit_header_back)
	LinearLayout address_edit_header_back;

	private FragmentHelper fh;
	private FragmentManager fm;
	private boolean isNewAddress; // 是否是新地址
	/**
	 * Address being edited; saveAddress writes the form values into it, and within this fragment
	 * its region fields change only through message 70.
	 */
	private SsoMemberAddress bean;
	private boolean isLastAddress; // 是否是最后一条地址

	private String isDefaultAddress;

	/**
	 * No-argument constructor; it sets none of the fields, which keep their default values unless
	 * the constructor below is used instead.
	 */
	public ReceiveAddress_Edit() {

	}

	/**
	 * @param editAddress
	 *            该参数为空则为新建默认地址，否则为修改收货地址
	 * @param b
	 *            true 该地址为最后一条地址 false 不是最后一条地址
	 */
	@SuppressLint("ValidFragment")
	public ReceiveAddress_Edit(FragmentHelper fh, SsoMemberAddress editAddress, boolean b, FragmentManager fm) {
		this.fh = fh;
		this.fm = fm;
		// A null address selects create mode, with a fresh SsoMemberAddress and default flag "0".
		// Otherwise the passed object itself becomes bean and is edited in place.
		if (editAddress == null) {
			this.isNewAddress = true;
			this.bean = new SsoMemberAddress();
			isDefaultAddress = "0";
		} else {
			this.isNewAddress = false;
			this.bean = editAddress;
			this.isDefaultAddress = editAddress.getIsDefault();
			isLastAddress = b;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, so root layout attributes are not resolved against the
		// container; the inject call then fills the @InjectView fields.
		View view = inflater.inflate(R.layout.common_receiveaddress_edit_b2c, null);
		ButterKnife.inject(this, view);

		setHeaderName("编辑收货地址", this, true);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Create mode starts with the default toggle off and hides the delete link, because a new
		// address has no stored id to delete.
		if (isNewAddress) {
			common_editAddress_setDefault.setChecked(false);
			common_editAddress_setDefault_layout.setVisibility(RelativeLayout.VISIBLE);
			address_edit_delete.setVisibility(View.GONE);
		} else {
			String addressStr_p, addressStr_c, addressStr_a, addressStr_s;
			if (bean != null) {
				if (null != bean.getProvince()) {
					addressStr_p = bean.getProvince();
				} else {
					addressStr_p = "";
				}
				if (null != bean.getCity()) {
					addressStr_c = bean.getCity();
				} else {
					addressStr_c = "";
				}
				if (null != bean.getArea()) {
					addressStr_a = bean.getArea();
				} else {
					addressStr_a = "";
				}
				if (null != bean.getSubdistrict()) {
					addressStr_s = bean.getSubdistrict();
				} else {
					addressStr_s = "";
				}
			} else {
				addressStr_p = "";
				addressStr_c = "";
				addressStr_a = "";
				addressStr_s = "";
			}
			// Parts are joined with no separator and nulls become empty, e.g. province "P", city
			// null, area "A", subdistrict "S" gives "PAS".
			String strAddressStr = addressStr_p + addressStr_c + addressStr_a + addressStr_s;
			common_editAddress_address.setText(strAddressStr);
			common_editAddress_detailAddress.setText(bean.getAddressName());
			common_editAddress_receive.setText(bean.getReceiver());
			common_editAddress_mobile.setText(bean.getMobile());
			common_editAddress_tel.setText(bean.getTel());
			common_editAddress_zip.setText(bean.getZip());

			// Only the string "1" turns the toggle on; any other value leaves it off.
			common_editAddress_setDefault.setChecked(bean.getIsDefault().equals("1") ? true : false);
		}

		((Button) getActivity().findViewById(R.id.common_editAddress_saveBtn)).setOnClickListener(this);
		((RelativeLayout) getActivity().findViewById(R.id.common_editAddress_address_layout)).setOnClickListener(this);
		address_edit_header_back.setOnClickListener(this);
		address_edit_delete.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast: receiver, chosen
	 * city, at least one phone number, mobile format, landline format, detailed address. Only
	 * after all pass is the form written into bean and sent.
	 */
	private void saveAddress() {

		String strName = common_editAddress_receive.getText().toString().trim();
		if (strName.equals("")) {
			TT.showShort(getActivity(), "收货人必填");
			return;
		} else {
			// 判断地址是否选择
			if (bean.getCity() == null || bean.getCity().equals("")) {
				TT.showShort(getActivity(), "请选择地址");
				return;
			} else {
				// Unlike receiver, zip and detail, the phone fields are not trimmed, so a value of
				// only spaces counts as filled and goes on to the format check.
				String strMobile = common_editAddress_mobile.getText().toString();
				String strTel = common_editAddress_tel.getText().toString();
				// An empty number skips its format check. For example, an empty mobile with a
				// valid landline passes, while an invalid mobile fails even when the landline is
				// valid.
				if (strMobile.equals("") && strTel.equals("")) {
					TT.showShort(getActivity(), "手机号和固定电话必须选填一项");
					return;
				} else if (!strMobile.equals("") && !ValidationUtil.isMobileNum(strMobile)) {

					TT.showShort(getActivity(), "手机号码格式不正确");
					return;
				} else if (!strTel.equals("") && !ValidationUtil.isTelNum(strTel)) {

					TT.showShort(getActivity(), "固定电话格式不正确");
					return;
				} else {
					String detailsAddress = common_editAddress_detailAddress.getText().toString().trim();
					if (detailsAddress.equals("")) {
						TT.showShort(getActivity(), "请填写详细收货地址，否则您将无法收到您的商品");
					} else {
						String strZip = common_editAddress_zip.getText().toString().trim();

						// bean takes the form values before the request goes out; message 5 later
						// returns this same bean as the edit result.
						bean.setReceiver(strName);
						bean.setZip(strZip == null ? "" : strZip);
						bean.setMobile(strMobile == null ? "" : strMobile);
						bean.setTel(strTel == null ? "" : strTel);
						bean.setIsDefault(common_editAddress_setDefault.isChecked() ? "1" : "0");
						bean.setAddressName(detailsAddress);

						// The dialog is closed on each outcome: by the listeners on failure, or by
						// mHandler, which dismisses it before handling any message.
						showLoadDialog();

						// Null region parts are sent as empty strings, and isDefault is read from
						// the toggle again, giving the same "1" or "0" stored in bean.
						Map<String, String> params = new HashMap<String, String>();
						params.put("receiver", strName);
						params.put("province", bean.getProvince() == null ? "" : bean.getProvince());
						params.put("city", bean.getCity() == null ? "" : bean.getCity());
						params.put("area", bean.getArea() == null ? "" : bean.getArea());
						params.put("addressName", bean.getAddressName() == null ? "" : bean.getAddressName());
						params.put("zip", strZip);
						params.put("mobile", strMobile);
						params.put("tel", strTel);
						params.put("isDefault", common_editAddress_setDefault.isChecked() ? "1" : "0");
						params.put("subdistrict", bean.getSubdistrict() == null ? "" : bean.getSubdistrict());

						if (isNewAddress) { // 添加地址
							String url = InterfaceURL.addMemberAddress;
							JsonBeanRequest<AddMemberAddressResultBean> userRequest = new JsonBeanRequest<AddMemberAddressResultBean>(url, params, AddMemberAddressResultBean.class, new Response.Listener<AddMemberAddressResultBean>() {
								@Override
								public void onResponse(AddMemberAddressResultBean response) {
									// Result "1" means success; the reply travels to mHandler as
									// message 66 so the address it carries can be returned to the
									// activity.
									if ("1".equals(response.getResult())) {
										Message msg = new Message();
										msg.what = 66;
										msg.obj = response;
										mHandler.sendMessage(msg);
									} else {
										dismissLoadDialog();
										TT.showShort(getActivity(), "收货地址保存失败");
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									System.out.println("fail");
									dismissLoadDialog();
									TT.showShort(getActivity(), "收货地址保存失败");
								}
							});
							addToRequestQueue(userRequest);
						} else { // 修改地址
							String url = InterfaceURL.updateMemberAddress;
							// Edit mode adds the stored address id, the only parameter that
							// differs from create mode, and posts to the update URL instead.
							params.put("addressId", bean.getAddressId().toString());
							JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class, new Response.Listener<BaseBean>() {
										@Override
										public void onResponse(BaseBean response) {
											if ("1".equals(response.getResult())) {
												// An update reply carries no address, so message 5
												// returns the local bean instead.
												mHandler.sendEmptyMessage(5);
											} else {
												dismissLoadDialog();
												TT.showShort(getActivity(), "收货地址保存失败");
											}
										}
									}, new Response.ErrorListener() {
										@Override
										public void onErrorResponse(VolleyError error) {
											System.out.println("fail");
											dismissLoadDialog();
											TT.showShort(getActivity(), "收货地址保存失败");
										}
									});
							addToRequestQueue(userRequest);
						}
					}
				}
			}
		}
	}

	/**
	 * 删除收货地址
	 * 
	 * @param stDelete
	 */
	private void deleteAddress(String stDelete) {

		// Posts the address id to the delete URL; success and refusal both go through mHandler as
		// 72 and 73, whose handling closes the dialog.
		showLoadDialog();
		String url = InterfaceURL.deleteMemberAddress;

		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", stDelete);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class, new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						if ("1".equals(response.getResult())) {
							mHandler.sendEmptyMessage(72);
						} else {
							mHandler.sendEmptyMessage(73);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network error only closes the dialog and, unlike a refusal (73), shows
						// no toast.
						System.out.println("fail");
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.address_edit_header_back:
			fh.pop(fm);
			break;
		// 地址编辑
		case R.id.common_editAddress_address_layout:
			// Passes mHandler to ReceiveAddress_New, giving the picker a way to post messages to
			// this fragment; case 70 is where an SsoMemberAddress is taken from msg.obj.
			fh.add(R.id.content_frame, new ReceiveAddress_New(fh, mHandler), getFragmentManager());
			break;
		// 收货人、电话、邮编、默认设置
		case R.id.common_editAddress_saveBtn:
			saveAddress();
			break;
		case R.id.address_edit_delete:
			// Reachable only in edit mode, where bean has an id, because onActivityCreated hides
			// this link for a new address.
			deleteAddress(bean.getAddressId().toString());
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the injected view fields through the injector's reset.
		ButterKnife.reset(this);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
	 * Every message dismisses the dialog first, including 70, which is not a network reply.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {

			// Edit success: returns the updated bean under "address" with result code 6, finishes
			// the activity and also pops this fragment.
			case 5:
				Intent editIntent = new Intent();
				editIntent.putExtra("address", bean);
				getActivity().setResult(6, editIntent);
				getActivity().finish();
				fh.pop(fm);
				break;
			case 66:
				Intent intent = new Intent();
				// Create success returns the address from the server's reply, not the local bean.
				intent.putExtra("address", ((AddMemberAddressResultBean) msg.obj).getMemberAddress());
				getActivity().setResult(6, intent);
				getActivity().finish();
				break;
			case 70: // 修改地址 (添加回调地址)
				// Copies only the four region parts into bean, leaving the other form fields
				// untouched, then rebuilds the region text the same way onActivityCreated does.
				SsoMemberAddress tempAddress = (SsoMemberAddress) msg.obj;
				bean.setProvince(tempAddress.getProvince());
				bean.setCity(tempAddress.getCity());
				bean.setArea(tempAddress.getArea());
				bean.setSubdistrict(tempAddress.getSubdistrict());

				String addressStr_p, addressStr_c, addressStr_a, addressStr_s;
				if (bean != null) {
					if (null != bean.getProvince()) {
						addressStr_p = bean.getProvince();
					} else {
						addressStr_p = "";
					}
					if (null != bean.getCity()) {
						addressStr_c = bean.getCity();
					} else {
						addressStr_c = "";
					}
					if (null != bean.getArea()) {
						addressStr_a = bean.getArea();
					} else {
						addressStr_a = "";
					}
					if (null != bean.getSubdistrict()) {
						addressStr_s = bean.getSubdistrict();
					} else {
						addressStr_s = "";
					}
				} else {
					addressStr_p = "";
					addressStr_c = "";
					addressStr_a = "";
					addressStr_s = "";
				}

				String strAddressStr = addressStr_p + addressStr_c + addressStr_a + addressStr_s;
				common_editAddress_address.setText(strAddressStr);

				break;
			case 72:
				// Delete success reports result code 6 with no data intent.
				getActivity().setResult(6, null);
				getActivity().finish();
				break;
			case 73:
				TT.showShort(getActivity(), "收货地址删除失败");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Start and end calls are paired across onResume and onPause under the same names, so both
		// analytics services time each visit to this screen.
		MobclickAgent.onPageStart("修改收货地址"); // 统计页面
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_modify_address));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("修改收货地址");
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_modify_address));
	}
}
