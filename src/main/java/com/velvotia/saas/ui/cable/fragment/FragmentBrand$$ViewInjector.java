/*
 * Wires FragmentBrand to its inflated layout. For each of seven fields, inject looks up the
 * required view by id in source, casts it to the field's type and stores it on the target. The
 * reset, confirm and not-found-assistant views also get click listeners that all forward to
 * target.OnClick, which tells them apart by view id. reset nulls the same seven fields, so inject
 * must run before the fragment touches any of them.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * Typed to FragmentBrand so it can write the fragment's package-private fields directly.
 */
public class FragmentBrand$$ViewInjector<T extends com.velvotia.saas.ui.cable.fragment.FragmentBrand> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given description naming the field, when the id is absent
    // from source, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.brand_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.brand_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.brand_reset_btn, "field 'mResetBtn' and method 'OnClick'");
    target.mResetBtn = finder.castView(view, R.id.brand_reset_btn, "field 'mResetBtn'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // dispatched, so a double tap reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.brand_sure_btn, "field 'mSureBtn' and method 'OnClick'");
    target.mSureBtn = finder.castView(view, R.id.brand_sure_btn, "field 'mSureBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.brand_inputText, "field 'mInputEdt'");
    target.mInputEdt = finder.castView(view, R.id.brand_inputText, "field 'mInputEdt'");
    view = finder.findRequiredView(source, R.id.brand_not_found_layout, "field 'mNotFoundLayout'");
    target.mNotFoundLayout = finder.castView(view, R.id.brand_not_found_layout, "field 'mNotFoundLayout'");
    view = finder.findRequiredView(source, R.id.brand_data_layout, "field 'mDataLayout'");
    target.mDataLayout = finder.castView(view, R.id.brand_data_layout, "field 'mDataLayout'");
    // The third clickable view, matching the third id in OnClick's annotation.
    view = finder.findRequiredView(source, R.id.brand_not_found_assistant, "field 'mToAssistantTxt' and method 'OnClick'");
    target.mToAssistantTxt = finder.castView(view, R.id.brand_not_found_assistant, "field 'mToAssistantTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mGridView = null;
    target.mResetBtn = null;
    target.mSureBtn = null;
    target.mInputEdt = null;
    target.mNotFoundLayout = null;
    target.mDataLayout = null;
    target.mToAssistantTxt = null;
  }
}
