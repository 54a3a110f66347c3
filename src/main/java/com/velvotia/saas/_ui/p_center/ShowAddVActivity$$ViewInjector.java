/*
 * Finds ShowAddVActivity's two text views and three image views by id, stores them in the
 * activity's fields and routes taps on the three images to the activity's single onClick method.
 * The two labels are bound as plain fields. Each image view gets a DebouncingOnClickListener that
 * forwards the tapped view, so onClick can tell the images apart by id. reset clears all five
 * fields.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class ShowAddVActivity$$ViewInjector<T extends ShowAddVActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so the
    // layout must contain every bound view.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.im_positive, "field 'im_positive' and method 'onClick'");
    target.im_positive = finder.castView(view, R.id.im_positive, "field 'im_positive'");
    // The listener goes on the same view that was cast into im_positive, so the view passed to
    // onClick carries R.id.im_positive and selects that branch of the switch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_opposite, "field 'im_opposite' and method 'onClick'");
    target.im_opposite = finder.castView(view, R.id.im_opposite, "field 'im_opposite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_license, "field 'im_license' and method 'onClick'");
    target.im_license = finder.castView(view, R.id.im_license, "field 'im_license'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tv_username = null;
    target.tv_name = null;
    target.im_positive = null;
    target.im_opposite = null;
    target.im_license = null;
  }
}
