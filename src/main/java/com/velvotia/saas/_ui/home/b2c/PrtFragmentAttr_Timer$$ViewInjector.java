/*
 * Binds the eleven countdown views of PrtFragmentAttr_Timer by resource id. inject looks up each
 * required view in the source, casts it to the field's type and stores it, and reset sets every
 * field back to null. The fragment calls inject with its inflated view in onCreateView and reset
 * in onDestroyView. Its countdown code writes to these fields between the two calls.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class PrtFragmentAttr_Timer$$ViewInjector<T extends PrtFragmentAttr_Timer> implements ButterKnife.Injector<T> {
  /**
   * Each description string goes into the error raised when an id is missing from the layout or
   * its view cannot be cast, so the error names the failing field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_prt_time_start_fight, "field 'll_prt_time_start_fight'");
    target.ll_prt_time_start_fight = finder.castView(view, R.id.ll_prt_time_start_fight, "field 'll_prt_time_start_fight'");
    view = finder.findRequiredView(source, R.id.prt_timer_label, "field 'prt_timer_label'");
    target.prt_timer_label = finder.castView(view, R.id.prt_timer_label, "field 'prt_timer_label'");
    view = finder.findRequiredView(source, R.id.prt_timer_day1, "field 'prt_timer_day1'");
    target.prt_timer_day1 = finder.castView(view, R.id.prt_timer_day1, "field 'prt_timer_day1'");
    view = finder.findRequiredView(source, R.id.prt_timer_day2, "field 'prt_timer_day2'");
    target.prt_timer_day2 = finder.castView(view, R.id.prt_timer_day2, "field 'prt_timer_day2'");
    view = finder.findRequiredView(source, R.id.prt_timer_hour1, "field 'prt_timer_hour1'");
    target.prt_timer_hour1 = finder.castView(view, R.id.prt_timer_hour1, "field 'prt_timer_hour1'");
    view = finder.findRequiredView(source, R.id.prt_timer_hour2, "field 'prt_timer_hour2'");
    target.prt_timer_hour2 = finder.castView(view, R.id.prt_timer_hour2, "field 'prt_timer_hour2'");
    view = finder.findRequiredView(source, R.id.prt_timer_minute1, "field 'prt_timer_minute1'");
    target.prt_timer_minute1 = finder.castView(view, R.id.prt_timer_minute1, "field 'prt_timer_minute1'");
    view = finder.findRequiredView(source, R.id.prt_timer_minute2, "field 'prt_timer_minute2'");
    target.prt_timer_minute2 = finder.castView(view, R.id.prt_timer_minute2, "field 'prt_timer_minute2'");
    view = finder.findRequiredView(source, R.id.prt_timer_second1, "field 'prt_timer_second1'");
    target.prt_timer_second1 = finder.castView(view, R.id.prt_timer_second1, "field 'prt_timer_second1'");
    view = finder.findRequiredView(source, R.id.prt_timer_second2, "field 'prt_timer_second2'");
    target.prt_timer_second2 = finder.castView(view, R.id.prt_timer_second2, "field 'prt_timer_second2'");
    view = finder.findRequiredView(source, R.id.tv_prt_time_over_fight, "field 'tv_prt_time_over_fight'");
    target.tv_prt_time_over_fight = finder.castView(view, R.id.tv_prt_time_over_fight, "field 'tv_prt_time_over_fight'");
  }

  /**
   * Drops the fragment's references to the destroyed view hierarchy. onDestroyView calls this and
   * then shuts the tick scheduler down.
   */
  @Override public void reset(T target) {
    target.ll_prt_time_start_fight = null;
    target.prt_timer_label = null;
    target.prt_timer_day1 = null;
    target.prt_timer_day2 = null;
    target.prt_timer_hour1 = null;
    target.prt_timer_hour2 = null;
    target.prt_timer_minute1 = null;
    target.prt_timer_minute2 = null;
    target.prt_timer_second1 = null;
    target.prt_timer_second2 = null;
    target.tv_prt_time_over_fight = null;
  }
}
