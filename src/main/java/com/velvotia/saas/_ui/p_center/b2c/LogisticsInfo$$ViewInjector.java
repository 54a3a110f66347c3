/*
 * Binds the six view fields of LogisticsInfo. ButterKnife.inject and ButterKnife.reset in that
 * activity dispatch to this class. inject finds each id in the source, which fails if the id is
 * missing from the layout, then casts the view to the field's type. reset clears the same six
 * fields.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

public class LogisticsInfo$$ViewInjector<T extends LogisticsInfo> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only to build the error message when the view is absent or has
    // the wrong type.
    view = (View) finder.findRequiredView(source, R.id.common_logisticsInfoListview, "field 'common_logisticsInfoListview'");
    target.common_logisticsInfoListview = (Pull2Refresh_LoadMoreListView) finder.castView(view, R.id.common_logisticsInfoListview, "field 'common_logisticsInfoListview'");
    view = (View) finder.findRequiredView(source, R.id.common_logisticsInfo_company, "field 'common_logisticsInfo_company'");
    target.common_logisticsInfo_company = (TextView) finder.castView(view, R.id.common_logisticsInfo_company, "field 'common_logisticsInfo_company'");
    view = (View) finder.findRequiredView(source, R.id.common_logisticsInfo_nu, "field 'common_logisticsInfo_nu'");
    target.common_logisticsInfo_nu = (TextView) finder.castView(view, R.id.common_logisticsInfo_nu, "field 'common_logisticsInfo_nu'");
    view = (View) finder.findRequiredView(source, R.id.common_logisticsInfo_state, "field 'common_logisticsInfo_state'");
    target.common_logisticsInfo_state = (TextView) finder.castView(view, R.id.common_logisticsInfo_state, "field 'common_logisticsInfo_state'");
    view = (View) finder.findRequiredView(source, R.id.common_logisticsInfo_exception, "field 'common_logisticsInfo_exception'");
    target.common_logisticsInfo_exception = (LinearLayout) finder.castView(view, R.id.common_logisticsInfo_exception, "field 'common_logisticsInfo_exception'");
    view = (View) finder.findRequiredView(source, R.id.common_logisticsInfo_exception_txt, "field 'common_logisticsInfo_exception_txt'");
    target.common_logisticsInfo_exception_txt = (TextView) finder.castView(view, R.id.common_logisticsInfo_exception_txt, "field 'common_logisticsInfo_exception_txt'");
  }

  /**
   * Called from the activity's onDestroy so the activity no longer holds its views after teardown.
   */
  @Override public void reset(T target) {
    target.common_logisticsInfoListview = null;
    target.common_logisticsInfo_company = null;
    target.common_logisticsInfo_nu = null;
    target.common_logisticsInfo_state = null;
    target.common_logisticsInfo_exception = null;
    target.common_logisticsInfo_exception_txt = null;
  }
}
