/*
 * Binds the feedback screen's phone field, content field and submit button by resource id, and
 * clears them again. inject looks up each required view, casts it to the field's type and assigns
 * it, and fails with the field name if the view is missing or of the wrong type. reset nulls all
 * three fields.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class More_FeedBack$$ViewInjector<T extends com.velvotia.saas._ui.p_center.settings.More_FeedBack> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.feedback_tel, "field 'feedback_tel'");
    target.feedback_tel = (EditText) finder.castView(view, R.id.feedback_tel, "field 'feedback_tel'");
    view = (View) finder.findRequiredView(source, R.id.feedback_content, "field 'feedback_content'");
    target.feedback_content = (EditText) finder.castView(view, R.id.feedback_content, "field 'feedback_content'");
    view = (View) finder.findRequiredView(source, R.id.feedback_submit, "field 'feedback_submit'");
    target.feedback_submit = (Button) finder.castView(view, R.id.feedback_submit, "field 'feedback_submit'");
  }

  @Override public void reset(T target) {
    target.feedback_tel = null;
    target.feedback_content = null;
    target.feedback_submit = null;
  }
}
