/*
 * Binds the fragment's view fields to views found by resource id in the source, and sends taps on
 * seven of those views to the fragment's single onClick handler. inject looks up all twelve ids as
 * required views, so the layout must already exist when it runs. reset later nulls the same twelve
 * fields. Both methods write the target's package-private fields directly, so this binder has to
 * live in the fragment's package.
 */
package com.velvotia.saas.ui.findpower;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewFragmentModel$$ViewInjector<T extends NewFragmentModel> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: if an id is missing from source, injection fails with the quoted
   * description naming the field. Fields assigned before that point stay set and the rest stay
   * unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.model_layout, "field 'mLayout'");
    // castView converts the found view to the field's declared type, for example TagFlowLayout for
    // mLayout. A view of another class fails with the same field description.
    target.mLayout = finder.castView(view, R.id.model_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.model_inputText, "field 'mInputEdt'");
    target.mInputEdt = finder.castView(view, R.id.model_inputText, "field 'mInputEdt'");
    view = finder.findRequiredView(source, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    target.mNotFoundLayout = finder.castView(view, R.id.model_not_found_layout, "field 'mNotFoundLayout'");
    // The description names both the field and onClick because this view is also wired to the
    // click handler below.
    view = finder.findRequiredView(source, R.id.model_not_found_assistant, "field 'mToAssistantTxt' and method 'onClick'");
    target.mToAssistantTxt = finder.castView(view, R.id.model_not_found_assistant, "field 'mToAssistantTxt'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, so fast double taps do not start two chats or two searches.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Passing the tapped view lets onClick pick its branch by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consultation, "field 'tv_consultation' and method 'onClick'");
    target.tv_consultation = finder.castView(view, R.id.tv_consultation, "field 'tv_consultation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.model_doSearch, "field 'model_doSearch' and method 'onClick'");
    target.model_doSearch = finder.castView(view, R.id.model_doSearch, "field 'model_doSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.consultation, "field 'consultation' and method 'onClick'");
    target.consultation = finder.castView(view, R.id.consultation, "field 'consultation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The error layout and fl_all are bound without listeners; the fragment switches their
    // visibility between the list state and the error state.
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    // The reload button on the error layout is the seventh and last view routed to onClick.
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad' and method 'onClick'");
    target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.fl_all = finder.castView(view, R.id.fl_all, "field 'fl_all'");
  }

  /**
   * Clears all twelve fields that inject assigned, in the same order, so the fragment holds no
   * references to views after its layout goes away.
   */
  @Override public void reset(T target) {
    target.mLayout = null;
    target.mInputEdt = null;
    target.mNotFoundLayout = null;
    target.mToAssistantTxt = null;
    target.tv_consultation = null;
    target.model_doSearch = null;
    target.tv_phone = null;
    target.consultation = null;
    target.phone = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
    target.fl_all = null;
  }
}
