/*
 * Binds the six views of PrtFragmentButton_Normal from an inflated layout and clears them again,
 * as the ButterKnife injector that ButterKnife.inject and ButterKnife.reset in that fragment
 * dispatch to. inject looks up each view by resource id, with the finder failing if a required id
 * is absent, and then casts it to the field's declared widget type. reset nulls the same fields so
 * the fragment stops holding views once its view is destroyed.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class PrtFragmentButton_Normal$$ViewInjector<T extends PrtFragmentButton_Normal> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of calls finds the view and then
    // casts it, and the quoted field name appears in the finder's error message.
    View view;
    view = (View) finder.findRequiredView(source, R.id.goods_detail_contact, "field 'goods_detail_contact'");
    target.goods_detail_contact = (LinearLayout) finder.castView(view, R.id.goods_detail_contact, "field 'goods_detail_contact'"
    );
    view = (View) finder.findRequiredView(source, R.id.goods_detail_attention, "field 'goods_detail_attention'");
    target.goods_detail_attention = (LinearLayout) finder.castView(view, R.id.goods_detail_attention, "field 'goods_detail_attention'"
    );
    // The layout id iv_attention_productDetail differs from the field name iv_attention, so a
    // rename on either side must keep this mapping.
    view = (View) finder.findRequiredView(source, R.id.iv_attention_productDetail, "field 'iv_attention'");
    target.iv_attention = (ImageView) finder.castView(view, R.id.iv_attention_productDetail, "field 'iv_attention'"
    );
    view = (View) finder.findRequiredView(source, R.id.goods_detail_company, "field 'goods_detail_company'");
    target.goods_detail_company = (LinearLayout) finder.castView(view, R.id.goods_detail_company, "field 'goods_detail_company'"
    );
    view = (View) finder.findRequiredView(source, R.id.b2c_goods_detail_btn_cart, "field 'b2c_goods_detail_btn_cart'");
    target.b2c_goods_detail_btn_cart = (Button) finder.castView(view, R.id.b2c_goods_detail_btn_cart, "field 'b2c_goods_detail_btn_cart'"
    );
    view = (View) finder.findRequiredView(source, R.id.b2c_goods_detail_btn_buy, "field 'b2c_goods_detail_btn_buy'");
    target.b2c_goods_detail_btn_buy = (Button) finder.castView(view, R.id.b2c_goods_detail_btn_buy, "field 'b2c_goods_detail_btn_buy'"
    );
  }

  @Override
  public void reset(T target) {
    target.goods_detail_contact = null;
    target.goods_detail_attention = null;
    target.iv_attention = null;
    target.goods_detail_company = null;
    target.b2c_goods_detail_btn_cart = null;
    target.b2c_goods_detail_btn_buy = null;
  }
}
