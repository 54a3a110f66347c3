/*
 * Binds the checkout button of a CartFragment: inject finds the required view by id through the
 * finder, casts it to Button and stores it in the target's cart_clearing field, and reset sets
 * that field back to null.
 */
package com.velvotia.saas._ui.cart;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class CartFragment$$ViewInjector<T extends CartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cart_clearing, "field 'cart_clearing'");
    target.cart_clearing = (Button) finder.castView(view, R.id.cart_clearing, "field 'cart_clearing'");
  }

  @Override public void reset(T target) {
    target.cart_clearing = null;
  }
}
