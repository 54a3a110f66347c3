/*
 * Fragment that shows the member's saved delivery addresses and lets the user add, edit, delete or
 * pick one as the default. Each network request shows a loading dialog, and its success listener
 * posts a message code to mHandler. The handler dismisses the dialog and then rebuilds the list,
 * shows a toast or sends a follow-up request. Codes 11, 12 and 13 carry a list position in msg.obj
 * and are resolved against the shared addressList. Tapping a row returns that address to the
 * hosting activity and finishes it.
 */
package com.velvotia.saas._ui.p_center.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.address.adapter.P_ReceiveAddressAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.jbean.p_center.AddressListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P_ReceiveAddress_List extends RootBaseFragment implements
		View.OnClickListener {

	@InjectView(R.id.addressList)
	ListView addressListView;
	@InjectView(R.id.addressList_btn_new)
	Button addressList_btn_new;
	@InjectView(R.id.address_list_header_back)
	LinearLayout address_list_header_back;

	/**
	 * Only the one-argument constructor sets this field; the no-argument constructor leaves it
	 * null, yet the back button, the new button, edits and the adapter all use it.
	 */
	private FragmentHelper fh;

	public P_ReceiveAddress_List() {
	}

	@SuppressLint("ValidFragment")
	public P_ReceiveAddress_List(FragmentHelper fh) {
		this.fh = fh;
	}

	private P_ReceiveAddressAdapter adapter;
	/**
	 * Replaced as a whole on each successful fetch (code 64); every position from the adapter or a
	 * row click indexes into it, so it must match what the list shows.
	 */
	private List<SsoMemberAddress> addressList;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_receiveaddress_list, null);
		// Fills the three @InjectView fields through the generated injector; this must happen
		// before onActivityCreated attaches listeners to them.
		ButterKnife.inject(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addressList_btn_new.setOnClickListener(this);
		address_list_header_back.setOnClickListener(this);
		getAddressList();
	}

	private void initAddressList() {
		// The adapter gets mHandler, fh and the fragment manager; the handler's cases 11, 12 and
		// 13 expect a position string in msg.obj.
		adapter = new P_ReceiveAddressAdapter(getActivity(), addressList,
				R.layout.common_receive_address_item_p, mHandler, fh,getFragmentManager());
		adapter.setData(addressList);
		addressListView.setAdapter(adapter);

		addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent();
				// The chosen address is sent back under the extra key "address" with result code
				// 3, then the whole activity finishes.
				it.putExtra("address", (Serializable) addressList.get(position));
				getActivity().setResult(3, it);
				getActivity().finish();

			}
		});
	}

	// 获得地址列表
	private void getAddressList() {
		// Dismissed either by the error listener or at the top of handleMessage once a response
		// arrives.
		showLoadDialog();
		String url = InterfaceURL.addressList;
		Map<String, String> params = new HashMap<String, String>();
		JsonBeanRequest<AddressListResultBean> userRequest = new JsonBeanRequest<AddressListResultBean>(
				url, params, AddressListResultBean.class,
				new Response.Listener<AddressListResultBean>() {

					@Override
					public void onResponse(AddressListResultBean response) {
						// A result of "1" means success. Any other result posts 65, which detaches
						// the adapter so the list shows empty.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 64;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 65;
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// The error path sends no message, so it must dismiss the dialog itself.
						dismissLoadDialog();
						TT.showShort(getActivity(), "网络异常");
					}
				});
		addToRequestQueue(userRequest);
	}

	// 根据编号删除送货地址
	private void deleteAddress(String addressId) {
		showLoadDialog();
		StatService.onEvent(getActivity(),"10018","10018");
		String url = InterfaceURL.deleteMemberAddress;
		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", addressId);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class, new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						if ("1".equals(response.getResult())) {
							// 72 shows a success toast and reloads the list; 73 only shows a
							// failure toast.
							mHandler.sendEmptyMessage(72);
						} else {
							mHandler.sendEmptyMessage(73);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						System.out.println("fail");
						dismissLoadDialog();
						TT.showShort(getActivity(), "网络异常");
					}
				});
		addToRequestQueue(userRequest);
	}

	// 设置默认地址
	private void setDefault(String addressId) {
		showLoadDialog();
		StatService.onEvent(getActivity(),"10019","10019");
		String url = InterfaceURL.setDefaultMemberAddress;
		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", addressId);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class, new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						if ("1".equals(response.getResult())) {
							// 68 reloads the list so the new default shows; 69 carries the
							// server's message text to toast.
							mHandler.sendEmptyMessage(68);
						} else {
							Message msg = new Message();
							msg.what = 69;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						System.out.println("fail");
						dismissLoadDialog();
						TT.showShort(getActivity(), "网络异常");
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * Every message dismisses the loading dialog first, including 11, 12 and 13, which are not
	 * request responses.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 64:
				addressList = ((AddressListResultBean) msg.obj)
						.getMemberAddressList();
				initAddressList();
				break;
			case 65:
				addressListView.setAdapter(null);
				break;
			case 68:
				getAddressList();
				break;
			case 69:
				TT.showShort(getActivity(), msg.obj.toString());
				break;
			case 72:
				TT.showShort(getActivity(), "收货地址删除成功");
				getAddressList();
				break;
			case 73:
				TT.showShort(getActivity(), "收货地址删除失败");
				break;
			case 12:
				// obj holds a position as a string, for example "2" selects addressList.get(2).
				// That address is deleted only after the user confirms the dialog.
				final int position_d = Integer.parseInt(msg.obj.toString());
				new SweetAlertDialog(getActivity(),
						SweetAlertDialog.WARNING_TYPE).setTitleText("删除")
						.setContentText("是否确定删除这条地址").setConfirmText("确定")
						.setCancelText("取消")
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sDialog) {
								deleteAddress(addressList.get(
										position_d).getAddressId().toString());
								sDialog.dismiss();
							}
						}).show();
				break;
			case 11:
				int position_e = Integer.parseInt(msg.obj.toString());
				// Opens the edit fragment on the address at that position and records an edit
				// event.
				fh.add(R.id.content_frame, new P_ReceiveAddress_Edit(fh,
						addressList.get(position_e)),getFragmentManager());
				StatService.onEvent(getActivity(),"10020","10020");
				break;
			case 13:
				int position_f = Integer.parseInt(msg.obj.toString());
				// Sends the set-default request for the address id at that position; success comes
				// back as 68.
				setDefault(addressList.get(position_f).getAddressId()
						.toString());
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads the list each time this fragment is shown again after being hidden.
		if(!hidden){
			getAddressList();
		}
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.address_list_header_back:
			fh.pop(getFragmentManager());
			break;
		case R.id.addressList_btn_new:// 添加新地址
			// A null address passed to the edit fragment is how a new address is requested here.
			fh.add(R.id.content_frame, new P_ReceiveAddress_Edit(fh, null),getFragmentManager());
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected view fields through the injector's reset.
		ButterKnife.reset(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, under the same page name for both
		// services.
		MobclickAgent.onPageStart("收货地址列表"); // 统计页面
		StatService.onPageStart(getActivity(),getResources().getString(
				R.string.class_address_list));
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("收货地址列表");
		StatService.onPageEnd(getActivity(),getResources().getString(
				R.string.class_address_list));
	}
}
