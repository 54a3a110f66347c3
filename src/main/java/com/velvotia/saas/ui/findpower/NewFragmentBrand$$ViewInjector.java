/*
 * A ButterKnife Injector for NewFragmentBrand. inject looks up each view by id in source, casts
 * it, and stores it in the fragment's package-visible fields. Clickable views are wired to the
 * single target.OnClick(View), which switches on the view id. reset nulls the stored fields. The
 * fragment's @InjectView field names and types must match these assignments. The @OnClick id list
 * must match the views given listeners here.
 */
package com.velvotia.saas.ui.findpower;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class NewFragmentBrand$$ViewInjector<T extends com.velvotia.saas.ui.findpower.NewFragmentBrand> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view hierarchy is searched. findRequiredView fails as soon as any
   * listed id is missing, so the layout must contain every one of them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // The third argument is only the description used in the error message when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.model_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.model_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.brand_inputText, "field 'mInputEdt'");
    target.mInputEdt = finder.castView(view, R.id.brand_inputText, "field 'mInputEdt'");
    view = finder.findRequiredView(source, R.id.brand_not_found_layout, "field 'mNotFoundLayout'");
    target.mNotFoundLayout = finder.castView(view, R.id.brand_not_found_layout, "field 'mNotFoundLayout'");
    view = finder.findRequiredView(source, R.id.tv_consultation, "field 'tv_consultation' and method 'OnClick'");
    target.tv_consultation = finder.castView(view, R.id.tv_consultation, "field 'tv_consultation'");
    // DebouncingOnClickListener swallows a click that arrives right after one it has just handled.
    // A fast double tap therefore reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(final android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'OnClick'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(final android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.consultation, "field 'consultation' and method 'OnClick'");
    target.consultation = finder.castView(view, R.id.consultation, "field 'consultation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(final android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'OnClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(final android.view.View p0) {
          target.OnClick(p0);
        }
      });
    // The field is named model_doSearch but is bound to the brand_doSearch id. OnClick's switch
    // must test R.id.brand_doSearch.
    view = finder.findRequiredView(source, R.id.brand_doSearch, "field 'model_doSearch' and method 'OnClick'");
    target.model_doSearch = finder.castView(view, R.id.brand_doSearch, "field 'model_doSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(final android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad' and method 'OnClick'");
    target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(final android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.fl_all = finder.castView(view, R.id.fl_all, "field 'fl_all'");
    // This view only gets a click listener and is never stored in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.brand_not_found_assistant, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(final android.view.View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped. Listeners set in inject stay on the views, which are
   * still alive until the view hierarchy itself goes away.
   */
  @Override public void reset(final T target) {
    target.mLayout = null;
    target.mInputEdt = null;
    target.mNotFoundLayout = null;
    target.tv_consultation = null;
    target.tv_phone = null;
    target.consultation = null;
    target.phone = null;
    target.model_doSearch = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
    target.fl_all = null;
  }
}
