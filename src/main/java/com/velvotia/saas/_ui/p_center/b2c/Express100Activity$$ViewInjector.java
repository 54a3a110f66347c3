/*
 * Connects views in an Express100Activity's layout to its fields. inject looks up each required id
 * in source, casts the view to the field's type and assigns it. reset sets the same five fields
 * back to null. The back view also gets a DebouncingOnClickListener that forwards clicks to
 * target.onViewClicked.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas.utils.refresh.XRefreshView;

public class Express100Activity$$ViewInjector<T extends Express100Activity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = (RelativeLayout) finder.castView(view, R.id.im_back, "field 'imBack'");
    // The debouncing listener lets rapid repeat taps reach onViewClicked only once, so finish is
    // not triggered repeatedly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.group_express100_listview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.group_express100_listview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = (LinearLayout) finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    target.common_net_exception_reLoad = (Button) finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
  }

  /**
   * After reset the view fields are null, so code running later must not touch them.
   */
  @Override public void reset(T target) {
    target.imBack = null;
    target.mRecyclerView = null;
    target.xRefreshView = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
  }
}
