/*
 * Binds the single list field of ProductDetailsJudgements by looking up prt_judgements_listView
 * and casting it to Pull2Refresh_LoadMoreListView; reset sets that field back to null.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

public class ProductDetailsJudgements$$ViewInjector<T extends ProductDetailsJudgements> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.prt_judgements_listView, "field 'listView'");
    target.listView = (Pull2Refresh_LoadMoreListView) finder.castView(view, R.id.prt_judgements_listView, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
