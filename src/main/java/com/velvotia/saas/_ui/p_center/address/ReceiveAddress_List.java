/*
 * Shows the member's shipping addresses and lets the user add, edit, delete them or make one the
 * default. The list is requested from the server when the activity is created and again each time
 * the fragment becomes visible. Every network reply is turned into a Message on mHandler, and
 * mHandler is also given to the adapter; its switch picks the next step: build the list, open the
 * editor, call the default or delete service, or reload. Messages 71, 10 and 80 carry a list
 * position, so they index whatever addressList holds when they are handled.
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
import com.velvotia.saas._ui.p_center.address.adapter.ReceiveAddressAdapter;
import com.velvotia.saas._ui.zhushou.AssistantCallBack;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.jbean.p_center.AddressListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址列表
 * 
 */
public class ReceiveAddress_List extends RootBaseFragment implements
		View.OnClickListener, AssistantCallBack {
	/**
	 * The hosting activity, cast in onAttach; it is used to close the host when the home row is
	 * tapped.
	 */
	private AssistantCallBack callBack;
	/**收货地址列表*/
	@InjectView(R.id.addressList)
	ListView addressListView;
	/**创建收货地址*/
	@InjectView(R.id.addressList_btn_new)
	Button addressList_btn_new;
	/**收货地址列表头部标题信息*/
	@InjectView(R.id.address_list_header_back)
	LinearLayout address_list_header_back;
	
	@InjectView(R.id.ll_receiveaddress_home)
	LinearLayout ll_receiveaddress_home;

	/**
	 * Rebuilt on every successful list load, since initAddressList runs each time.
	 */
	private ReceiveAddressAdapter adapter;
	/** 当前收货地址ID */
	private String tempAddressId;
	/**
	 * Set only by the two-argument constructor; the no-argument one leaves it null.
	 */
	private FragmentHelper fh;
	/**
	 * Replaced by each successful list response; positions in handler messages point into it.
	 */
	private List<SsoMemberAddress> addressList;
	/**
	 * Read from preferences in each onResume (true when unset) and handed to the adapter.
	 */
	private Boolean defaultAddress;
	/**
	 * Index picked in case 10 and kept until case 68 marks that entry as default.
	 */
	private int position1;
	/**
	 * Public no-argument constructor, as the framework needs to recreate fragments.
	 */
	public ReceiveAddress_List() {
	}

	@SuppressLint("ValidFragment")
	public ReceiveAddress_List(FragmentHelper fh, String addressId) {
		this.fh = fh;
		// A null id becomes "-1", so the adapter always receives a non-null current id.
		this.tempAddressId = addressId==null?"-1":addressId;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host does not implement AssistantCallBack.
		callBack = (AssistantCallBack) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_receiveaddress_list, null);
		// Must come before any use of the injected fields.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// First load runs once the views exist, so the reply can fill the list.
		getAddressList();
		
	}

	/**
	 * Listeners and adapter are set again on every call, which happens after each list load.
	 */
	private void initAddressList() {
		addressList_btn_new.setOnClickListener(this);
		address_list_header_back.setOnClickListener(this);
		ll_receiveaddress_home.setOnClickListener(this);
		adapter = new ReceiveAddressAdapter(getActivity(),
				(addressList),
				R.layout.common_receive_address_item, mHandler,
				fh,getFragmentManager());
		// 标记当点收货地址(最近选中的地址)
		adapter.setData(addressList,
				tempAddressId,defaultAddress);
		addressListView.setAdapter(adapter);
		// 当前收货地址
		addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	/**
	 * 获取收获地址信息
	 */
	private void getAddressList() {
		// Sends an empty parameter map; result "1" posts 64 (show list), anything else posts 65
		// (open the editor for a new address).
		String url = InterfaceURL.addressList;
		Map<String, String> params = new HashMap<String, String>();

		JsonBeanRequest<AddressListResultBean> userRequest = new JsonBeanRequest<AddressListResultBean>(
				url,
				params,
				AddressListResultBean.class,
				new Response.Listener<AddressListResultBean>() {

					@Override
					public void onResponse(AddressListResultBean response) {
						// A null result goes to the else branch and opens the new-address editor.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 64;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 65;// 无返回信息处理
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors only show a toast; the list is left as it was.
						TT.showShort(getActivity(), "网络异常");
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * 一键设为默认地址
	 */
	private void setAddressDefults(String id) {
		// Posts 68 on result "1", otherwise 69; 69 has no case, so only the dialog dismissal runs.
		String url = InterfaceURL.setDefaultMemberAddress;
		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", id);

		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					@Override
					public void onResponse(BaseBean response) {
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 68;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 69;// 无返回信息处理
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						TT.showShort(getActivity(), "网络异常");
					}
				});
		addToRequestQueue(userRequest);
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads each time the fragment is shown again.
		if(hidden != true){
			getAddressList();
		}
	}
	/**
	 * A Handler built without a Looper runs its messages on the thread that constructs the
	 * fragment.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs first for every message, including codes with no case.
			dismissLoadDialog();
			switch (msg.what) {
			case 64:// 地址列表获取成功
				addressList = ((AddressListResultBean) msg.obj)
						.getMemberAddressList();
				initAddressList();
				break;
			case 65:// 无地址，进入新建
				fh.add(R.id.content_frame, new ReceiveAddress_Edit(fh, null,
						false,getFragmentManager()), getFragmentManager());
				break;
			case 68:// 默认地址设置成功
				TT.showShort(getActivity(), ((BaseBean) msg.obj).getMsg());
				// Exactly position1 ends up with "1"; for three entries and position1 = 1 the
				// flags become 0, 1, 0.
				for(int i=0;i<addressList.size();i++){
					if(i==position1){
						addressList.get(position1).setIsDefault("1");
						SharedPrenfenceUtil.getInstance().putBooleanValue("address", true);
						SharedPrenfenceUtil.getInstance().commit();
					}else{
						addressList.get(i).setIsDefault("0");
					}
				}
				// The new default becomes the current id, so the adapter marks it.
				tempAddressId = addressList.get(position1).getAddressId()
				.toString();
				adapter.setData(addressList, tempAddressId,defaultAddress);
				adapter.notifyDataSetChanged();
				// Result code 6 tells the host activity that the default changed.
				getActivity().setResult(6);
				break;
			case 71:// 编辑地址
				// The third argument tells the editor whether this is the only address.
				int position = Integer.parseInt(msg.obj.toString());
				fh.add(R.id.content_frame, new ReceiveAddress_Edit(fh,
						addressList.get(position), 
						addressList.size()==1,getFragmentManager()), getFragmentManager());
				break;
			case 10:// 设为默认地址
				// Kept in a field because case 68 needs the same index when the reply arrives.
				position1 = Integer.parseInt(msg.obj.toString());
				setAddressDefults(addressList.get(position1).getAddressId()
						.toString());
				break;
			case 72:// 删除成功，刷新列表
				getAddressList();
				dismissLoadDialog();
				break;
			case 73:// 删除失败
				dismissLoadDialog();
				TT.showShort(getActivity(), "收货地址删除失败");
				break;
			case 80:
				// 删除地址
				final int deletePosition = Integer.parseInt(msg.obj.toString());
				new SweetAlertDialog(getActivity(),
						SweetAlertDialog.WARNING_TYPE)
						.setTitleText("删除")
						.setContentText("是否确定删除这条地址")
						.setConfirmText("确定")
						.setCancelText("取消")
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										deleteAddress(addressList.get(deletePosition)
												.getAddressId().toString());
										sDialog.dismiss();
									}
								}).show();
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Shows the loading dialog; 72 and 73 are sent as empty messages, and the error path dismisses
	 * the dialog itself.
	 */
	private void deleteAddress(String addressId) {
		showLoadDialog();
		String url = InterfaceURL.deleteMemberAddress;
		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", addressId);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					@Override
					public void onResponse(BaseBean response) {
						if ("1".equals(response.getResult())) {
							// 刷新列表
							mHandler.sendEmptyMessage(72);
						} else {
							// 删除失败
							mHandler.sendEmptyMessage(73);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println("fail");
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.address_list_header_back://返回
			// Pops this fragment through the helper.
			fh.pop(getFragmentManager());
			break;
		case R.id.ll_receiveaddress_home:
			// Sets result 10 and closes the host before broadcasting the home action with code 3.
			getActivity().setResult(10);
			callBack.close();
			//跳转到首页
			Intent intent = new Intent();
			intent.setAction("fragment_login_point2");
			intent.putExtra("code", 3);
			BroadCastManager.getInstance().sendBroadCast(
					getActivity().getApplicationContext(), intent);
			break;
		case R.id.addressList_btn_new://新建收货地址
			// A null address opens the editor in create mode, as case 65 does.
			fh.add(R.id.content_frame, new ReceiveAddress_Edit(fh, null, false,getFragmentManager()), getFragmentManager());
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected view fields after the view is destroyed.
		ButterKnife.reset(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume, so the next setData uses the stored flag.
		defaultAddress=SharedPrenfenceUtil.getInstance().getBleanValue("address", true);
		// Page tracking starts here and ends in onPause, keeping the two calls paired.
		MobclickAgent.onPageStart("收货地址列表");
		StatService.onPageStart(this.getActivity(), getResources().getString(R.string.class_address_list));
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("收货地址列表");
		StatService.onPageEnd(this.getActivity(), getResources().getString(R.string.class_address_list));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void close() {
		getActivity().finish();
	}
}
