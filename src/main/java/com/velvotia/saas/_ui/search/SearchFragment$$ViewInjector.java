/*
 * Connects a SearchFragment to its inflated views. inject looks up each required view by id,
 * stores it in the matching field, and attaches debounced click listeners that forward to the
 * fragment's click method. reset later sets the same fields back to null. The fragment reaches
 * both through ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroy.
 */
package com.velvotia.saas._ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T> {
  /**
   * The source is the inflated root view passed to ButterKnife.inject, and finder resolves ids
   * inside it. Each view is looked up once and reused for both its field and its listener.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A required lookup fails with the given description when the id is absent from the layout, so
    // every id here must exist in the search layout. The text names both the field and the click
    // method because this view feeds both.
    view = finder.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'click'");
    target.header_back = finder.castView(view, R.id.header_back, "field 'header_back'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on back, clear or search
    // reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hotWordsLayout_y, "field 'hotWordsLayout_y'");
    target.hotWordsLayout_y = finder.castView(view, R.id.hotWordsLayout_y, "field 'hotWordsLayout_y'");
    view = finder.findRequiredView(source, R.id.hotWordsLayout_n, "field 'hotWordsLayout_n'");
    target.hotWordsLayout_n = finder.castView(view, R.id.hotWordsLayout_n, "field 'hotWordsLayout_n'");
    view = finder.findRequiredView(source, R.id.historyWordsLayout, "field 'historyWordsLayout'");
    target.historyWordsLayout = finder.castView(view, R.id.historyWordsLayout, "field 'historyWordsLayout'");
    view = finder.findRequiredView(source, R.id.search_historyListView, "field 'search_historyListView'");
    target.search_historyListView = finder.castView(view, R.id.search_historyListView, "field 'search_historyListView'");
    view = finder.findRequiredView(source, R.id.hotWordsListView_horizontal, "field 'hotWordsListView_horizontal'");
    target.hotWordsListView_horizontal = finder.castView(view, R.id.hotWordsListView_horizontal, "field 'hotWordsListView_horizontal'");
    view = finder.findRequiredView(source, R.id.hotWordsListView_vertical, "field 'hotWordsListView_vertical'");
    target.hotWordsListView_vertical = finder.castView(view, R.id.hotWordsListView_vertical, "field 'hotWordsListView_vertical'");
    view = finder.findRequiredView(source, R.id.search_inputText, "field 'search_inputText'");
    target.search_inputText = finder.castView(view, R.id.search_inputText, "field 'search_inputText'");
    view = finder.findRequiredView(source, R.id.main_search, "field 'main_search'");
    // main_search is declared as a plain View, so it is stored without a cast.
    target.main_search = view;
    view = finder.findRequiredView(source, R.id.search_data_layout, "field 'mDataLayout'");
    target.mDataLayout = finder.castView(view, R.id.search_data_layout, "field 'mDataLayout'");
    view = finder.findRequiredView(source, R.id.search_result_data_layout, "field 'mSearchResultListView'");
    target.mSearchResultListView = finder.castView(view, R.id.search_result_data_layout, "field 'mSearchResultListView'");
    view = finder.findRequiredView(source, R.id.search_history_clear, "field 'search_history_clear'");
    target.search_history_clear = finder.castView(view, R.id.search_history_clear, "field 'search_history_clear'");
    view = finder.findRequiredView(source, R.id.search_voice_btn, "field 'search_voice_btn' and method 'click'");
    target.search_voice_btn = finder.castView(view, R.id.search_voice_btn, "field 'search_voice_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // search_doSearch has no field; it is looked up only so it can receive the click listener.
    view = finder.findRequiredView(source, R.id.search_doSearch, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears the 13 view fields bound by inject so the fragment stops holding the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.header_back = null;
    target.hotWordsLayout_y = null;
    target.hotWordsLayout_n = null;
    target.historyWordsLayout = null;
    target.search_historyListView = null;
    target.hotWordsListView_horizontal = null;
    target.hotWordsListView_vertical = null;
    target.search_inputText = null;
    target.main_search = null;
    target.mDataLayout = null;
    target.mSearchResultListView = null;
    target.search_history_clear = null;
    target.search_voice_btn = null;
  }
}
