/*
 * Binds the seven view fields of ExpressListViewAdapter.ViewHolder for ButterKnife. inject looks
 * up each view by its id under the source view and stores it in the matching field, and reset
 * clears those same fields. ButterKnife.inject, called from the holder's constructor, locates this
 * class by its name and runs inject on the row view.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ExpressListViewAdapter$ViewHolder$$ViewInjector<T extends ExpressListViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // row, so every id listed here must exist in the inflated row layout. castView then casts the
    // view to the field's declared type, ImageView or TextView.
    view = finder.findRequiredView(source, R.id.common_logistics_middle_topLine, "field 'commonLogisticsMiddleTopLine'");
    target.commonLogisticsMiddleTopLine = finder.castView(view, R.id.common_logistics_middle_topLine, "field 'commonLogisticsMiddleTopLine'");
    view = finder.findRequiredView(source, R.id.common_logistics_middle_state, "field 'commonLogisticsMiddleState'");
    target.commonLogisticsMiddleState = finder.castView(view, R.id.common_logistics_middle_state, "field 'commonLogisticsMiddleState'");
    view = finder.findRequiredView(source, R.id.common_logistics_middle_bottomLine, "field 'commonLogisticsMiddleBottomLine'");
    target.commonLogisticsMiddleBottomLine = finder.castView(view, R.id.common_logistics_middle_bottomLine, "field 'commonLogisticsMiddleBottomLine'");
    view = finder.findRequiredView(source, R.id.common_logistics_context, "field 'commonLogisticsContext'");
    target.commonLogisticsContext = finder.castView(view, R.id.common_logistics_context, "field 'commonLogisticsContext'");
    view = finder.findRequiredView(source, R.id.common_logistics_time_ymd, "field 'commonLogisticsTimeYmd'");
    target.commonLogisticsTimeYmd = finder.castView(view, R.id.common_logistics_time_ymd, "field 'commonLogisticsTimeYmd'");
    view = finder.findRequiredView(source, R.id.common_logistics_time_hms, "field 'commonLogisticsTimeHms'");
    target.commonLogisticsTimeHms = finder.castView(view, R.id.common_logistics_time_hms, "field 'commonLogisticsTimeHms'");
    view = finder.findRequiredView(source, R.id.tv_expressState, "field 'tv_expressState'");
    target.tv_expressState = finder.castView(view, R.id.tv_expressState, "field 'tv_expressState'");
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.commonLogisticsMiddleTopLine = null;
    target.commonLogisticsMiddleState = null;
    target.commonLogisticsMiddleBottomLine = null;
    target.commonLogisticsContext = null;
    target.commonLogisticsTimeYmd = null;
    target.commonLogisticsTimeHms = null;
    target.tv_expressState = null;
  }
}
