/*
 * Looks up five views in source: the back layout, three card images and the submit button. It
 * stores each view in its field on the target and gives each a debouncing click listener that
 * forwards to target.onClick. Each lookup is required, so a missing id makes inject fail with the
 * field's name in the message. reset clears the same five fields.
 */
package com.velvotia.saas._ui.p_center.addv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * Binds the back button, the three card images and the submit button, and sends their clicks to onClick.
 */
public class AddVActivity$$ViewInjector<T extends AddVActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_addv_return, "field 'backAddvReturn' and method 'onClick'");
    // castView also checks the type and names the field in the error when the view is not a
    // LinearLayout.
    target.backAddvReturn = (LinearLayout) finder.castView(view, R.id.back_addv_return, "field 'backAddvReturn'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The card images are bound in the same way and share onClick with the other views, so that
    // method receives the clicked view.
    view = finder.findRequiredView(source, R.id.iv_card_one_addv, "field 'ivCardOneAddv' and method 'onClick'");
    target.ivCardOneAddv = (ImageView) finder.castView(view, R.id.iv_card_one_addv, "field 'ivCardOneAddv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_card_two_addv, "field 'ivCardTwoAddv' and method 'onClick'");
    target.ivCardTwoAddv = (ImageView) finder.castView(view, R.id.iv_card_two_addv, "field 'ivCardTwoAddv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_card_three_addv, "field 'ivCardThreeAddv' and method 'onClick'");
    target.ivCardThreeAddv = (ImageView) finder.castView(view, R.id.iv_card_three_addv, "field 'ivCardThreeAddv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Submit follows the same pattern, cast to Button.
    view = finder.findRequiredView(source, R.id.btn_commit_addv, "field 'btnCommitAddv' and method 'onClick'");
    target.btnCommitAddv = (Button) finder.castView(view, R.id.btn_commit_addv, "field 'btnCommitAddv'");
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
   * Drops every view reference the binding set, so the target keeps none of them afterwards.
   */
  @Override public void reset(T target) {
    target.backAddvReturn = null;
    target.ivCardOneAddv = null;
    target.ivCardTwoAddv = null;
    target.ivCardThreeAddv = null;
    target.btnCommitAddv = null;
  }
}
