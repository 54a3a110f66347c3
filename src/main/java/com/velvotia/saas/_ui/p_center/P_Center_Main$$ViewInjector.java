/*
 * Binds the views of a P_Center_Main's layout to its fields and sends their taps to its single
 * onClick. inject looks up each view by id inside source through the ButterKnife Finder, casts it
 * to the field's declared type and stores it. For views that also carry a click binding, it
 * installs a DebouncingOnClickListener that forwards to target.onClick. reset nulls the same
 * fields again. So inject must have run on the current view tree before the fragment touches any
 * field, and reset belongs where that tree is torn down.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * ButterKnife.inject and ButterKnife.reset, when called on a P_Center_Main, delegate to this
 * class. The bound T lets the same code serve P_Center_Main or any subclass of it, since it writes
 * only to fields declared there.
 */
public class P_Center_Main$$ViewInjector<T extends P_Center_Main> implements ButterKnife.Injector<T> {
        /**
         * source is the root view that P_Center_Main.onCreateView inflated, and finder resolves
         * ids within it. The lookups run in a fixed sequence. Each required view is fetched and
         * assigned before its listener is attached, so a failure part way leaves earlier fields
         * set and later ones untouched.
         */
        @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view for the next id does not change where earlier listeners send their clicks.
    View view;
    // findRequiredView throws if the id is not present under source. The quoted text names what
    // needed the view, so the error message says which field or handler lacks its layout id.
    view = finder.findRequiredView(source, R.id.iv_scan_p_center, "field 'iv_scan_p_center'");
    // castView converts the found View to the field's type and fails with the same description if
    // the layout declares an incompatible widget class for that id.
    target.iv_scan_p_center = finder.castView(view, R.id.iv_scan_p_center, "field 'iv_scan_p_center'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    // The description mentions both a field and a method because this id is both injected and
    // listed in the fragment's @OnClick, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.tv_p_center_username, "field 'tv_P_CenterUsername' and method 'onClick'");
    target.tv_P_CenterUsername = finder.castView(view, R.id.tv_p_center_username, "field 'tv_P_CenterUsername'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Its enabled flag is shared by every such listener, so two quick taps, even on
    // different bound views, result in one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the tapped view. The fragment's onClick chooses what to do from its id, so every
          // bound view here shares that one handler.
          target.onClick(p0);
        }
      });
    // The four count badges are injected for display only. No listener is attached, so taps on
    // them reach whatever parent view handles clicks.
    view = finder.findRequiredView(source, R.id.footer_cart_msgcount_txt1, "field 'footer_cart_msgcount_txt1'");
    target.footer_cart_msgcount_txt1 = finder.castView(view, R.id.footer_cart_msgcount_txt1, "field 'footer_cart_msgcount_txt1'");
    view = finder.findRequiredView(source, R.id.footer_cart_msgcount_txt2, "field 'footer_cart_msgcount_txt2'");
    target.footer_cart_msgcount_txt2 = finder.castView(view, R.id.footer_cart_msgcount_txt2, "field 'footer_cart_msgcount_txt2'");
    view = finder.findRequiredView(source, R.id.footer_cart_msgcount_txt3, "field 'footer_cart_msgcount_txt3'");
    target.footer_cart_msgcount_txt3 = finder.castView(view, R.id.footer_cart_msgcount_txt3, "field 'footer_cart_msgcount_txt3'");
    view = finder.findRequiredView(source, R.id.footer_cart_msgcount_txt4, "field 'footer_cart_msgcount_txt4'");
    target.footer_cart_msgcount_txt4 = finder.castView(view, R.id.footer_cart_msgcount_txt4, "field 'footer_cart_msgcount_txt4'");
    view = finder.findRequiredView(source, R.id.tv_p_center_addv, "field 'tv_p_center_addv' and method 'onClick'");
    target.tv_p_center_addv = finder.castView(view, R.id.tv_p_center_addv, "field 'tv_p_center_addv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The head portrait field is a CircleImageView, so castView must succeed against that type. A
    // plain ImageView in the layout under this id would fail here.
    view = finder.findRequiredView(source, R.id.iv_p_center_headPortrait, "field 'iv_P_CenterHeadPortrait' and method 'onClick'");
    target.iv_P_CenterHeadPortrait = finder.castView(view, R.id.iv_p_center_headPortrait, "field 'iv_P_CenterHeadPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_my_buy, "field 'll_P_CenterMyBuy' and method 'onClick'");
    target.ll_P_CenterMyBuy = finder.castView(view, R.id.ll_p_center_my_buy, "field 'll_P_CenterMyBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_my_order, "field 'll_P_CenterMyOrder' and method 'onClick'");
    target.ll_P_CenterMyOrder = finder.castView(view, R.id.ll_p_center_my_order, "field 'll_P_CenterMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_my_order_todeliver, "field 'll_p_center_my_order_todeliver' and method 'onClick'");
    target.ll_p_center_my_order_todeliver = finder.castView(view, R.id.ll_p_center_my_order_todeliver, "field 'll_p_center_my_order_todeliver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_my_order_complete, "field 'll_p_center_my_order_complete' and method 'onClick'");
    target.ll_p_center_my_order_complete = finder.castView(view, R.id.ll_p_center_my_order_complete, "field 'll_p_center_my_order_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_my_order_getdeliver, "field 'll_p_center_my_order_getdeliver' and method 'onClick'");
    target.ll_p_center_my_order_getdeliver = finder.castView(view, R.id.ll_p_center_my_order_getdeliver, "field 'll_p_center_my_order_getdeliver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_my_order_topay, "field 'll_p_center_my_order_topay' and method 'onClick'");
    target.ll_p_center_my_order_topay = finder.castView(view, R.id.ll_p_center_my_order_topay, "field 'll_p_center_my_order_topay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_fight_order, "field 'll_p_center_fight_order' and method 'onClick'");
    target.ll_p_center_fight_order = finder.castView(view, R.id.ll_p_center_fight_order, "field 'll_p_center_fight_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_points, "field 'll_p_center_points' and method 'onClick'");
    target.ll_p_center_points = finder.castView(view, R.id.ll_p_center_points, "field 'll_p_center_points'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_more_linear_hotline, "field 'll_MoreLinearHotline' and method 'onClick'");
    target.ll_MoreLinearHotline = finder.castView(view, R.id.ll_more_linear_hotline, "field 'll_MoreLinearHotline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_customerservice, "field 'll_customerservice' and method 'onClick'");
    target.ll_customerservice = finder.castView(view, R.id.ll_customerservice, "field 'll_customerservice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_aboutas, "field 'll_aboutas' and method 'onClick'");
    target.ll_aboutas = finder.castView(view, R.id.ll_aboutas, "field 'll_aboutas'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_setting, "field 'layout_setting' and method 'onClick'");
    target.layout_setting = finder.castView(view, R.id.layout_setting, "field 'layout_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_wait and tv_complete only show counts written by the fragment's handler, so they get a
    // field but no click binding.
    view = finder.findRequiredView(source, R.id.tv_wait, "field 'tv_wait'");
    target.tv_wait = finder.castView(view, R.id.tv_wait, "field 'tv_wait'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete'");
    target.tv_complete = finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
    view = finder.findRequiredView(source, R.id.ll_p_center_step, "field 'llPCenterStep' and method 'onClick'");
    target.llPCenterStep = finder.castView(view, R.id.ll_p_center_step, "field 'llPCenterStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy_look, "field 'll_buy_look' and method 'onClick'");
    target.ll_buy_look = finder.castView(view, R.id.ll_buy_look, "field 'll_buy_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy_complete, "field 'll_buy_complete' and method 'onClick'");
    target.ll_buy_complete = finder.castView(view, R.id.ll_buy_complete, "field 'll_buy_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This container only has its visibility toggled between the logged-in and logged-out panels,
    // so it gets a field and no listener.
    view = finder.findRequiredView(source, R.id.ll_nologin_center, "field 'll_nologin_center'");
    target.ll_nologin_center = finder.castView(view, R.id.ll_nologin_center, "field 'll_nologin_center'");
    view = finder.findRequiredView(source, R.id.btn_login_center, "field 'btn_login_center' and method 'onClick'");
    target.btn_login_center = finder.castView(view, R.id.btn_login_center, "field 'btn_login_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register_center, "field 'btn_register_center' and method 'onClick'");
    target.btn_register_center = finder.castView(view, R.id.btn_register_center, "field 'btn_register_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_login_center is the counterpart panel to ll_nologin_center. The fragment always shows
    // exactly one of the two.
    view = finder.findRequiredView(source, R.id.ll_login_center, "field 'll_login_center'");
    target.ll_login_center = finder.castView(view, R.id.ll_login_center, "field 'll_login_center'");
    view = finder.findRequiredView(source, R.id.tv_noAuth_company, "field 'tv_noAuth_company' and method 'onClick'");
    target.tv_noAuth_company = finder.castView(view, R.id.tv_noAuth_company, "field 'tv_noAuth_company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This id and the attention id below are bound for clicks only. The fragment keeps no field
    // for them, so they are looked up just to attach the listener, and reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.ll_p_center_my_order_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_p_center_attention, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

        /**
         * Nulls every field that inject assigned so the fragment stops referencing the discarded
         * view tree. Listeners are not removed; they stay on views that are dropped with the tree.
         * P_Center_Main calls this through ButterKnife.reset in onDestroyView, and the fields stay
         * null until the next inject.
         */
        @Override public void reset(T target) {
    target.iv_scan_p_center = null;
    target.iv_vip = null;
    target.tv_P_CenterUsername = null;
    target.footer_cart_msgcount_txt1 = null;
    target.footer_cart_msgcount_txt2 = null;
    target.footer_cart_msgcount_txt3 = null;
    target.footer_cart_msgcount_txt4 = null;
    target.tv_p_center_addv = null;
    target.iv_P_CenterHeadPortrait = null;
    target.ll_P_CenterMyBuy = null;
    target.ll_P_CenterMyOrder = null;
    target.ll_p_center_my_order_todeliver = null;
    target.ll_p_center_my_order_complete = null;
    target.ll_p_center_my_order_getdeliver = null;
    target.ll_p_center_my_order_topay = null;
    target.ll_p_center_fight_order = null;
    target.ll_p_center_points = null;
    target.ll_MoreLinearHotline = null;
    target.ll_customerservice = null;
    target.ll_aboutas = null;
    target.layout_setting = null;
    target.tv_wait = null;
    target.tv_complete = null;
    target.llPCenterStep = null;
    target.ll_buy_look = null;
    target.ll_buy_complete = null;
    target.ll_nologin_center = null;
    target.btn_login_center = null;
    target.btn_register_center = null;
    target.ll_login_center = null;
    target.tv_noAuth_company = null;
  }
      }
