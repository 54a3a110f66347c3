/*
 * Binds MEAActivity's annotated view fields to views in the inflated layout and clears them again.
 * inject assigns each field from the view found by its resource id. reset sets every one of those
 * fields back to null.
 */
package com.velvotia.saas._ui.mea.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class MEAActivity$$ViewInjector<T extends com.velvotia.saas._ui.mea.activity.MEAActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id through ButterKnife's finder and then cast to the target field's
   * type. The quoted field name is the text used if a required view is absent. The activity relies
   * on all nine fields being set before it touches any of them.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_MEA, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back_MEA, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search_mea, "field 'et'");
    target.et = finder.castView(view, R.id.et_search_mea, "field 'et'");
    view = finder.findRequiredView(source, R.id.listview_mea, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview_mea, "field 'listview'");
    view = finder.findRequiredView(source, R.id.mea_list_noValue, "field 'meaListNoValue'");
    target.meaListNoValue = finder.castView(view, R.id.mea_list_noValue, "field 'meaListNoValue'");
    view = finder.findRequiredView(source, R.id.btn_net_mea, "field 'btnNet'");
    target.btnNet = finder.castView(view, R.id.btn_net_mea, "field 'btnNet'");
    view = finder.findRequiredView(source, R.id.mea_list_noNet, "field 'meaListNoNet'");
    target.meaListNoNet = finder.castView(view, R.id.mea_list_noNet, "field 'meaListNoNet'");
    view = finder.findRequiredView(source, R.id.iv_search_mea, "field 'ivSearchMea'");
    target.ivSearchMea = finder.castView(view, R.id.iv_search_mea, "field 'ivSearchMea'");
    view = finder.findRequiredView(source, R.id.nosearch_mea_reLoad, "field 'nosearchMeaReLoad'");
    target.nosearchMeaReLoad = finder.castView(view, R.id.nosearch_mea_reLoad, "field 'nosearchMeaReLoad'");
    view = finder.findRequiredView(source, R.id.nosearch_mea_layout, "field 'nosearchMeaLayout'");
    target.nosearchMeaLayout = finder.castView(view, R.id.nosearch_mea_layout, "field 'nosearchMeaLayout'");
  }

  /**
   * Runs through ButterKnife.reset in MEAActivity.onDestroy. A network callback that lands after
   * this finds listview null and drops its result.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.et = null;
    target.listview = null;
    target.meaListNoValue = null;
    target.btnNet = null;
    target.meaListNoNet = null;
    target.ivSearchMea = null;
    target.nosearchMeaReLoad = null;
    target.nosearchMeaLayout = null;
  }
}
