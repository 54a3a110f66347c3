/*
 * Binds and clears the five views of PrtFragmentButton_Off_Shelf, called through
 * ButterKnife.inject and ButterKnife.reset in that fragment. Each view is found by id, with the
 * finder failing if a required id is missing from the layout, and then cast to the field's widget
 * type. reset nulls the same five fields so the fragment releases them after its view is
 * destroyed.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class PrtFragmentButton_Off_Shelf$$ViewInjector<T extends PrtFragmentButton_Off_Shelf> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. The quoted field name only feeds the
    // finder's error message.
    View view;
    view = (View) finder.findRequiredView(source, R.id.goods_detail_contact, "field 'goods_detail_contact'");
    target.goods_detail_contact = (LinearLayout) finder.castView(view, R.id.goods_detail_contact, "field 'goods_detail_contact'"
    );
    view = (View) finder.findRequiredView(source, R.id.goods_detail_attention, "field 'goods_detail_attention'");
    target.goods_detail_attention = (LinearLayout) finder.castView(view, R.id.goods_detail_attention, "field 'goods_detail_attention'"
    );
    view = (View) finder.findRequiredView(source, R.id.iv_attention_productDetail, "field 'iv_attention'");
    target.iv_attention = (ImageView) finder.castView(view, R.id.iv_attention_productDetail, "field 'iv_attention'"
    );
    view = (View) finder.findRequiredView(source, R.id.goods_detail_company, "field 'goods_detail_company'");
    target.goods_detail_company = (LinearLayout) finder.castView(view, R.id.goods_detail_company, "field 'goods_detail_company'"
    );
    // The last required id here is the look-like button, so the off-shelf layout must contain it,
    // and it need not contain cart or buy buttons.
    view = (View) finder.findRequiredView(source, R.id.b2c_goods_detail_btn_look_like, "field 'b2c_goods_detail_btn_look_like'");
    target.b2c_goods_detail_btn_look_like = (Button) finder.castView(view, R.id.b2c_goods_detail_btn_look_like, "field 'b2c_goods_detail_btn_look_like'"
    );
  }

  @Override
  public void reset(T target) {
    target.goods_detail_contact = null;
    target.goods_detail_attention = null;
    target.iv_attention = null;
    target.goods_detail_company = null;
    target.b2c_goods_detail_btn_look_like = null;
  }
}
