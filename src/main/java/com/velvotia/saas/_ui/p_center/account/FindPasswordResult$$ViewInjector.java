/*
 * Binds the eight views of FindPasswordResult by id and attaches click listeners to the back row,
 * the get-code button and the next button. Each listener forwards to the same onViewClicked.
 * inject runs once the layout is set, and reset clears the same eight fields again.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class FindPasswordResult$$ViewInjector<T extends FindPasswordResult> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout and these ids must stay in step. castView then casts the view to the field's declared
    // type.
    view = (View) finder.findRequiredView(source, R.id.ll_back_psd, "field 'll_back_psd' and method 'onViewClicked'");
    target.ll_back_psd = finder.castView(view, R.id.ll_back_psd, "field 'll_back_psd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // All three listeners call one onViewClicked, which tells the views apart by id. The
        // debouncing base class ignores taps that follow one another too quickly, so a double tap
        // doesn't send two requests.
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The edit fields get no listeners here; onViewClicked reads their text when a click arrives.
    view = (View) finder.findRequiredView(source, R.id.et_verificationPhone_psd, "field 'et_verificationPhone_psd'");
    target.et_verificationPhone_psd = finder.castView(view, R.id.et_verificationPhone_psd, "field 'et_verificationPhone_psd'");
    view = (View) finder.findRequiredView(source, R.id.et_verificationCode_psd, "field 'et_verificationCode_psd'");
    target.et_verificationCode_psd = finder.castView(view, R.id.et_verificationCode_psd, "field 'et_verificationCode_psd'");
    view = (View) finder.findRequiredView(source, R.id.btn_get_verification_code_psd, "field 'btn_get_verification_code_psd' and method 'onViewClicked'");
    target.btn_get_verification_code_psd = finder.castView(view, R.id.btn_get_verification_code_psd, "field 'btn_get_verification_code_psd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.et_new_psd, "field 'et_new_psd'");
    target.et_new_psd = finder.castView(view, R.id.et_new_psd, "field 'et_new_psd'");
    view = (View) finder.findRequiredView(source, R.id.et_confirm_psd, "field 'et_confirm_psd'");
    target.et_confirm_psd = finder.castView(view, R.id.et_confirm_psd, "field 'et_confirm_psd'");
    view = (View) finder.findRequiredView(source, R.id.tv_content_psd, "field 'tv_content_psd'");
    target.tv_content_psd = finder.castView(view, R.id.tv_content_psd, "field 'tv_content_psd'");
    view = (View) finder.findRequiredView(source, R.id.btn_next_psd, "field 'btn_next_psd' and method 'onViewClicked'");
    target.btn_next_psd = finder.castView(view, R.id.btn_next_psd, "field 'btn_next_psd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set, so the two lists must be changed together when a
   * view is added or removed.
   */
  @Override public void reset(T target) {
    target.ll_back_psd = null;
    target.et_verificationPhone_psd = null;
    target.et_verificationCode_psd = null;
    target.btn_get_verification_code_psd = null;
    target.et_new_psd = null;
    target.et_confirm_psd = null;
    target.tv_content_psd = null;
    target.btn_next_psd = null;
  }
}
