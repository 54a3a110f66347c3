/*
 * Fills the view fields of a FragmentMore from a source by resource id and sends clicks on five of
 * those views to the target's single OnClick method. Each id is looked up once with
 * findRequiredView; the description string names the field and method the Finder reports if the
 * view is absent. The same lookup result is then cast into the field and, where a click is bound,
 * given the listener. reset undoes only the field assignments.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * Generic over any FragmentMore subtype, so subclasses reuse these bindings; T must expose the
 * eight fields and OnClick.
 */
public class FragmentMore$$ViewInjector<T extends FragmentMore> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the cast and the listener, so the listener sits on exactly the view
    // stored in mLocalTxt.
    view = finder.findRequiredView(source, R.id.more_local_txt, "field 'mLocalTxt' and method 'OnClick'");
    target.mLocalTxt = finder.castView(view, R.id.more_local_txt, "field 'mLocalTxt'");
    // DebouncingOnClickListener drops rapid repeat clicks; each accepted click passes the clicked
    // view to target.OnClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_price_start_edt, "field 'mPriceStartEdt' and method 'OnClick'");
    target.mPriceStartEdt = finder.castView(view, R.id.more_price_start_edt, "field 'mPriceStartEdt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_price_end_edt, "field 'mPriceEndEdt' and method 'OnClick'");
    target.mPriceEndEdt = finder.castView(view, R.id.more_price_end_edt, "field 'mPriceEndEdt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The two wheels and the button layout get no listener here; FragmentMore attaches the wheel
    // selection listeners itself.
    view = finder.findRequiredView(source, R.id.wheel_province, "field 'mProvinceWheel'");
    target.mProvinceWheel = finder.castView(view, R.id.wheel_province, "field 'mProvinceWheel'");
    view = finder.findRequiredView(source, R.id.wheel_city, "field 'mCityWheel'");
    target.mCityWheel = finder.castView(view, R.id.wheel_city, "field 'mCityWheel'");
    view = finder.findRequiredView(source, R.id.two_wheel_btn_layout, "field 'mWheelBtnLayout'");
    target.mWheelBtnLayout = finder.castView(view, R.id.two_wheel_btn_layout, "field 'mWheelBtnLayout'");
    view = finder.findRequiredView(source, R.id.two_cancel_wheel, "field 'mCancelBtn' and method 'OnClick'");
    target.mCancelBtn = finder.castView(view, R.id.two_cancel_wheel, "field 'mCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.two_ok_wheel, "field 'mOkBtn' and method 'OnClick'");
    target.mOkBtn = finder.castView(view, R.id.two_ok_wheel, "field 'mOkBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears only the eight fields; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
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
