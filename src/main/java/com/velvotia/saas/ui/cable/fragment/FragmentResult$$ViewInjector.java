/*
 * Binds the two views of a FragmentResult by resource id, requiring both to be present and casting
 * each to its field type. reset clears both fields.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

public class FragmentResult$$ViewInjector<T extends FragmentResult> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cable_recyclerview, "field 'mListView'");
    target.mListView = (Pull2Refresh_LoadMoreListView) finder.castView(view, R.id.cable_recyclerview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.test, "field 'mTxt'");
    target.mTxt = (TextView) finder.castView(view, R.id.test, "field 'mTxt'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mTxt = null;
  }
}
