/*
 * Binds the thirteen views that FindCableActivity declares with @InjectView: inject finds each
 * view by its layout id in the source, casts it to the type of the matching field and stores it on
 * the target, and reset clears those same fields. ButterKnife.inject in the activity runs inject
 * after the content view is set, so each id here must exist in that layout. The quoted field
 * strings only describe a missing or wrongly typed view in the error ButterKnife raises.
 */
package com.velvotia.saas.ui.cable;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.velvotia.saas.R;

public class FindCableActivity$$ViewInjector<T extends FindCableActivity> implements Injector<T> {
  /**
   * Each pair of calls looks up one id and assigns it. findRequiredView makes every one of these
   * views mandatory, so a layout without one of these ids stops injection at that id instead of
   * leaving the field null. castView returns the type the target field declares, for example
   * CustomRadioGroup for mRadioGroup.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cable_radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.cable_radiogroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.cable_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.cable_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.cable_condition_layout, "field 'mConditionLayout'");
    target.mConditionLayout = finder.castView(view, R.id.cable_condition_layout, "field 'mConditionLayout'");
    view = finder.findRequiredView(source, R.id.cable_condition_view, "field 'mConditionView'");
    target.mConditionView = finder.castView(view, R.id.cable_condition_view, "field 'mConditionView'");
    view = finder.findRequiredView(source, R.id.cable_classfy_img, "field 'mClassfyImg'");
    target.mClassfyImg = finder.castView(view, R.id.cable_classfy_img, "field 'mClassfyImg'");
    view = finder.findRequiredView(source, R.id.cable_model_img, "field 'mModelImg'");
    target.mModelImg = finder.castView(view, R.id.cable_model_img, "field 'mModelImg'");
    view = finder.findRequiredView(source, R.id.cable_specification_img, "field 'mSpecificationImg'");
    target.mSpecificationImg = finder.castView(view, R.id.cable_specification_img, "field 'mSpecificationImg'");
    view = finder.findRequiredView(source, R.id.cable_brand_img, "field 'mBrandImg'");
    target.mBrandImg = finder.castView(view, R.id.cable_brand_img, "field 'mBrandImg'");
    view = finder.findRequiredView(source, R.id.cable_more_img, "field 'mMoreImg'");
    target.mMoreImg = finder.castView(view, R.id.cable_more_img, "field 'mMoreImg'");
    view = finder.findRequiredView(source, R.id.cable_classfy, "field 'mClassfyBtn'");
    target.mClassfyBtn = finder.castView(view, R.id.cable_classfy, "field 'mClassfyBtn'");
    view = finder.findRequiredView(source, R.id.cable_model, "field 'mModelBtn'");
    target.mModelBtn = finder.castView(view, R.id.cable_model, "field 'mModelBtn'");
    view = finder.findRequiredView(source, R.id.cable_specification, "field 'mSpecBtn'");
    target.mSpecBtn = finder.castView(view, R.id.cable_specification, "field 'mSpecBtn'");
    view = finder.findRequiredView(source, R.id.cable_brand, "field 'mBrandBtn'");
    target.mBrandBtn = finder.castView(view, R.id.cable_brand, "field 'mBrandBtn'");
  }

  /**
   * Nulls exactly the fields that inject set, dropping the activity's references to its views;
   * nothing else on the target changes.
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
  }
}
