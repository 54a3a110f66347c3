/*
 * Fetches cable specification values from the server, shows them as tags that can be filtered by
 * typing, and passes the chosen value to the host activity. getProductList sends the request; its
 * listener wraps the response in a Message for mHandler. The handler fills specificationList and
 * builds the tags through setData, or shows the network error panel. Each time the fragment
 * becomes visible, a text watcher is installed that filters specificationList into setData.
 * Tapping a tag or the search button stores the value in MMBApplication and calls
 * callback.refresh(2), so the host must implement CableCallBack.
 */
package com.velvotia.saas.ui.findpower;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.adapter.CableConditionAdapter;
import com.velvotia.saas.ui.cable.bean.ModelDetailsBean;
import com.velvotia.saas.ui.cable.bean.Modelbean;
import com.velvotia.saas.ui.cable.fragment.BaseFragment;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFragmentSpecification extends BaseFragment {
	@InjectView(R.id.model_layout)
	TagFlowLayout mLayout;
	@InjectView(R.id.model_inputText)
	EditText mInputEdt;
	@InjectView(R.id.model_not_found_layout)
	LinearLayout mNotFoundLayout;

	@InjectView(R.id.model_not_found_assistant)
	TextView mToAssistantTxt;

	/**
	 * Set only when setData gets a non-empty list. The handler builds tags only while this is
	 * null, so a first response with no items leaves room for a later reload to build them.
	 */
	private TagAdapter mAdapter;
	private CableConditionAdapter mConditionAdapter;
	/**
	 * Assigned in onViewCreated. setUserVisibleHint checks it to skip its work when it is called
	 * before the view exists.
	 */
	private Context mThis;
	private LayoutInflater inflater;
	private CableCallBack callback;
	private List<String> conditionList = new ArrayList<String>();
	/**
	 * Kept so the previous watcher can be removed before a new one is added. Without that, every
	 * visibility change would stack another watcher, and each keystroke would filter once per
	 * watcher.
	 */
	private TextWatcher mSearchWatcher;

	/**
	 * Holds id/value maps rebuilt from each successful response, and is the source the search
	 * watcher filters. It is null until the first success.
	 */
	private ArrayList<Map<String, String>> specificationList;
	@InjectView(R.id.tv_consultation)
	TextView tv_consultation;
	@InjectView(R.id.tv_phone)
	TextView tv_phone;
	@InjectView(R.id.consultation)
	Button consultation;
	@InjectView(R.id.phone)
	Button phone;
	@InjectView(R.id.model_doSearch)
	TextView model_doSearch;
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	@InjectView(R.id.common_net_exception_reLoad)
	Button common_net_exception_reLoad;
	@InjectView(R.id.fl_all)
	FrameLayout fl_all;
	private RequestQueue requestQueue;

	/**
	 * The no-argument Handler uses the Looper of the thread that builds the fragment, so these
	 * view updates run there and not on the network callback's thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Modelbean modelbean;
			switch (msg.what) {
				// Sent only when the response result is "1". For example, three classify items
				// become three maps with keys id and value. Tags are built only if no adapter
				// exists yet, so a reload after an earlier non-empty success refreshes the search
				// source but keeps the tags already shown.
				case 17:
					fl_all.setVisibility(View.VISIBLE);
					common_net_exception_layout.setVisibility(View.GONE);
					modelbean = (Modelbean) msg.obj;
					specificationList = new ArrayList<Map<String, String>>();
					for (int i = 0; i < modelbean.getClassifyData().size(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", modelbean.getClassifyData().get(i).getId());
						map.put("value", modelbean.getClassifyData().get(i).getValue());
						specificationList.add(map);
					}
					if (mAdapter == null) {
						setData(modelbean.getClassifyData());
					}
					break;
				// Sent for any other result. It hides the content, shows the reload panel and
				// shows the server's msg as a toast.
				case 16:

					fl_all.setVisibility(View.GONE);
					common_net_exception_layout.setVisibility(View.VISIBLE);
					modelbean = (Modelbean) msg.obj;
					TT.showShort(getActivity(), modelbean.getMsg());
					break;
			}
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mThis = getActivity();
		inflater = LayoutInflater.from(mThis);
		// The fetch starts here, after the view exists, because both the handler and the error
		// listener write to bound views.
		getProductList();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Runs each time the fragment becomes visible after its view was created; mThis is still
		// null on calls made before that.
		if (isVisibleToUser && mThis != null) {
			conditionList = MMBApplication.getConditionList();
			if (mSearchWatcher != null) {
				mInputEdt.removeTextChangedListener(mSearchWatcher);
			}
			mSearchWatcher = new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					LogcatUtil.i("FragmentSpecification  ----- mInputEdt   afterTextChanged   editable.toString() = " + s.toString());
					// With no data loaded yet, typing leaves the tags unchanged.
					if (specificationList == null || specificationList.size() == 0) {

					} else {

						// Each edit rebuilds the tags from the matches. If nothing matches,
						// setData shows the not-found panel and hides the tag layout.
						setData(AppUtil.searchKeyWords(s.toString(), specificationList));

					}

				}
			};
			mInputEdt.addTextChangedListener(mSearchWatcher);
			// Starts the page timing that onPause ends with the same combined title string.
			StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_specification));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_model, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casts the host activity. The cast throws if the host does not implement CableCallBack,
		// and tag clicks, search and the assistant link all rely on callback.
		callback = (CableCallBack) getActivity();
	}

	/**
	 * With an empty list it only swaps in the not-found panel and keeps any old adapter. Otherwise
	 * it creates a new adapter and click listener on each call. Both capture this list, so a
	 * tapped position indexes the list currently shown, whether that is the full set or a filtered
	 * one.
	 */
	private void setData(final List<ModelDetailsBean> list) {
		if (list.size() == 0) {
			mNotFoundLayout.setVisibility(View.VISIBLE);
			mLayout.setVisibility(View.GONE);
		} else {
			mNotFoundLayout.setVisibility(View.GONE);
			mLayout.setVisibility(View.VISIBLE);

			mAdapter = new TagAdapter(list) {

				@Override
				public View getView(FlowLayout parent, int position, Object t) {
					TextView tv = (TextView) inflater.inflate(R.layout.cable_flowlayout_item, mLayout, false);
					tv.setText(list.get(position).getValue());
					return tv;
				}
			};
			mLayout.setAdapter(mAdapter);
			mLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) {
					String temp = list.get(position).getValue();
					MMBApplication.setSpecificationValue(temp);
					callback.refresh(2);
					StatService.onEvent(getActivity(), "10067", "10067");
					return false;
				}
			});
		}
	}

	/**
	 * Posts type=spec with empty model and spec. Both result branches go through mHandler, while
	 * the network error branch updates the views directly. The reload button calls this again.
	 */
	private void getProductList() {// 返回产品列表
		String url = ApplicationGlobal.appUrl + "cable/obtainCableClassifyData";

		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "spec");
		params.put("model", "");
		params.put("spec", "");
		JsonBeanRequest<Modelbean> userRequest = new JsonBeanRequest<Modelbean>(url, params, Modelbean.class, new Response.Listener<Modelbean>() {
			@Override
			public void onResponse(Modelbean response) {
				// The literal comes first, so a null result falls to the failure branch instead of
				// throwing.
				if ("1".equals(response.getResult())) {
					Message msg = new Message();
					msg.what = 17;
					msg.obj = response;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 16;
					msg.obj = response;
					mHandler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Closes any loading dialog and shows the reload panel in place of the content.
				dismissLoadDialog();
				fl_all.setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.VISIBLE);
			}
		});
		addToRequestQueue(userRequest);
	}

	@Override public void onStop() {
		super.onStop();
		if (requestQueue != null) {
			// Volley's cancelAll with an object tag cancels queued requests tagged with this
			// fragment, so a response cannot reach the views after the fragment stops.
			requestQueue.cancelAll(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_specification));
	}

	@OnClick({ R.id.common_net_exception_reLoad, R.id.tv_consultation, R.id.tv_phone, R.id.consultation, R.id.phone, R.id.model_not_found_assistant, R.id.model_doSearch })
	public void onClick(View view) {
		// One handler serves all seven bound ids and chooses the action by view id.
		switch (view.getId()) {
			case R.id.common_net_exception_reLoad:

				getProductList();
				break;
			case R.id.tv_consultation://在线咨询
				// Opens the chat screen for support group 1 with the user id from AppInfoUtil. Any
				// exception while building or starting it is printed, not thrown, so a failure
				// leaves the screen as it was.
				try {
					Intent intent =new Intent(getActivity(), IMActivity.class);
					intent.putExtra("imGroup", 1);
					intent.putExtra("imGroupName", "示例商城客服");
					intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.tv_phone://电话咨询
				// The positive button checks for a SIM card before starting ACTION_CALL and
				// otherwise shows a toast. The dialog is dismissed either way.
				CustomTipsDialog.Builder builder2 = new CustomTipsDialog.Builder(getActivity());
				builder2.setImg(R.drawable.call);
				builder2.setMessage(getResources().getString(R.string.call_title1));
				builder2.setTitle(getResources().getString(R.string.call_title));
				builder2.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(DeviceUtil.hasSimCard(getActivity())){
							startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
						}else{
							TT.showShort(getActivity(),"SIM卡异常，请插入SIM卡");
						}
						dialog.dismiss();
					}
				});
				builder2.setNegativeButton(getResources().getString(R.string.call_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder2.create().show();
				break;
			// Same chat launch as the tv_consultation branch, for the second button.
			case R.id.consultation://在线咨询
				try {
				Intent intent = new Intent(getActivity(),IMActivity.class);
				intent.putExtra("imGroup", 1);
				intent.putExtra("imGroupName", "示例商城客服");
				intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
				startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Same call dialog as the tv_phone branch, for the second button.
			case R.id.phone://电话咨询
				CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(getActivity());
				builder.setImg(R.drawable.call);
				builder.setMessage(getResources().getString(R.string.call_title1));
				builder.setTitle(getResources().getString(R.string.call_title));
				builder.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(DeviceUtil.hasSimCard(getActivity())){
							startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
						}else{
							TT.showShort(getActivity(),"SIM卡异常，请插入SIM卡");
						}
						dialog.dismiss();
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.call_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			case R.id.model_not_found_assistant:
				// Hides the soft keyboard before sending the broadcast, then asks the host to
				// close through callback.
				Intent in = new Intent("com.velvotia.bravavan.cable_to_assistant");
				AppUtil.closeSoftInput(mThis);
				mThis.sendBroadcast(in);
				callback.close();
				break;
			case R.id.model_doSearch:
				// An empty box only shows a toast. Otherwise the text is upper-cased before it is
				// stored, for example "abc" becomes "ABC", and the host then refreshes in mode 2,
				// as after a tag tap.
				if (mInputEdt.length() == 0) {
					TT.showShort(getActivity(), "不能为空！");
				} else {
					MMBApplication.setSpecificationValue(mInputEdt.getText().toString().toUpperCase());
					callback.refresh(2);
				}
				break;
		}
	}

}
