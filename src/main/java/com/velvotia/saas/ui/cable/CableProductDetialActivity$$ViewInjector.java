/*
 * Binds each view of the cable product detail screen to its field on a CableProductDetialActivity,
 * and clears those fields again. inject looks up every id through the ButterKnife Finder, casts
 * the view to the field's declared type and assigns it. It also routes the back layout and the
 * consult button to the target's single OnClick method through debouncing listeners. reset nulls
 * the same fields. inject can only succeed once the layout holding all these ids is in place,
 * because every lookup is a required one.
 */
package com.velvotia.saas.ui.cable;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * The type parameter lets subclasses of the activity reuse these bindings;
 * ButterKnife.inject(this) in the activity's onCreate is the call that reaches inject here.
 */
public class CableProductDetialActivity$$ViewInjector<T extends CableProductDetialActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, which is the activity itself in this case. The
   * description string passed with each id is what appears in the error when that view is absent.
   * findRequiredView therefore fails at once with a readable message instead of leaving a null
   * field behind.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, and each assignment replaces the previous view
    // before the next field is bound.
    View view;
    view = finder.findRequiredView(source, R.id.detail_cable_specification_layout, "field 'mSpecificationLayout'");
    // castView converts the found view to the field's declared type, LinearLayout for the row
    // containers. A layout element of another type raises an error that names this field.
    target.mSpecificationLayout = finder.castView(view, R.id.detail_cable_specification_layout, "field 'mSpecificationLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_voltage_layout, "field 'mVoltageLayout'");
    target.mVoltageLayout = finder.castView(view, R.id.detail_cable_voltage_layout, "field 'mVoltageLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_factory_layout, "field 'mFactoryLayout'");
    target.mFactoryLayout = finder.castView(view, R.id.detail_cable_factory_layout, "field 'mFactoryLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_brand_layout, "field 'mBrandLayout'");
    target.mBrandLayout = finder.castView(view, R.id.detail_cable_brand_layout, "field 'mBrandLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_local_layout, "field 'mLocalLayout'");
    target.mLocalLayout = finder.castView(view, R.id.detail_cable_local_layout, "field 'mLocalLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_stock_layout, "field 'mStockLayout'");
    target.mStockLayout = finder.castView(view, R.id.detail_cable_stock_layout, "field 'mStockLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_release_layout, "field 'mReleaseDateLayout'");
    target.mReleaseDateLayout = finder.castView(view, R.id.detail_cable_release_layout, "field 'mReleaseDateLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_production_layout, "field 'mProductionDateLayout'");
    target.mProductionDateLayout = finder.castView(view, R.id.detail_cable_production_layout, "field 'mProductionDateLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_sales_num_layout, "field 'mSalesNumLayout'");
    target.mSalesNumLayout = finder.castView(view, R.id.detail_cable_sales_num_layout, "field 'mSalesNumLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_negotiating_layout, "field 'mNegotiatingLayout'");
    target.mNegotiatingLayout = finder.castView(view, R.id.detail_cable_negotiating_layout, "field 'mNegotiatingLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_inspection_layout, "field 'mInspectionLayout'");
    target.mInspectionLayout = finder.castView(view, R.id.detail_cable_inspection_layout, "field 'mInspectionLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_tax_layout, "field 'mTaxLayout'");
    target.mTaxLayout = finder.castView(view, R.id.detail_cable_tax_layout, "field 'mTaxLayout'");
    view = finder.findRequiredView(source, R.id.detail_cable_freight_layout, "field 'mFreightLayout'");
    target.mFreightLayout = finder.castView(view, R.id.detail_cable_freight_layout, "field 'mFreightLayout'");
    // The description names both the field and the OnClick method because this view serves two
    // bindings. The listener below must be attached to this same view before the next lookup
    // reassigns the variable.
    view = finder.findRequiredView(source, R.id.detail_cable_back_layout, "field 'mBackLayout' and method 'OnClick'");
    target.mBackLayout = finder.castView(view, R.id.detail_cable_back_layout, "field 'mBackLayout'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // fast double tap on back reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on so that OnClick can branch on its id, since back and
        // consult share this one method.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_cable_name, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.detail_cable_name, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_type, "field 'mTypeTxt'");
    target.mTypeTxt = finder.castView(view, R.id.detail_cable_type, "field 'mTypeTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_price, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.detail_cable_price, "field 'mPriceTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_reference_price, "field 'mReferencePriceTxt'");
    target.mReferencePriceTxt = finder.castView(view, R.id.detail_cable_reference_price, "field 'mReferencePriceTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_specification, "field 'mSpecificationTxt'");
    target.mSpecificationTxt = finder.castView(view, R.id.detail_cable_specification, "field 'mSpecificationTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_voltage, "field 'mVoltageTxt'");
    target.mVoltageTxt = finder.castView(view, R.id.detail_cable_voltage, "field 'mVoltageTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_factory, "field 'mFactoryTxt'");
    target.mFactoryTxt = finder.castView(view, R.id.detail_cable_factory, "field 'mFactoryTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_brand, "field 'mBrandTxt'");
    target.mBrandTxt = finder.castView(view, R.id.detail_cable_brand, "field 'mBrandTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_local, "field 'mLocalTxt'");
    target.mLocalTxt = finder.castView(view, R.id.detail_cable_local, "field 'mLocalTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_stock, "field 'mStockTxt'");
    target.mStockTxt = finder.castView(view, R.id.detail_cable_stock, "field 'mStockTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_release, "field 'mReleaseTxt'");
    target.mReleaseTxt = finder.castView(view, R.id.detail_cable_release, "field 'mReleaseTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_production, "field 'mProductionTxt'");
    target.mProductionTxt = finder.castView(view, R.id.detail_cable_production, "field 'mProductionTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_sales_num, "field 'mSalesNumTxt'");
    target.mSalesNumTxt = finder.castView(view, R.id.detail_cable_sales_num, "field 'mSalesNumTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_negotiating, "field 'mNegotiatingTxt'");
    target.mNegotiatingTxt = finder.castView(view, R.id.detail_cable_negotiating, "field 'mNegotiatingTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_inspection, "field 'mInspectionTxt'");
    target.mInspectionTxt = finder.castView(view, R.id.detail_cable_inspection, "field 'mInspectionTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_tax, "field 'mTaxTxt'");
    target.mTaxTxt = finder.castView(view, R.id.detail_cable_tax, "field 'mTaxTxt'");
    view = finder.findRequiredView(source, R.id.detail_cable_freight, "field 'mFreightTxt'");
    target.mFreightTxt = finder.castView(view, R.id.detail_cable_freight, "field 'mFreightTxt'");
    // Consult follows the same pattern as back: both listeners call the same OnClick, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.detail_cable_consult, "field 'mConsultBtn' and method 'OnClick'");
    target.mConsultBtn = finder.castView(view, R.id.detail_cable_consult, "field 'mConsultBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The divider field is declared as a plain View, so no cast is needed and the found view is
    // assigned directly.
    view = finder.findRequiredView(source, R.id.detail_cable_vertical_line, "field 'mLine'");
    target.mLine = view;
    // The price unit text is bound last. setData later appends the stock unit to whatever text
    // this view already holds from the layout.
    view = finder.findRequiredView(source, R.id.detail_cable_price_unit, "field 'mPriceUnitTxt'");
    target.mPriceUnitTxt = finder.castView(view, R.id.detail_cable_price_unit, "field 'mPriceUnitTxt'");
  }

  /**
   * Clears every field that inject assigned, in the same order, so the activity no longer
   * references the views. The click listeners set in inject are not removed here and stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.mSpecificationLayout = null;
    target.mVoltageLayout = null;
    target.mFactoryLayout = null;
    target.mBrandLayout = null;
    target.mLocalLayout = null;
    target.mStockLayout = null;
    target.mReleaseDateLayout = null;
    target.mProductionDateLayout = null;
    target.mSalesNumLayout = null;
    target.mNegotiatingLayout = null;
    target.mInspectionLayout = null;
    target.mTaxLayout = null;
    target.mFreightLayout = null;
    target.mBackLayout = null;
    target.mNameTxt = null;
    target.mTypeTxt = null;
    target.mPriceTxt = null;
    target.mReferencePriceTxt = null;
    target.mSpecificationTxt = null;
    target.mVoltageTxt = null;
    target.mFactoryTxt = null;
    target.mBrandTxt = null;
    target.mLocalTxt = null;
    target.mStockTxt = null;
    target.mReleaseTxt = null;
    target.mProductionTxt = null;
    target.mSalesNumTxt = null;
    target.mNegotiatingTxt = null;
    target.mInspectionTxt = null;
    target.mTaxTxt = null;
    target.mFreightTxt = null;
    target.mConsultBtn = null;
    target.mLine = null;
    target.mPriceUnitTxt = null;
  }
}
