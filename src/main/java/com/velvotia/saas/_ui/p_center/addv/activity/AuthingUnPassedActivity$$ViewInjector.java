/*
 * Binds the five views of AuthingUnPassedActivity into its fields. The back layout, the call text
 * and both buttons each get a DebouncingOnClickListener that forwards to the shared onViewClicked,
 * which tells them apart by id. tv_info is bound only as a field, because the activity fills it
 * from the status response. Each lookup uses findRequiredView, so a layout without the id throws
 * with the quoted field name in the message. castView checks the declared widget type.
 */
package com.velvotia.saas._ui.p_center.addv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class AuthingUnPassedActivity$$ViewInjector<T extends AuthingUnPassedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_authUnpassed_return, "field 'backAuthUnpassedReturn' and method 'onViewClicked'");
    target.backAuthUnpassedReturn = (LinearLayout) finder.castView(view, R.id.back_authUnpassed_return, "field 'backAuthUnpassedReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The call text uses the same tv_call400_addv id as AuthingActivity's layout, so onViewClicked
    // matches it by that constant.
    view = finder.findRequiredView(source, R.id.tv_call400_addv, "field 'tvCall400' and method 'onViewClicked'");
    target.tvCall400 = (TextView) finder.castView(view, R.id.tv_call400_addv, "field 'tvCall400'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_update_addv, "field 'btnUpdateAddv' and method 'onViewClicked'");
    target.btnUpdateAddv = (Button) finder.castView(view, R.id.btn_update_addv, "field 'btnUpdateAddv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_return_home_addv, "field 'btnReturnHomeAddv' and method 'onViewClicked'");
    target.btnReturnHomeAddv = (Button) finder.castView(view, R.id.btn_return_home_addv, "field 'btnReturnHomeAddv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No listener is set here: tv_info is only written by the handler that processes the status
    // messages.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = (TextView) finder.castView(view, R.id.tv_info, "field 'tv_info'");
  }

  /**
   * Nulls the fields only; the listeners remain on the views.
   */
  @Override public void reset(T target) {
    target.backAuthUnpassedReturn = null;
    target.tvCall400 = null;
    target.btnUpdateAddv = null;
    target.btnReturnHomeAddv = null;
    target.tv_info = null;
  }
}
