/*
 * Binds StepActivity's four view fields to their layout views by id and sends clicks on the back
 * and clear views to the activity's onClick; reset sets the same fields back to null. The Finder
 * looks up each view in source, and castView converts it to the field's declared type.
 */
package com.velvotia.saas._ui.p_center.step;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

public class StepActivity$$ViewInjector<T extends StepActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in ButterKnife's error message when the view is missing,
    // because a required lookup fails instead of returning null.
    view = finder.findRequiredView(source, R.id.back_step, "field 'backStep' and method 'onClick'");
    target.backStep = finder.castView(view, R.id.back_step, "field 'backStep'");
    // The debouncing listener ignores repeat taps that arrive before the first one is handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_clear_step, "field 'llClearStep' and method 'onClick'");
    target.llClearStep = finder.castView(view, R.id.ll_clear_step, "field 'llClearStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pull2_step_list, "field 'pull2StepList'");
    target.pull2StepList = finder.castView(view, R.id.pull2_step_list, "field 'pull2StepList'");
    view = finder.findRequiredView(source, R.id.p_center_step_noValue, "field 'p_center_step_noValue'");
    target.p_center_step_noValue = finder.castView(view, R.id.p_center_step_noValue, "field 'p_center_step_noValue'");
  }

  @Override public void reset(T target) {
    target.backStep = null;
    target.llClearStep = null;
    target.pull2StepList = null;
    target.p_center_step_noValue = null;
  }
}
