/*
 * Binds the views of NewFragmentMore's layout to its fields and routes clicks to its OnClick
 * method. inject looks up eight view ids in source, casts each view to the field's widget type and
 * stores it on target. Five of those views also get a listener that passes the clicked view to
 * target.OnClick, which then tells them apart by id. reset clears all eight fields, so target
 * keeps no reference to the old views once it has run.
 */
package com.velvotia.saas.ui.findpower;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class NewFragmentMore$$ViewInjector<T extends com.velvotia.saas.ui.findpower.NewFragmentMore>  implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup names the field and method involved; it only
   * appears in the error reported when a required view is missing or has the wrong type.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.more_local_txt, "field 'mLocalTxt' and method 'OnClick'");
    target.mLocalTxt = (android.widget.TextView) finder.castView(view, R.id.more_local_txt, "field 'mLocalTxt'");
    // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.more_price_start_edt, "field 'mPriceStartEdt' and method 'OnClick'");
    target.mPriceStartEdt = (android.widget.EditText) finder.castView(view, R.id.more_price_start_edt, "field 'mPriceStartEdt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.more_price_end_edt, "field 'mPriceEndEdt' and method 'OnClick'");
    target.mPriceEndEdt = (android.widget.EditText) finder.castView(view, R.id.more_price_end_edt, "field 'mPriceEndEdt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The two wheels and their button row are bound without a click listener; the fragment gives
    // the wheels item listeners itself, and only the cancel and ok buttons in the row are
    // clickable.
    view = (View) finder.findRequiredView(source, R.id.wheel_province, "field 'mProvinceWheel'");
    target.mProvinceWheel = (com.aigestudio.wheelpicker.WheelPicker) finder.castView(view, R.id.wheel_province, "field 'mProvinceWheel'");
    view = (View) finder.findRequiredView(source, R.id.wheel_city, "field 'mCityWheel'");
    target.mCityWheel = (com.aigestudio.wheelpicker.WheelPicker) finder.castView(view, R.id.wheel_city, "field 'mCityWheel'");
    view = (View) finder.findRequiredView(source, R.id.two_wheel_btn_layout, "field 'mWheelBtnLayout'");
    target.mWheelBtnLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.two_wheel_btn_layout, "field 'mWheelBtnLayout'");
    view = (View) finder.findRequiredView(source, R.id.two_cancel_wheel, "field 'mCancelBtn' and method 'OnClick'");
    target.mCancelBtn = (android.widget.TextView) finder.castView(view, R.id.two_cancel_wheel, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.two_ok_wheel, "field 'mOkBtn' and method 'OnClick'");
    target.mOkBtn = (android.widget.TextView) finder.castView(view, R.id.two_ok_wheel, "field 'mOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null; listeners already set on the views are left on them.
   */
  public void reset(T target) {
    target.mLocalTxt = null;
    target.mPriceStartEdt = null;
    target.mPriceEndEdt = null;
    target.mProvinceWheel = null;
    target.mCityWheel = null;
    target.mWheelBtnLayout = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;
  }
}
