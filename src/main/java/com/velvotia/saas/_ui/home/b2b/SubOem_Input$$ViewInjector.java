/*
 * Binds the four required views of a SubOem_Input into its fields, and clears them again. inject
 * looks each id up in source through the Finder and casts it to the field's widget type. reset
 * sets the same four fields back to null, and it is reached through ButterKnife.reset in
 * SubOem_Input.onDestroy.
 */
package com.velvotia.saas._ui.home.b2b;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class SubOem_Input$$ViewInjector<T extends com.velvotia.saas._ui.home.b2b.SubOem_Input> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from source, so a layout without one of these
   * views fails here rather than leaving a null field. The description string names the field in
   * that error.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.b2b_enquiry_input_textsize, "field 'b2b_enquiry_input_textsize'");
    target.b2b_enquiry_input_textsize = (TextView) finder.castView(view, R.id.b2b_enquiry_input_textsize, "field 'b2b_enquiry_input_textsize'");
    view = finder.findRequiredView(source, R.id.b2b_enquiry_input_edittext, "field 'b2b_enquiry_input_edittext'");
    target.b2b_enquiry_input_edittext = (EditText) finder.castView(view, R.id.b2b_enquiry_input_edittext, "field 'b2b_enquiry_input_edittext'");
    view = finder.findRequiredView(source, R.id.b2b_enquiry_phone, "field 'b2b_enquiry_phone'");
    target.b2b_enquiry_phone = (EditText) finder.castView(view, R.id.b2b_enquiry_phone, "field 'b2b_enquiry_phone'");
    view = finder.findRequiredView(source, R.id.b2b_enquiry_imageGrid, "field 'b2b_enquiry_imageGrid'");
    target.b2b_enquiry_imageGrid = (GridView) finder.castView(view, R.id.b2b_enquiry_imageGrid, "field 'b2b_enquiry_imageGrid'");
  }

  @Override public void reset(T target) {
    target.b2b_enquiry_input_textsize = null;
    target.b2b_enquiry_input_edittext = null;
    target.b2b_enquiry_phone = null;
    target.b2b_enquiry_imageGrid = null;
  }
}
