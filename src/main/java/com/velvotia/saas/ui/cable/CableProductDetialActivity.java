/*
 * Shows the details of one cable product passed in through the launching Intent, and opens a chat
 * carrying a cable summary when the user asks to consult. onCreate inflates the layout, binds the
 * views through ButterKnife, takes the SerializableMap stored under detail_map and keeps its
 * string map in a field. setData then fills the texts and chooses the visible rows and the color
 * theme from productType and isStock. OnClick reads the same map to build the summary it sends to
 * IMActivity. onResume and onPause report page start and end to StatService under one page name.
 */
package com.velvotia.saas.ui.cable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.CableMessageEntity;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.SerializableMap;

import java.util.Map;

public class CableProductDetialActivity extends RootbaseFragmentActivity {

    /**
     * Row containers whose visibility setData toggles; each one holds the matching value text
     * declared further down.
     */
    @InjectView(R.id.detail_cable_specification_layout)
    LinearLayout mSpecificationLayout;
    @InjectView(R.id.detail_cable_voltage_layout)
    LinearLayout mVoltageLayout;
    @InjectView(R.id.detail_cable_factory_layout)
    LinearLayout mFactoryLayout;
    @InjectView(R.id.detail_cable_brand_layout)
    LinearLayout mBrandLayout;
    @InjectView(R.id.detail_cable_local_layout)
    LinearLayout mLocalLayout;
    @InjectView(R.id.detail_cable_stock_layout)
    LinearLayout mStockLayout;
    @InjectView(R.id.detail_cable_release_layout)
    LinearLayout mReleaseDateLayout;
    @InjectView(R.id.detail_cable_production_layout)
    LinearLayout mProductionDateLayout;
    @InjectView(R.id.detail_cable_sales_num_layout)
    LinearLayout mSalesNumLayout;
    @InjectView(R.id.detail_cable_negotiating_layout)
    LinearLayout mNegotiatingLayout;
    @InjectView(R.id.detail_cable_inspection_layout)
    LinearLayout mInspectionLayout;
    @InjectView(R.id.detail_cable_tax_layout)
    LinearLayout mTaxLayout;
    @InjectView(R.id.detail_cable_freight_layout)
    LinearLayout mFreightLayout;
    @InjectView(R.id.detail_cable_back_layout)
    RelativeLayout mBackLayout;
    /**
     * Value texts, filled from map entries in setData.
     */
    @InjectView(R.id.detail_cable_name)
    TextView mNameTxt;
    @InjectView(R.id.detail_cable_type)
    TextView mTypeTxt;
    @InjectView(R.id.detail_cable_price)
    TextView mPriceTxt;
    @InjectView(R.id.detail_cable_reference_price)
    TextView mReferencePriceTxt;
    @InjectView(R.id.detail_cable_specification)
    TextView mSpecificationTxt;
    @InjectView(R.id.detail_cable_voltage)
    TextView mVoltageTxt;
    @InjectView(R.id.detail_cable_factory)
    TextView mFactoryTxt;
    @InjectView(R.id.detail_cable_brand)
    TextView mBrandTxt;
    @InjectView(R.id.detail_cable_local)
    TextView mLocalTxt;
    @InjectView(R.id.detail_cable_stock)
    TextView mStockTxt;
    @InjectView(R.id.detail_cable_release)
    TextView mReleaseTxt;
    @InjectView(R.id.detail_cable_production)
    TextView mProductionTxt;
    @InjectView(R.id.detail_cable_sales_num)
    TextView mSalesNumTxt;
    @InjectView(R.id.detail_cable_negotiating)
    TextView mNegotiatingTxt;
    @InjectView(R.id.detail_cable_inspection)
    TextView mInspectionTxt;
    @InjectView(R.id.detail_cable_tax)
    TextView mTaxTxt;
    @InjectView(R.id.detail_cable_freight)
    TextView mFreightTxt;
    @InjectView(R.id.detail_cable_consult)
    Button mConsultBtn;
    @InjectView(R.id.detail_cable_vertical_line)
    View mLine;
    @InjectView(R.id.detail_cable_price_unit)
    TextView mPriceUnitTxt;
	/**
	 * Product attributes keyed by field name, with every value held as a string. The field is set
	 * once in onCreate and read by setData and OnClick, so it must be assigned before either of
	 * them runs.
	 */
	private Map<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cable_product_detail);
		// Binding must follow setContentView, because the lookups search the layout that was just
		// inflated. setData relies on every bound field being non-null.
		ButterKnife.inject(this);
		// The launching Intent must carry extras holding a SerializableMap under detail_map, since
		// the cast and getMap depend on it.
		SerializableMap sm = (SerializableMap) getIntent().getExtras().get("detail_map");
		map = sm.getMap();
		setData();
	}

	private void setData() {
		// The stock row stays hidden for every product type, because neither branch below makes it
		// visible again.
		mStockLayout.setVisibility(View.GONE);
		mNameTxt.setText(map.get("model"));
		// productType selects the branch below: 0 gives the orange reference view, and any other
		// value gives the supplier view.
		String type = map.get("productType");

		mSpecificationTxt.setText(map.get("spec"));

		// The voltage row shows only when the key exists and its value is not the literal text
		// null.
		if (map.containsKey("voltage")) {
			if (map.get("voltage").equals("null")) {
				mVoltageLayout.setVisibility(View.GONE);
			} else {
				mVoltageLayout.setVisibility(View.VISIBLE);
				mVoltageTxt.setText(map.get("voltage"));
			}
		} else {
			mVoltageLayout.setVisibility(View.GONE);
		}

		// Keeps only the part in front of the time by cutting two characters before the first
		// colon. For example, a value whose first colon sits at index 13 keeps characters 0 to 10.
		// A non-empty value needs a colon at index 2 or later, while an empty value is shown
		// unchanged.
		String release = map.get("releaseDate").trim();
		if (!release.isEmpty()) {
			int index = release.indexOf(":");
			release = release.substring(0, index - 2);
		}
		mReleaseTxt.setText(release);

		// 0不含税 1含税
		mTaxTxt.setText(transValue(map.get("isTax")));
		// 0不包邮 1包邮
		mFreightTxt.setText(transValue(map.get("isContainFrtPrice")));
		// Appends stockUnit to the label text that comes from the layout, so the unit appears
		// after the layout's own prefix.
		mPriceUnitTxt.setText(mPriceUnitTxt.getText().toString()+map.get("stockUnit"));

		// In the reference case the price text comes from price, and the orange theme colors the
		// type label, price, reference badge and divider.
		if (type.equals("0")) {
			mPriceTxt.setText(map.get("price"));
			mTypeTxt.setText(getResources().getString(R.string.find_cable_reference));
			mTypeTxt.setTextColor(getResources().getColor(R.color.cable_orange));
			mPriceTxt.setTextColor(getResources().getColor(R.color.cable_orange));
			mReferencePriceTxt.setBackgroundResource(R.drawable.cable_detial_btn_bg_orange);
			mReferencePriceTxt.setTextColor(getResources().getColor(R.color.cable_orange));
			mLine.setBackgroundResource(R.drawable.cable_line_orange_bg);

			// The reference view hides the supplier-side rows: factory, brand, location,
			// production date, sales volume, bargaining and inspection.
			mFactoryLayout.setVisibility(View.GONE);
			mBrandLayout.setVisibility(View.GONE);
			mLocalLayout.setVisibility(View.GONE);
			mProductionDateLayout.setVisibility(View.GONE);
			mSalesNumLayout.setVisibility(View.GONE);
			mNegotiatingLayout.setVisibility(View.GONE);
			mInspectionLayout.setVisibility(View.GONE);
		} else {
			// Non-reference products show supplierPrice instead of price.
			mPriceTxt.setText(map.get("supplierPrice"));

			// isStock 0 gives the custom label in blue, and any other value gives the store label
			// in green. Each theme colors the type label, price, reference badge and divider
			// together, so all four must change as a set.
			if (map.get("isStock").equals("0")) {
				mTypeTxt.setText(getResources().getString(R.string.find_cable_custom));
				mTypeTxt.setTextColor(getResources().getColor(R.color.call_btn_blue));
				mPriceTxt.setTextColor(getResources().getColor(R.color.call_btn_blue));
				mReferencePriceTxt.setBackgroundResource(R.drawable.cable_detial_btn_bg_blue);
				mReferencePriceTxt.setTextColor(getResources().getColor(R.color.call_btn_blue));
				mLine.setBackgroundResource(R.drawable.cable_line_blue_bg);
			} else {
				mTypeTxt.setText(getResources().getString(R.string.find_cable_store));
				mTypeTxt.setTextColor(getResources().getColor(R.color.cable_circle_green));
				mPriceTxt.setTextColor(getResources().getColor(R.color.cable_circle_green));
				mReferencePriceTxt.setBackgroundResource(R.drawable.cable_detial_btn_bg_green);
				mReferencePriceTxt.setTextColor(getResources().getColor(R.color.cable_circle_green));
				mLine.setBackgroundResource(R.drawable.cable_line_green_bg);
			}

			mFactoryLayout.setVisibility(View.VISIBLE);
			mBrandLayout.setVisibility(View.VISIBLE);
			mLocalLayout.setVisibility(View.VISIBLE);
			// The production date row is hidden in this branch as well, even though the other
			// supplier rows are shown.
			mProductionDateLayout.setVisibility(View.GONE);
			mSalesNumLayout.setVisibility(View.VISIBLE);
			mNegotiatingLayout.setVisibility(View.VISIBLE);
			mInspectionLayout.setVisibility(View.VISIBLE);

			mFactoryTxt.setText(map.get("supplier"));
			mBrandTxt.setText(map.get("brand"));
			mLocalTxt.setText(map.get("locationProvince"));
			mSalesNumTxt.setText(map.get("salesVol"));
			// isBargain and isEngineerComment go through the same 1 to yes mapping as the tax and
			// freight flags.
			mNegotiatingTxt.setText(transValue(map.get("isBargain")));
			mInspectionTxt.setText(transValue(map.get("isEngineerComment")));
		}

	}

	/**
	 * ButterKnife binds this method to both ids, and the switch tells the back layout apart from
	 * the consult button.
	 */
	@OnClick({ R.id.detail_cable_back_layout, R.id.detail_cable_consult })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.detail_cable_back_layout:
			finish();
			break;
		case R.id.detail_cable_consult:
			// Records a consult event with StatService before the chat screen opens.
			StatService.onEvent(this, "10073", "10073");// 电线电缆详情在线咨询
			Intent intent = new Intent(this, IMActivity.class);
			// Besides the cable summary, the chat screen receives a group number, a group name and
			// a user id.
			intent.putExtra("imGroup", 1);
			intent.putExtra("imGroupName", "电线电缆");
			intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
			String supplierD = map.get("supplier");
			// A missing supplier is replaced with a placeholder string, so the factory line never
			// prints null.
			if (supplierD == null) {
				supplierD = getResources().getString(R.string.find_cable_supplier_null);
			}
			// Builds four lines joined by newlines, each made of a resource label, a tab and a
			// value: model, spec, voltage and factory.
			String des = getResources().getString(R.string.find_cable_model) + "	" + map.get("model") + "\n"
					+ getResources().getString(R.string.find_cable_specification) + "	" + map.get("spec") + "\n"
					+ getResources().getString(R.string.find_cable_voltage) + "	" + map.get("voltage") + "\n"
					+ getResources().getString(R.string.find_cable_factory) + "	" + supplierD;
			// Wrapping the summary in a CableMessageEntity lets it travel as a single Intent
			// extra, and putExtra accepts it only because that type is Serializable or Parcelable.
			intent.putExtra("cableInfo", new CableMessageEntity(des));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start and end use the same page name string, which is what lets StatService pair them
		// into one visit; renaming only one of them breaks the pairing.
		StatService.onPageStart(this, getResources().getString(R.string.find_cable_detail_page));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getResources().getString(R.string.find_cable_detail_page));
	}

	/**
	 * Maps the flag string 1 to the yes string and every other value, including 0, to the no
	 * string. The argument must not be null, since equals is called on it.
	 */
	private String transValue(String tmp) {
		String result;
		if (tmp.equals("1")) {
			result = getResources().getString(R.string.find_cable_value_yes);
		} else {
			result = getResources().getString(R.string.find_cable_value_no);
		}
		return result;
	}
}
