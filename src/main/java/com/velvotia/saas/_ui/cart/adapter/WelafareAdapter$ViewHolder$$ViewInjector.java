/*
 * Fills the six view fields of a coupon row's ViewHolder. inject looks up each required view by
 * its resource id in the source and casts it to the field's declared type. reset sets the same six
 * fields back to null. The holder's constructor calls ButterKnife.inject, so the fields are ready
 * as soon as the holder exists.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class WelafareAdapter$ViewHolder$$ViewInjector<T extends WelafareAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes a find-then-cast pair. The quoted field name is passed along so that a lookup
   * or cast failure can name the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime'");
    target.tv_endtime = finder.castView(view, R.id.tv_endtime, "field 'tv_endtime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.cb_welfare, "field 'cb_welfare'");
    target.cb_welfare = finder.castView(view, R.id.cb_welfare, "field 'cb_welfare'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Drops the holder's references to the same six views that inject assigned.
   */
  @Override public void reset(T target) {
    target.tv_type = null;
    target.tv_endtime = null;
    target.tv_money = null;
    target.tv_total = null;
    target.cb_welfare = null;
    target.ll = null;
  }
}
