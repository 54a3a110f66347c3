/*
 * Binds AuthingActivity's back layout and call text into its fields and routes clicks on both to
 * the single onViewClicked handler, which tells them apart by view id. Each listener is a
 * ButterKnife DebouncingOnClickListener, which ignores further clicks until it re-enables itself
 * after handling one. A double tap therefore does not open two dialogs or finish twice.
 */
package com.velvotia.saas._ui.p_center.addv.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class AuthingActivity$$ViewInjector<T extends AuthingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_authing_addv, "field 'backAuthingAddv' and method 'onViewClicked'");
    target.backAuthingAddv = (LinearLayout) finder.castView(view, R.id.back_authing_addv, "field 'backAuthingAddv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_call400_addv, "field 'tvCall400Addv' and method 'onViewClicked'");
    target.tvCall400Addv = (TextView) finder.castView(view, R.id.tv_call400_addv, "field 'tvCall400Addv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields; the click listeners stay set on the views.
   */
  @Override public void reset(T target) {
    target.backAuthingAddv = null;
    target.tvCall400Addv = null;
  }
}
