/*
 * Binds the two ImageViews of the welcome layout onto a WelcomeActivity and clears them again.
 * inject looks up each view by id, fails if it is absent, and casts it to the field's type. reset
 * nulls both fields so the views can be released.
 */
package com.velvotia.saas._ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_background, "field 'welcome_background'");
    target.welcome_background = finder.castView(view, R.id.welcome_background, "field 'welcome_background'");
    view = finder.findRequiredView(source, R.id.welcome_adverting, "field 'welcome_adverting'");
    target.welcome_adverting = finder.castView(view, R.id.welcome_adverting, "field 'welcome_adverting'");
  }

  @Override public void reset(T target) {
    target.welcome_background = null;
    target.welcome_adverting = null;
  }
}
