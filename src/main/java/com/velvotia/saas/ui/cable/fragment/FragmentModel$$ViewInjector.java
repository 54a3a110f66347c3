/*
 * Binds the four views of FragmentModel from its inflated layout into its fields: the tag layout,
 * the input box, the not-found panel and its link text. The link's click is routed to the
 * fragment's onClick. reset clears the same fields. inject must run before the fragment uses any
 * of them, because every lookup is required and fails when the id is absent from the layout.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentModel$$ViewInjector<T extends com.velvotia.saas.ui.cable.fragment.FragmentModel> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.model_layout, "field 'mLayout'");
    target.mLayout = (TagFlowLayout) finder.castView(view, R.id.model_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.model_inputText, "field 'mInputEdt'");
    target.mInputEdt = (EditText) finder.castView(view, R.id.model_inputText, "field 'mInputEdt'");
    view = finder.findRequiredView(source, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    target.mNotFoundLayout = (LinearLayout) finder.castView(view, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    view = finder.findRequiredView(source, R.id.model_not_found_assistant, "field 'mToAssistantTxt' and method 'onClick'");
    target.mToAssistantTxt = (TextView) finder.castView(view, R.id.model_not_found_assistant, "field 'mToAssistantTxt'");
    // The fragment's onClick takes no arguments, so the clicked view is not passed on. The
    // debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Drops the fragment's references to its views once the view is torn down.
   */
  @Override public void reset(T target) {
    target.mLayout = null;
    target.mInputEdt = null;
    target.mNotFoundLayout = null;
    target.mToAssistantTxt = null;
  }
}
