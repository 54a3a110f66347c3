/*
 * Binds the views of the activity_find_cable layout to FindCableFragment's package-visible fields
 * and wires clicks back to it. inject runs during setup and looks up each view by id, casts it to
 * the field's type and stores it on the target. For five of the views it also installs a
 * debouncing click listener that forwards to the target's single onClick. reset nulls the same
 * nineteen fields, so views are held only between the two calls.
 */
package com.velvotia.saas.ui.findpower;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.HorizontalListView;
import com.velvotia.saas.ui.view.CustomRadioGroup;
import com.velvotia.saas.ui.view.CustomViewPager;

/**
 * Generic over T so the same injector also serves subclasses of FindCableFragment; ButterKnife
 * pairs it with the class by the $$ViewInjector name suffix.
 */
public class FindCableFragment$$ViewInjector<T extends FindCableFragment> implements ButterKnife.Injector<T> {

  /**
   * source is the object views are searched in (here the activity), while target receives the
   * fields; every lookup is required, so a layout missing any of these ids makes injection fail
   * instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is used only in the error reported when the id is absent
    // or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.cable_radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = (CustomRadioGroup) finder.castView(view, R.id.cable_radiogroup, "field 'mRadioGroup'");
    view = (View) finder.findRequiredView(source, R.id.cable_viewpager, "field 'mViewPager'");
    target.mViewPager = (CustomViewPager) finder.castView(view, R.id.cable_viewpager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.cable_condition_layout, "field 'mConditionLayout'");
    target.mConditionLayout = (LinearLayout) finder.castView(view, R.id.cable_condition_layout, "field 'mConditionLayout'");
    view = (View) finder.findRequiredView(source, R.id.cable_condition_view, "field 'mConditionView'");
    target.mConditionView = (HorizontalListView) finder.castView(view, R.id.cable_condition_view, "field 'mConditionView'");
    view = (View) finder.findRequiredView(source, R.id.cable_classfy_img, "field 'mClassfyImg'");
    target.mClassfyImg = (ImageView) finder.castView(view, R.id.cable_classfy_img, "field 'mClassfyImg'");
    view = (View) finder.findRequiredView(source, R.id.cable_model_img, "field 'mModelImg'");
    target.mModelImg = (ImageView) finder.castView(view, R.id.cable_model_img, "field 'mModelImg'");
    view = (View) finder.findRequiredView(source, R.id.cable_specification_img, "field 'mSpecificationImg'");
    target.mSpecificationImg = (ImageView) finder.castView(view, R.id.cable_specification_img, "field 'mSpecificationImg'");
    view = (View) finder.findRequiredView(source, R.id.cable_brand_img, "field 'mBrandImg'");
    target.mBrandImg = (ImageView) finder.castView(view, R.id.cable_brand_img, "field 'mBrandImg'");
    view = (View) finder.findRequiredView(source, R.id.cable_more_img, "field 'mMoreImg'");
    target.mMoreImg = (ImageView) finder.castView(view, R.id.cable_more_img, "field 'mMoreImg'");
    view = (View) finder.findRequiredView(source, R.id.cable_classfy, "field 'mClassfyBtn'");
    target.mClassfyBtn = (RadioButton) finder.castView(view, R.id.cable_classfy, "field 'mClassfyBtn'");
    // Model, specification, brand, region and back are the only bound views that get listeners;
    // the classification button mClassfyBtn is bound without one.
    view = (View) finder.findRequiredView(source, R.id.cable_model, "field 'mModelBtn' and method 'onClick'");
    target.mModelBtn = (RadioButton) finder.castView(view, R.id.cable_model, "field 'mModelBtn'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which keeps a double tap from toggling a filter page open and shut in one go.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Each listener hands the clicked view straight to the target, and onClick tells the
        // buttons apart by v.getId().
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cable_specification, "field 'mSpecBtn' and method 'onClick'");
    target.mSpecBtn = (RadioButton) finder.castView(view, R.id.cable_specification, "field 'mSpecBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cable_brand, "field 'mBrandBtn' and method 'onClick'");
    target.mBrandBtn = (RadioButton) finder.castView(view, R.id.cable_brand, "field 'mBrandBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This field keeps the id-style name cable_more, unlike the m-prefixed button fields, and the
    // target must declare it under exactly that name.
    view = (View) finder.findRequiredView(source, R.id.cable_more, "field 'cable_more' and method 'onClick'");
    target.cable_more = (RadioButton) finder.castView(view, R.id.cable_more, "field 'cable_more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_model, "field 'll_model'");
    target.ll_model = (LinearLayout) finder.castView(view, R.id.ll_model, "field 'll_model'");
    view = (View) finder.findRequiredView(source, R.id.ll_specification, "field 'll_specification'");
    target.ll_specification = (LinearLayout) finder.castView(view, R.id.ll_specification, "field 'll_specification'");
    view = (View) finder.findRequiredView(source, R.id.ll_brand, "field 'll_brand'");
    target.ll_brand = (LinearLayout) finder.castView(view, R.id.ll_brand, "field 'll_brand'");
    view = (View) finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'll_more'");
    // The back image is the fifth and last view given a click listener, also routed to onClick.
    view = (View) finder.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onClick'");
    target.im_back = (ImageView) finder.castView(view, R.id.im_back, "field 'im_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject set and no listeners. After this the target's views are null,
   * so any later callback that touches them would fail.
   */
  @Override public void reset(T target) {
    target.mRadioGroup = null;
    target.mViewPager = null;
    target.mConditionLayout = null;
    target.mConditionView = null;
    target.mClassfyImg = null;
    target.mModelImg = null;
    target.mSpecificationImg = null;
    target.mBrandImg = null;
    target.mMoreImg = null;
    target.mClassfyBtn = null;
    target.mModelBtn = null;
    target.mSpecBtn = null;
    target.mBrandBtn = null;
    target.cable_more = null;
    target.ll_model = null;
    target.ll_specification = null;
    target.ll_brand = null;
    target.ll_more = null;
    target.im_back = null;
  }
}
