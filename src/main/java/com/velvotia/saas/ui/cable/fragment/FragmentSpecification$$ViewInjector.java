/*
 * Binds eight views of the specification fragment by id into its fields, and gives five of them a
 * debounced click listener that forwards to the fragment's onClick. inject looks up each view in
 * the source, casts it into the matching target field and then attaches any listener. reset later
 * sets the same eight fields back to null. inject must run before the fragment reads any of these
 * fields.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views and click handlers of FragmentSpecification.
 */
public class FragmentSpecification$$ViewInjector<T extends FragmentSpecification> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the given description if the id is missing from the source,
   * so a layout without one of these ids stops binding at that view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused: each id is found, cast into its field, and, for clickable
    // views, given its listener before the next lookup overwrites the variable.
    view = finder.findRequiredView(source, R.id.model_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.model_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.model_inputText, "field 'mInputEdt'");
    target.mInputEdt = finder.castView(view, R.id.model_inputText, "field 'mInputEdt'");
    view = finder.findRequiredView(source, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    target.mNotFoundLayout = finder.castView(view, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    // The description names both the field and onClick because this view is bound as a field and
    // also wired as a click source.
    view = finder.findRequiredView(source, R.id.model_not_found_assistant, "field 'mToAssistantTxt' and method 'onClick'");
    target.mToAssistantTxt = finder.castView(view, R.id.model_not_found_assistant, "field 'mToAssistantTxt'");
    // The debouncing wrapper drops rapid repeat clicks and passes only the clicked view on to the
    // fragment's single onClick, which tells sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The same find, cast and listen sequence repeats for the consultation and phone text views
    // and buttons, so all four reach the same onClick.
    view = finder.findRequiredView(source, R.id.tv_consultation, "field 'tv_consultation' and method 'onClick'");
    target.tv_consultation = finder.castView(view, R.id.tv_consultation, "field 'tv_consultation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.consultation, "field 'consultation' and method 'onClick'");
    target.consultation = finder.castView(view, R.id.consultation, "field 'consultation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay set on the views themselves.
   */
  @Override public void reset(T target) {
    target.mLayout = null;
    target.mInputEdt = null;
    target.mNotFoundLayout = null;
    target.mToAssistantTxt = null;
    target.tv_consultation = null;
    target.tv_phone = null;
    target.consultation = null;
    target.phone = null;
  }
}
