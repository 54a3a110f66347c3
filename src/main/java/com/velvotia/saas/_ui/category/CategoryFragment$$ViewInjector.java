/*
 * Binds the category screen's views to the fragment's fields and attaches two click handlers, then
 * clears those fields again on reset. inject looks up each view by resource id in the given
 * source, casts it to the field's declared type and assigns it. reset nulls the same ten fields so
 * the fragment keeps no view references once its view is gone.
 */
package com.velvotia.saas._ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.category.weight.SideBar;

public class CategoryFragment$$ViewInjector<T extends CategoryFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id fails the whole injection with the
   * quoted description naming the field or method it was meant for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_lev1_listview, "field 'category_lev1_listview'");
    target.category_lev1_listview = finder.castView(view, R.id.category_lev1_listview, "field 'category_lev1_listview'");
    view = finder.findRequiredView(source, R.id.category_lev2lev3_listview, "field 'category_lev2lev3_listview'");
    target.category_lev2lev3_listview = finder.castView(view, R.id.category_lev2lev3_listview, "field 'category_lev2lev3_listview'");
    view = finder.findRequiredView(source, R.id.fl_sortList_content, "field 'fl_sortList_content'");
    target.fl_sortList_content = finder.castView(view, R.id.fl_sortList_content, "field 'fl_sortList_content'");
    view = finder.findRequiredView(source, R.id.group_category_listview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.group_category_listview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.group_category_listview2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.group_category_listview2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = finder.castView(view, R.id.tv_dialog, "field 'tv_dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.ll_contain_category, "field 'll_contain_category'");
    target.ll_contain_category = finder.castView(view, R.id.ll_contain_category, "field 'll_contain_category'");
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    // The description names both the field and the click method because this same view is stored
    // and also gets the listener set below.
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad' and method 'click'");
    target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // dispatched, then forwards the view to target.click, which branches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.click(view);
        }
      });
    // The search box is bound only for clicks and no field keeps it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.category_searchContent, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.click(view);
        }
      });
  }

  /**
   * Nulls exactly the ten fields assigned in inject; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.category_lev1_listview = null;
    target.category_lev2lev3_listview = null;
    target.fl_sortList_content = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.tv_dialog = null;
    target.sidrbar = null;
    target.ll_contain_category = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
  }
}
