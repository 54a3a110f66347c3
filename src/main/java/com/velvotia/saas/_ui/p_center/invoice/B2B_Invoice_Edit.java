/*
 * Lets the user create or edit a B2B invoice record and post it to the server. The two-argument
 * constructor picks the mode: a null bean means a new invoice sent to the add endpoint, while an
 * existing bean pre-fills the form and its id goes to the edit endpoint. Two checkboxes act as an
 * exclusive pair choosing type "1" or "2", and only type "2" shows and requires the company, tax
 * and bank fields. A save whose result is "1" posts message 99 to mHandler, which pops this
 * fragment through FragmentHelper.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.b2border.CmallInvoice;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class B2B_Invoice_Edit extends RootBaseFragment implements
		View.OnClickListener {

	/**
	 * Set only by the two-argument constructor; mHandler uses it to pop this fragment after a
	 * successful save.
	 */
	private FragmentHelper fh;

	/**
	 * True when no bean was passed. It selects the add endpoint, leaves invoiceid out of the
	 * request and skips pre-filling the form.
	 */
	private boolean isNewInvoice;

	@InjectView(R.id.invoice_edit_rb1)
	CheckBox invoice_edit_rb1;
	@InjectView(R.id.invoice_edit_rb2)
	CheckBox invoice_edit_rb2;
	@InjectView(R.id.invoice_edit_name)
	EditText invoice_edit_name;
	@InjectView(R.id.invoice_edit_company)
	EditText invoice_edit_company;
	@InjectView(R.id.invoice_edit_taxcode)
	EditText invoice_edit_taxcode;
	@InjectView(R.id.invoice_edit_regaddress)
	EditText invoice_edit_regaddress;
	@InjectView(R.id.invoice_edit_tel)
	EditText invoice_edit_tel;
	@InjectView(R.id.invoice_edit_bank)
	EditText invoice_edit_bank;
	@InjectView(R.id.invoice_edit_bankaccount)
	EditText invoice_edit_bankaccount;
	@InjectView(R.id.invoice_edit_layout)
	LinearLayout invoice_edit_layout;
	@InjectView(R.id.invoice_edit_saveBtn)
	Button invoice_edit_saveBtn;

	/**
	 * Either the bean being edited or a fresh empty CmallInvoice. It is read only in edit mode,
	 * for the pre-fill and its invoice id.
	 */
	private CmallInvoice mInvoice;

	public B2B_Invoice_Edit() {}
	@SuppressLint("ValidFragment")
	public B2B_Invoice_Edit(FragmentHelper fh, CmallInvoice bean) {
		this.fh = fh;
		if (bean == null) {
			isNewInvoice = true;
			mInvoice = new CmallInvoice();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.common_invoice_b2b_edit, null);
		// Must run before the listener setup below, because it fills the checkbox and layout
		// fields those listeners use.
		ButterKnife.inject(this, view);
		// Checking rb1 selects the normal type, unchecks rb2 and hides the extra fields.
		// Unchecking a box does nothing, so isNormalType keeps the last checked choice even if
		// both boxes end up unchecked.
		invoice_edit_rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (invoice_edit_rb1.isChecked()) {
							isNormalType = true;
							invoice_edit_rb2.setChecked(false);
							invoice_edit_layout.setVisibility(View.GONE);
						}
					}
				});
		// Mirror of the rb1 listener. The setChecked(false) call fires the other box's listener,
		// which returns at once because that box is now unchecked.
		invoice_edit_rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (invoice_edit_rb2.isChecked()) {
							isNormalType = false;
							invoice_edit_rb1.setChecked(false);
							invoice_edit_layout.setVisibility(View.VISIBLE);
						}
					}

				});

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the listeners are already attached. For a type "2" invoice,
		// setChecked(true) on rb2 fires its listener, which sets isNormalType to false and shows
		// the extra fields. A type other than "1" or "2" leaves the boxes and isNormalType as they
		// were.
		if (!isNewInvoice) {
			if (mInvoice.getType().equals("1")) {
				invoice_edit_rb1.setChecked(true);
				invoice_edit_rb2.setChecked(false);
			} else if (mInvoice.getType().equals("2")) {
				invoice_edit_rb1.setChecked(false);
				invoice_edit_rb2.setChecked(true);
			}
			invoice_edit_name.setText(mInvoice.getName());
			invoice_edit_company.setText(mInvoice.getCompany());
			invoice_edit_taxcode.setText(mInvoice.getTaxCode());
			invoice_edit_regaddress.setText(mInvoice.getRegAddr());
			invoice_edit_tel.setText(mInvoice.getTel());
			invoice_edit_bank.setText(mInvoice.getBank());
			invoice_edit_bankaccount.setText(mInvoice.getBankAccount());
		}
		// Routes save clicks to onClick, which dispatches on the view id.
		getActivity().findViewById(R.id.invoice_edit_saveBtn).setOnClickListener(this);
	}

	/**
	 * Defaults to type "1". Only the checkbox listeners change it, and it is sent as the type
	 * parameter.
	 */
	private boolean isNormalType = true;

	/**
	 * Every message dismisses the loading dialog. Only 99, posted after a "1" result, also pops
	 * the fragment, while 98 does nothing more.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 99:
				fh.pop(getFragmentManager());
				break;
			}
		};
	};

	/**
	 * Reads and trims the seven fields and requires a non-empty name for either type. For type
	 * "2", each extra field is checked in form order, so only the first empty one is reported and
	 * nothing is sent.
	 */
	private void saveInvoice() {
		String name = invoice_edit_name.getEditableText().toString().trim();
		String company = invoice_edit_company.getEditableText().toString()
				.trim();
		String taxcode = invoice_edit_taxcode.getEditableText().toString()
				.trim();
		String regadress = invoice_edit_regaddress.getEditableText().toString()
				.trim();
		String tel = invoice_edit_tel.getEditableText().toString().trim();
		String bank = invoice_edit_bank.getEditableText().toString().trim();
		String bankaccount = invoice_edit_bankaccount.getEditableText()
				.toString().trim();
		if (name.equals("")) {
			TT.showShort(getActivity(),"发票抬头必填");
			return;
		}

		String url;
		Map<String, String> params = new HashMap<String, String>();
		if (isNewInvoice) {
			url = InterfaceURL.addInvoice_b2b;
		} else {
			url = InterfaceURL.editInvoice_b2b;
			// Only the edit request carries invoiceid, taken from the bean passed in.
			params.put("invoiceid", mInvoice.getInvoiceId().toString());
		}

		// Example: with rb2 checked, the request sends type "2", the name and the six company and
		// bank fields. With rb1 checked, it sends only type "1" and the name, plus invoiceid when
		// editing.
		params.put("type", isNormalType ? "1" : "2");
		params.put("name", name);

		if (!isNormalType) {
			if (company.equals("")) {
				TT.showShort(getActivity(),"公司名称必填");
				return;
			}
			if (taxcode.equals("")) {
				TT.showShort(getActivity(),"纳税人识别号必填");
				return;
			}
			if (regadress.equals("")) {
				TT.showShort(getActivity(),"注册地址必填");
				return;
			}
			if (tel.equals("")) {
				TT.showShort(getActivity(),"电话号码必填");
				return;
			}
			if (bank.equals("")) {
				TT.showShort(getActivity(),"开户行必填");
				return;
			}
			if (bankaccount.equals("")) {
				TT.showShort(getActivity(),"开户行账号必填");
				return;
			}
			params.put("company", company);
			params.put("taxcode", taxcode);
			params.put("regaddress", regadress);
			params.put("tel", tel);
			params.put("bank", bank);
			params.put("bankaccount", bankaccount);
		}

		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					@Override
					public void onResponse(BaseBean response) {
						// Success means a result of exactly "1"; any other value, including null,
						// posts 98.
						if ("1".equals((response).getResult())) { //保存成功
							mHandler.sendEmptyMessage(99);
						} else {
							mHandler.sendEmptyMessage(98);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
						// Skips the toast if the fragment was detached before the network error
						// arrived.
						if (getActivity() != null) TT.showShort(getActivity(), "保存失败，请检查网络后重试");
					}
				});
		addToRequestQueue(userRequest);

	}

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
		// Runs the injector's reset, nulling every injected view field.
		ButterKnife.reset(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page-start calls here and the page-end calls in onPause are paired, so both
		// analytics services time this page only while it is in the foreground.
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
