/*
 * Copies the two views that PointsPrtListActivity marks with @InjectView out of the inflated
 * layout into its fields, and clears them again on reset.
 */
package com.velvotia.saas._ui.p_center.jifen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

/**
 * Field binding for PointsPrtListActivity.
 */
public class PointsPrtListActivity$$ViewInjector<T extends com.velvotia.saas._ui.p_center.jifen.PointsPrtListActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * a layout lacking either id stops injection; castView then casts each view to its field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.points_prt_listview, "field 'productliste_listView'");
    target.productliste_listView = finder.castView(view, R.id.points_prt_listview, "field 'productliste_listView'");
    view = finder.findRequiredView(source, R.id.points_prt_text, "field 'points_prt_text'");
    target.points_prt_text = finder.castView(view, R.id.points_prt_text, "field 'points_prt_text'");
  }

  /**
   * Nulls both fields so the activity keeps no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.productliste_listView = null;
    target.points_prt_text = null;
  }
}
