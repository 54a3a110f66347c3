/*
 * Binds the commit button and the three text fields declared on FreeEnterActivity to views from
 * its layout, and clears them again. ButterKnife.inject calls inject, which finds each id on the
 * given source and casts the view to the field's type. reset sets the same four fields back to
 * null.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class FreeEnterActivity$$ViewInjector<T extends FreeEnterActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes the finder fail, and the
   * quoted field name labels that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.free_enter_btn_commit, "field 'btn_commit'");
    target.btn_commit = (Button) finder.castView(view, R.id.free_enter_btn_commit, "field 'btn_commit'");
    view = (View) finder.findRequiredView(source, R.id.free_edit_company, "field 'edit_company'");
    target.edit_company = (EditText) finder.castView(view, R.id.free_edit_company, "field 'edit_company'");
    view = (View) finder.findRequiredView(source, R.id.free_edit_name, "field 'edit_name'");
    target.edit_name = (EditText) finder.castView(view, R.id.free_edit_name, "field 'edit_name'");
    view = (View) finder.findRequiredView(source, R.id.free_edit_phone, "field 'edit_phone'");
    target.edit_phone = (EditText) finder.castView(view, R.id.free_edit_phone, "field 'edit_phone'");
  }

  @Override public void reset(T target) {
    target.btn_commit = null;
    target.edit_company = null;
    target.edit_name = null;
    target.edit_phone = null;
  }
}
