/*
 * Binds the fragment's views and click handler for ButterKnife. inject looks up each id in the
 * source, casts the view to the field's type and stores it on the target, and for six of the views
 * also attaches a debouncing listener that forwards the click to the target's onClick(View). reset
 * nulls the same fifteen fields, so it has to list every field that inject sets.
 */
package com.velvotia.saas.ui.findpower;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.view.XCRoundRectImageView;

public class FindCableResultFragment$$ViewInjector<T extends FindCableResultFragment> implements ButterKnife.Injector<T> {
  /**
   * The Finder decides how ids are resolved from source. target is final because the anonymous
   * listeners below capture it and call back into it on every click.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is missing from the
    // layout, so every id here must exist in the inflated layout. castView then checks the view
    // against the field's declared type, for example RecyclerView for mListView.
    view = finder.findRequiredView(source, R.id.cable_recyclerview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.cable_recyclerview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.test, "field 'mTxt'");
    target.mTxt = finder.castView(view, R.id.test, "field 'mTxt'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    // This id is bound both as a field and as a click target, which is why the lookup description
    // names both. The cast that follows uses the field-only description.
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad' and method 'onClick'");
    target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts after each click, so a quick double tap calls target.onClick only once. The clicked
    // view is passed on so that onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.float_btn, "field 'float_btn'");
    target.float_btn = finder.castView(view, R.id.float_btn, "field 'float_btn'");
    view = finder.findRequiredView(source, R.id.float_im_btn, "field 'float_im_btn'");
    target.float_im_btn = finder.castView(view, R.id.float_im_btn, "field 'float_im_btn'");
    // view_up is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_up, "field 'view_up'");
    target.view_up = view;
    view = finder.findRequiredView(source, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    target.mNotFoundLayout = finder.castView(view, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    view = finder.findRequiredView(source, R.id.model_not_found_assistant, "field 'mToAssistantTxt' and method 'onClick'");
    target.mToAssistantTxt = finder.castView(view, R.id.model_not_found_assistant, "field 'mToAssistantTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consultation, "field 'tv_consultation' and method 'onClick'");
    target.tv_consultation = finder.castView(view, R.id.tv_consultation, "field 'tv_consultation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.consultation, "field 'consultation' and method 'onClick'");
    target.consultation = finder.castView(view, R.id.consultation, "field 'consultation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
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
   * Clears every field that inject set, so the target keeps no references into the old view tree.
   * The fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.refreshLayout = null;
    target.mTxt = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
    target.ll_all = null;
    target.float_btn = null;
    target.float_im_btn = null;
    target.view_up = null;
    target.mNotFoundLayout = null;
    target.mToAssistantTxt = null;
    target.tv_consultation = null;
    target.tv_phone = null;
    target.consultation = null;
    target.phone = null;
  }
}
