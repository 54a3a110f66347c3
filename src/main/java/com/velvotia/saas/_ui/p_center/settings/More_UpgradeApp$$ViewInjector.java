/*
 * Copies the seven views that More_UpgradeApp marks with @InjectView into its fields: the
 * description and version texts, the upgrade and install buttons, and the progress container with
 * its bar and percentage text. Each view is found by id in source and cast to the field's declared
 * type, and reset nulls the same seven fields.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class More_UpgradeApp$$ViewInjector<T extends More_UpgradeApp> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source and uses the quoted field name in
    // its error, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.upgrade_description, "field 'upgrade_description'");
    target.upgrade_description = finder.castView(view, R.id.upgrade_description, "field 'upgrade_description'");
    view = finder.findRequiredView(source, R.id.upgrade_version, "field 'upgrade_version'");
    target.upgrade_version = finder.castView(view, R.id.upgrade_version, "field 'upgrade_version'");
    view = finder.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn'");
    target.upgrade_btn = finder.castView(view, R.id.upgrade_btn, "field 'upgrade_btn'");
    view = finder.findRequiredView(source, R.id.upgrade_install, "field 'upgrade_install'");
    target.upgrade_install = finder.castView(view, R.id.upgrade_install, "field 'upgrade_install'");
    view = finder.findRequiredView(source, R.id.upgrade_progress_framelayout, "field 'mProgressFrameLayout'");
    target.mProgressFrameLayout = finder.castView(view, R.id.upgrade_progress_framelayout, "field 'mProgressFrameLayout'");
    view = finder.findRequiredView(source, R.id.upgrade_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.upgrade_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.upgrade_progress_text, "field 'mProgressTextView'");
    target.mProgressTextView = finder.castView(view, R.id.upgrade_progress_text, "field 'mProgressTextView'");
  }

  /**
   * Clears every field that inject set, so target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.upgrade_description = null;
    target.upgrade_version = null;
    target.upgrade_btn = null;
    target.upgrade_install = null;
    target.mProgressFrameLayout = null;
    target.mProgressBar = null;
    target.mProgressTextView = null;
  }
}
