/*
 * Shows the member's invoices in a list and lets the user pick one, choose no invoice, add, edit
 * or delete one. Volley replies and clicks become Messages handled on mHandler, which first closes
 * the loading dialog and then acts on the what code. mHandler is also given to InvoiceListAdapter.
 * Codes 102 to 104 carry a list position as text in obj. The list is fetched when the activity is
 * created and again each time the fragment is shown. The pick is stored with
 * MMBApplication.setSelectedInvoice and handed back through fh.pop.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.address.adapter.InvoiceListAdapter;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.p_center.B2CInvoiceListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心——发票管理
 */
public class Invoice_List extends RootBaseFragment implements View.OnClickListener {

	@InjectView(R.id.invoiceList)
	ListView invoiceListView;

	@InjectView(R.id.invoice_list_needless)
	LinearLayout invoice_list_needless;

	@InjectView(R.id.invoice_list_needless_check)
	CheckBox invoice_list_needless_check;

	@InjectView(R.id.invoice_list_new)
	Button invoice_list_new;

	/**
	 * Replaced on every successful fetch; the positions carried by codes 102 to 104 index into it.
	 */
	private List<SsoInvoice> invoiceList;
	private InvoiceListAdapter adapter;
	private FragmentHelper fh;
	/**
	 * The string "-1" means no invoice is chosen. initInvoiceList may overwrite it when a default
	 * invoice is found.
	 */
	private String selectedInvoiceId;
	/**
	 * With this constructor selectedInvoiceId stays null, which initInvoiceList treats like any id
	 * other than "-1".
	 */
	public Invoice_List() {
	}

	@SuppressLint("ValidFragment")
	public Invoice_List(FragmentHelper fh, String selectedInvoiceId) {
		this.fh = fh;
		this.selectedInvoiceId = selectedInvoiceId;
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the layout's root params are not resolved against
		// container.
		View view = inflater.inflate(R.layout.common_invoice_list, null);
		ButterKnife.inject(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getInvoiceList();

		LogcatUtil.i("--------invoice_list" + selectedInvoiceId);
		invoice_list_needless.setOnClickListener(this);
		invoice_list_new.setOnClickListener(this);
	}

	/**
	 * 初始化发票数据
	 */
	private void initInvoiceList() {
		// 如果选择了使用发票,设置默认使用发票
		if (!"-1".equals(selectedInvoiceId)) {
			// Matches by the string form of each invoice id. With no match, the application's
			// selected invoice is left as it was.
			SsoInvoice invoice = null;
			int size = invoiceList.size();
			for (int i = 0; i < size; i++) {
				invoice = this.invoiceList.get(i);
				if (invoice.getInvoiceId().toString().equals(selectedInvoiceId)) {
					MMBApplication.setSelectedInvoice(invoice);

					break;
				}
			}
		} else {
			invoice_list_needless_check.setChecked(true);
			MMBApplication.setSelectedInvoice(null);
		}
		// This second pass overrides the first. An invoice whose name equals
		// MMBApplication.getInvoice() becomes the selected id and unchecks the box, so even a "-1"
		// id ends with that invoice chosen.
		for (int i = 0; i < invoiceList.size(); i++) {
			SsoInvoice invoice = invoiceList.get(i);
			// 设置默认发票
			if (invoice.getName().equals(MMBApplication.getInvoice())) {
				MMBApplication.setSelectedInvoice(invoice);
				selectedInvoiceId = invoice.getInvoiceId().toString();
				invoice_list_needless_check.setChecked(false);
				break;
			}
		}
		// A new adapter is built on each successful fetch. setData then receives the id, which the
		// loop above may have changed.
		adapter = new InvoiceListAdapter(getActivity(), invoiceList,
				R.layout.common_invoice_list_item, mHandler, fh, getFragmentManager());
		invoiceListView.setAdapter(adapter);

		adapter.setData(invoiceList, selectedInvoiceId);

	}

	@SuppressWarnings("rawtypes")
	private void getInvoiceList() {
		// Closed later either in handleMessage or in the error listener below.
		showLoadDialog();
		StatService.onEvent(getActivity(), "10046", "10046");
		String url = InterfaceURL.invoiceList;
		// The request sends an empty parameter map.
		Map<String, String> params = new HashMap<String, String>();
		JsonBeanRequest userRequest = new JsonBeanRequest(url, params,
				B2CInvoiceListResultBean.class,
				new Response.Listener<B2CInvoiceListResultBean>() {
					@SuppressWarnings("unchecked")
					@Override
					public void onResponse(B2CInvoiceListResultBean response) {
						// A result of "1" posts 96 with the bean. Any other result posts 97, which
						// hides the list.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 96;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 97;
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Nothing is posted to mHandler on a network error. Only the dialog is
						// closed, and the list keeps its earlier contents.
						System.out.println("fail");
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * 删除发票
	 * 
	 * @param invoiceId
	 */
	@SuppressWarnings("rawtypes")
	private void deleteInvoice(final String invoiceId, final int isUse) {
		// isUse is carried to code 100 in arg1, where it decides between closing the activity and
		// refetching.
		showLoadDialog();
		StatService.onEvent(getActivity(), "10049", "10049");
		String url = InterfaceURL.deleteInvoice;
		Map<String, String> params = new HashMap<String, String>();
		params.put("invoiceId", invoiceId);
		JsonBeanRequest userRequest = new JsonBeanRequest(url, params,
				BaseBean.class, new Response.Listener<BaseBean>() {
					@SuppressWarnings({ "unchecked", "unused" })
					@Override
					public void onResponse(BaseBean response) {
						// Success posts 100. Failure posts 101, which has no case in
						// handleMessage, so only the dialog is dismissed.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 100;
							msg.obj = response;
							msg.arg1 = isUse;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 101;
							msg.obj = response;
							mHandler.sendMessage(msg);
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
	public void onHiddenChanged(boolean hidden) {
		System.out.println("onHiddenChanged : " + hidden);
		// Refetches whenever the fragment becomes visible again, so changes made elsewhere show
		// up.
		if(!hidden){
			getInvoiceList();
		}
		super.onHiddenChanged(hidden);
	};
	/**
	 * Handler() binds to the looper of the thread that creates the fragment, so all codes are
	 * handled on that thread.
	 */
	Handler mHandler = new Handler() {

		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			// Runs for every code, including ones the switch ignores.
			dismissLoadDialog();
			switch (msg.what) {
			// 发票列表 填充数据
			case 96:
				invoiceListView.setVisibility(View.VISIBLE);
				invoiceList = ((B2CInvoiceListResultBean) msg.obj)
						.getMemberB2CInvoiceList();
				initInvoiceList();
				break;
			case 97:
				invoiceListView.setVisibility(View.INVISIBLE);
				break;
			case 100:
				// arg1 is the isUse value. 1 ends the activity with result code 4; any other value
				// refetches the list.
				if (msg.arg1 == 1) {
					getActivity().setResult(4, null);
					getActivity().finish();
				} else {
					getInvoiceList();
				}
				break;
			// 点击删除按钮
			case 102: {
				// The id is read before the dialog opens, so the confirm listener keeps it even if
				// invoiceList is replaced meanwhile.
				final String invoiceId = invoiceList.get(
						Integer.parseInt(msg.obj.toString())).getInvoiceId()
						.toString();
				final int isUse = msg.arg1;

				new SweetAlertDialog(getActivity(),
						SweetAlertDialog.WARNING_TYPE)
						.setTitleText("删除发票").setContentText("确定删除这条发票么？")
						.setConfirmText("删除").setCancelText("取消")
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								deleteInvoice(invoiceId, isUse);
								sDialog.dismiss();
							}
						}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
							}
						}).show();

				break;
			}
			// 点击编辑按钮
			case 103: {
				// Same position-in-obj rule as case 102. The editor is added to content_frame with
				// this invoice.
				SsoInvoice e = invoiceList.get(Integer.parseInt(msg.obj
						.toString()));
				fh.add(R.id.content_frame, new Invoice_Edit(fh,e), 
						getFragmentManager());
				break;
			}
			// 点击发票列表中某一条
			case 104: {
				SsoInvoice e = null;
				Intent intent = new Intent();
				// onClick posts Integer -1, whose toString is "-1". That value clears the
				// selection and puts a null extra. Any other value is a position, and
				// MMBApplication keeps its earlier choice.
				if (msg.obj.toString().equals("-1")) {
					MMBApplication.setSelectedInvoice(null);
				} else {
					e = invoiceList.get(Integer.parseInt(msg.obj.toString()));
				}
				intent.putExtra("invoice", e);
				fh.pop(getChildFragmentManager(),intent,4);
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invoice_list_needless:
			// Both no-invoice views reuse case 104's clearing path by posting 104 with -1.
			Message msg = new Message();
			msg.what = 104;
			msg.obj = -1;
			mHandler.sendMessage(msg);
			break;
		case R.id.invoice_list_needless_check:
			Message msg1 = new Message();
			msg1.what = 104;
			msg1.obj = -1;
			mHandler.sendMessage(msg1);
			break;
		case R.id.invoice_list_new:
			// Same editor as case 103, but given no invoice.
			fh.add(R.id.content_frame,new Invoice_Edit(fh, null), 
					this.getFragmentManager());
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the fields that ButterKnife.inject set in onCreateView.
		ButterKnife.reset(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the page-end calls in onPause, so both analytics services time this page.
		MobclickAgent.onPageStart("发票列表");
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_invoice_list));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("发票列表");
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_invoice_list));
	}

}
