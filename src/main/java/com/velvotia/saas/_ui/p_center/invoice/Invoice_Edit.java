/*
 * Edits or creates an invoice with a title, a content text and one of two title types, and saves
 * it with a Volley request. The constructor decides the mode: a null bean gives a new, empty
 * SsoInvoice and the add endpoint. Otherwise the given bean is shown and sent to the update
 * endpoint together with its id. The reply becomes a message code handled on mHandler; on success
 * the handler stores the title in MMBApplication and pops this fragment through FragmentHelper.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class Invoice_Edit extends RootBaseFragment implements View.OnClickListener {

    @InjectView(R.id.invoice_edit_name)
    EditText invoice_edit_name;
    @InjectView(R.id.et_invoice_content)
    EditText et_invoice_content;
    @InjectView(R.id.invoice_edit_rb1)
    CheckBox invoice_edit_rb1;
    @InjectView(R.id.invoice_edit_rb2)
    CheckBox invoice_edit_rb2;
    @InjectView(R.id.invoice_edit_saveBtn)
    Button invoice_btn;

    private FragmentHelper fh;

    /**
     * For a new invoice this object is created but never read; only updates read its fields and
     * id.
     */
    private SsoInvoice mInvoice;
    /**
     * Chooses add or update in saveInvoice, and decides whether onActivityCreated fills the
     * fields.
     */
    private boolean isNewInvoice;

    public Invoice_Edit() {
        super();

    }

    @SuppressLint("ValidFragment")
    public Invoice_Edit(FragmentHelper fh, SsoInvoice bean) {
        super();
        this.fh = fh;
        if (bean == null) {
            isNewInvoice = true;
            mInvoice = new SsoInvoice();
        } else {
            isNewInvoice = false;
            mInvoice = bean;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_invoice_edit, null);
        ButterKnife.inject(this, view);

        // The two checkboxes behave like radio buttons: checking one unchecks the other. For
        // example, with rb2 checked the user ticks rb1, and rb1's listener unchecks rb2. rb2's
        // listener then sees it unchecked and does nothing. Unticking the checked box leaves both
        // boxes clear.
        invoice_edit_rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (invoice_edit_rb1.isChecked()) {
                    invoice_edit_rb2.setChecked(false);
                }
            }
        });

        invoice_edit_rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (invoice_edit_rb2.isChecked()) {
                    invoice_edit_rb1.setChecked(false);
                }
            }

        });

        invoice_btn.setOnClickListener(this);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views were injected in onCreateView, so they can be filled here. A new invoice
        // leaves all fields empty and both boxes clear.
        if (!isNewInvoice) {
            invoice_edit_name.setText(mInvoice.getName());
            et_invoice_content.setText(mInvoice.getContent());

            // Title type "1" ticks the first box and any other value ticks the second, matching
            // how saveInvoice encodes the type.
            if (mInvoice.getInvoiceTitle().equals("1")) {
                invoice_edit_rb1.setChecked(true);
            } else {
                invoice_edit_rb2.setChecked(true);
            }
        }
    }

    /**
     * 保存发票
     */
    private void saveInvoice() {
        String name = invoice_edit_name.getEditableText().toString().trim();
        // Content is not trimmed, so only completely empty content is rejected. A title of only
        // spaces is rejected, because the title is trimmed first.
        final String content = et_invoice_content.getText().toString();

        // Content is checked before the title, so when both are empty only the content message
        // appears.
        if (content.equals("")) {
            TT.showShort(getActivity(), "请填写发票内容");
        } else if (name.equals("")) {
            TT.showShort(getActivity(), "发票抬头必填");
        } else {
            Map<String, String> params = new HashMap<String, String>();

            String url;
            if (isNewInvoice) {
                StatService.onEvent(getActivity(), "10047", "10047");

                url = InterfaceURL.addInvoice;
            } else {
                StatService.onEvent(getActivity(), "10048", "10048");

                url = InterfaceURL.updateInvoice;
                // Only updates send invoiceId; adds send just the name, content and type.
                params.put("invoiceId", mInvoice.getInvoiceId().toString());
            }

            params.put("name", name);
            params.put("content", content);
            // Any state other than the first box ticked, including neither box ticked, is sent as
            // type "2".
            params.put("titleType", invoice_edit_rb1.isChecked() ? "1" : "2");
            System.out.println("type = " + (invoice_edit_rb1.isChecked() ? "1" : "2"));

            // Copied to a final so the listener can tell which endpoint answered.
            final String finalUrl = url;
            JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                    url, params, BaseBean.class,
                    new Response.Listener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {

                            // A "1" result sends 99 for either endpoint. Any other result sends
                            // 103, and a network error sends 98 from the error listener.
                            if ("1".equals(response.getResult())) {

                                LogcatUtil.i("----invoice---11111---------------------=" + finalUrl);

                                // 新建或修改成功
                                if (finalUrl.equals(InterfaceURL.updateInvoice)) {
                                    LogcatUtil.i("111");
                                    mHandler.sendEmptyMessage(99);
                                } else if (finalUrl.equals(InterfaceURL.addInvoice)) {
                                    LogcatUtil.i("111");
                                    mHandler.sendEmptyMessage(99);
                                } else {
                                    mHandler.sendEmptyMessage(98);
                                }

                            } else {
                                // 新建或修改失败
                                mHandler.sendEmptyMessage(103);
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mHandler.sendEmptyMessage(98);
                }
            });
            addToRequestQueue(userRequest);
        }

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();

            switch (msg.what) {
                case 98:
                    TT.showShort(getActivity(), "网络异常");
                    break;
                case 99:
                    // Reads the title again from the view rather than from the request, so this
                    // needs the view to still be bound; then pops this fragment.
                    MMBApplication.setInvoice(invoice_edit_name.getEditableText().toString().trim());
                    fh.pop(getFragmentManager());
                    break;
                case 103:
                    TT.showShort(getActivity(), "保存失败");
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoice_edit_saveBtn:
                saveInvoice();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are reset in onDestroy here, not in onDestroyView as the list fragment does.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause for both analytics services, under the
        // same page names.
        MobclickAgent.onPageStart("编辑发票");
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_edit_invoice));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑发票");
        StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_edit_invoice));
    }
}
