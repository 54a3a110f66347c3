/*
 * Binds the list view with id prt_judgements_listView into ProductDetailsQA.listView, failing if
 * the view is absent, and reset clears it again; ProductDetailsQA calls inject in onCreate and
 * reset in onDestroy.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ProductDetailsQA$$ViewInjector<T extends ProductDetailsQA> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prt_judgements_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.prt_judgements_listView, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
