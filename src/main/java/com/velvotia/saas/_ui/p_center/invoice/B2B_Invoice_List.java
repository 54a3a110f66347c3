/*
 * Shows the user's B2B invoices in a list and returns the user's choice to the caller: one
 * invoice, or none; it also offers delete and edit actions. Network replies and row actions all
 * arrive as messages on mHandler, keyed by msg.what. The adapter receives mHandler, and the delete
 * (102), edit (103) and select (104) cases read a row position from msg.obj. getInvoiceList and
 * deleteInvoice open a loading dialog, which the handler or the Volley error listener closes. The
 * list is fetched when the activity is created and again whenever the fragment is unhidden.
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
import com.velvotia.saas._ui.p_center.address.adapter.B2B_InvoiceListAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.b2border.B2BInvoiceListResultBean;
import com.velvotia.saas.jbean.b2border.CmallInvoice;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class B2B_Invoice_List extends RootBaseFragment implements View.OnClickListener {

    @InjectView(R.id.invoice_list_needless)
    LinearLayout invoice_list_needless;

    @InjectView(R.id.invoiceList)
    ListView invoiceListView;
    @InjectView(R.id.invoice_list_needless_check)
    CheckBox invoice_list_needless_check;
    @InjectView(R.id.invoice_list_new)
    Button invoice_list_new;
    /**
     * Last list received from the server. Row positions carried in handler messages index into it,
     * so it must match what the adapter currently shows.
     */
    private List<CmallInvoice> invoiceList;

    private FragmentHelper fh;
    private String selectedInvoiceId;

    public B2B_Invoice_List() {
        super();
    }

    /**
     * Takes the navigation helper and the id of the currently selected invoice, where "-1" means
     * no invoice. initInvoiceList tolerates a null selectedInvoiceId. The no-arg constructor leaves
     * both fields null.
     */
    @SuppressLint("ValidFragment")
    public B2B_Invoice_List(FragmentHelper fh, String invoiceId) {
        super();
        this.fh = fh;
        this.selectedInvoiceId = invoiceId;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_invoice_list, null);
        ButterKnife.inject(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getInvoiceList();
        invoice_list_needless.setOnClickListener(this);
        invoice_list_new.setOnClickListener(this);
    }

    /**
     * 初始化发票列表
     */
    private void initInvoiceList() {
        // ButterKnife.reset in onDestroyView nulls the injected fields. A list reply that arrives
        // after the view is gone returns here instead of touching a detached ListView.
        if (invoiceListView == null) {
            return;
        }
        // A new adapter is built on every successful fetch and is given mHandler, fh and the
        // fragment manager, so row taps can post messages back to this handler.
        B2B_InvoiceListAdapter adapter = new B2B_InvoiceListAdapter(this.getActivity(), invoiceList,
                R.layout.common_invoice_list_item, mHandler, fh, getFragmentManager());
        invoiceListView.setAdapter(adapter);
        adapter.setData(invoiceList, selectedInvoiceId);

        // The selected id also goes to the adapter; here only the "-1" case is handled, by ticking
        // the no-invoice box.
        if ("-1".equals(selectedInvoiceId)) {
            invoice_list_needless_check.setChecked(true);
        }
    }

    /**
     * Routes every result by msg.what on the thread that created the fragment. dismissLoadDialog
     * runs first for each message, closing the dialog opened by the request that produced it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 96:
                    B2BInvoiceListResultBean result = (B2BInvoiceListResultBean) msg.obj;
                    // Replaces the whole list, so positions from earlier messages refer to the new
                    // rows from here on.
                    invoiceList = result.getInvoiceList();
                    initInvoiceList();
                    break;
                case 97:
                    // A non-"1" list result keeps any previous list and only ticks the no-invoice
                    // box.
                    invoice_list_needless_check.setChecked(true);
                    break;

                case 100:
                    // arg1 is the isUse value passed through deleteInvoice. A value of 1 closes
                    // the activity with result code 4 and no data; any other value reloads the
                    // list so the deleted row disappears.
                    if (msg.arg1 == 1) {// 选择中的删除
                        getActivity().setResult(4, null);
                        getActivity().finish();
                    } else {
                        getInvoiceList();
                    }
                    break;
                case 102:// 删除
                    // msg.obj holds the row position as text; for example, obj "2" targets the
                    // third invoice. The id and isUse are kept in finals because the confirm
                    // callback runs later.
                    final String invoiceId = invoiceList.get(Integer.parseInt(msg.obj.toString())).getInvoiceId().toString();
                    final int isUse = msg.arg1;
                    Logger.e("isUse = " + isUse);
                    new SweetAlertDialog(B2B_Invoice_List.this.getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("删除发票")
                            .setContentText("确定删除这条发票么？")
                            .setConfirmText("删除")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The delete request starts only on confirm; cancel just
                                    // closes the dialog and sends nothing.
                                    deleteInvoice(invoiceId, isUse);
                                    sDialog.dismiss();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            })
                            .show();

                    break;
                case 103:// 修改

                    // Opens the editor for the tapped row on top of content_frame, passing the
                    // list item itself.
                    CmallInvoice listItem = invoiceList.get(Integer.parseInt(msg.obj.toString()));
                    fh.add(R.id.content_frame,
                            new B2B_Invoice_Edit(fh, listItem), getFragmentManager());

                    break;

                case 104:// 选择发票，-1 表示不需要发票
                    CmallInvoice invoice = null;
                    Intent iv = new Intent();
                    // obj is either the boxed Integer -1 from onClick or a row position; toString
                    // makes both comparable. For -1 the invoice stays null, so the "invoice" extra
                    // carries null.
                    if (!msg.obj.toString().equals("-1")) {
                        invoice = invoiceList.get(Integer.parseInt(msg.obj.toString()));
                    }
                    iv.putExtra("invoice", invoice);
                    // Hands the intent back through FragmentHelper with code 4, the same code used
                    // when an in-use invoice is deleted.
                    fh.pop(getChildFragmentManager(), iv, 4);
                    break;
            }
        }

    };

    /**
     * 获取发票信息列表
     */
    private void getInvoiceList() {
        // Opened here and closed either by mHandler or by the error listener below.
        showLoadDialog();

        String url = InterfaceURL.invoiceList_b2b;
        Map<String, String> params = new HashMap<String, String>();

        JsonBeanRequest<B2BInvoiceListResultBean> userRequest = new JsonBeanRequest<B2BInvoiceListResultBean>(
                url, params, B2BInvoiceListResultBean.class,
                new Response.Listener<B2BInvoiceListResultBean>() {
                    @Override
                    public void onResponse(B2BInvoiceListResultBean response) {

                        // Only result "1" counts as success (code 96); any other result goes to
                        // code 97 with the same bean.
                        if ("1".equals(response.getResult())) {
                            // 获取成功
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
                        System.out.println("fail");

                        // Errors post no message, so the loading dialog has to be closed here.
                        dismissLoadDialog();
                    }
                });
        addToRequestQueue(userRequest);
    }

    /**
     * 删除发票
     *
     * @param invoiceId 发票ID
     * @param isUse     是否使用中
     */
    private void deleteInvoice(final String invoiceId, final int isUse) {
        showLoadDialog();

        String url = InterfaceURL.delInvoice_b2b;
        Map<String, String> params = new HashMap<String, String>();
        // The request carries only the invoice id, under the lower-case key "invoiceid".
        params.put("invoiceid", invoiceId);

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 100;
                            msg.obj = response;
                            // isUse rides on arg1 so that case 100 can choose between closing the
                            // screen and reloading.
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
        // Refetches only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            getInvoiceList();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_list_needless:
                Message msg = new Message();
                msg.what = 104;
                // A boxed Integer rather than a string; case 104 converts it with toString before
                // comparing with "-1".
                msg.obj = -1;
                mHandler.sendMessage(msg);
                break;
            case R.id.invoice_list_new:
                // Passes null instead of a list item, unlike the edit path in case 103.
                fh.add(R.id.content_frame, new B2B_Invoice_Edit(fh, null), getFragmentManager());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; initInvoiceList checks for this before it uses the list.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause for both analytics services, under the
        // same page names.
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
