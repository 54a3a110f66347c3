/*
 * Binds four views of Brand_Main by id. inject finds each required view in the source, casts it to
 * the field's type and assigns it, and reset sets the same four fields back to null. The string
 * passed with each lookup names the field for ButterKnife's message when a view is missing.
 * Brand_Main calls inject in onCreate and reset in onDestroy.
 */
package com.velvotia.saas._ui.home.b2c;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.GridViewWithHeaderAndFooter;

public class Brand_Main$$ViewInjector<T extends Brand_Main> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_brand_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.home_brand_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.brand_drawer_list, "field 'useList'");
    target.useList = finder.castView(view, R.id.brand_drawer_list, "field 'useList'");
    view = finder.findRequiredView(source, R.id.home_brand_main_layout, "field 'home_brand_main_layout'");
    target.home_brand_main_layout = finder.castView(view, R.id.home_brand_main_layout, "field 'home_brand_main_layout'");
    view = finder.findRequiredView(source, R.id.brand_category, "field 'brand_category'");
    target.brand_category = finder.castView(view, R.id.brand_category, "field 'brand_category'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
    target.useList = null;
    target.home_brand_main_layout = null;
    target.brand_category = null;
  }
}
