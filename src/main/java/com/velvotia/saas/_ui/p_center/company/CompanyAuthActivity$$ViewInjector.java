/*
 * Connects the activity's layout to its fields. inject looks up each view by id, casts it to the
 * field's declared type and stores it on the target. It then gives ten of the twelve views a click
 * listener that forwards to target.onViewClicked, where a switch on the view id picks the action.
 * The container layout and the helper text view are bound without a listener. reset nulls the same
 * twelve fields, so inject must run again before they are used.
 */
package com.velvotia.saas._ui.p_center.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class CompanyAuthActivity$$ViewInjector<T extends com.velvotia.saas._ui.p_center.company.CompanyAuthActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, which throws when the id is absent from source. A layout
     * missing any of these ids therefore fails here, not later with a null field. The quoted
     * string only names the field and method in that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_contain_company, "field 'll_contain_company'");
        target.ll_contain_company = finder.castView(view, R.id.ll_contain_company, "field 'll_contain_company'");
        view = finder.findRequiredView(source, R.id.back_company_return, "field 'back_company_return' and method 'onViewClicked'");
        target.back_company_return = finder.castView(view, R.id.back_company_return, "field 'back_company_return'");
        // DebouncingOnClickListener instances share one enabled flag. After a click is handled,
        // further clicks on any of these views are ignored until the main thread next runs its
        // queue, which filters a rapid double tap.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    // Every listener passes the clicked view, and onViewClicked dispatches on its
                    // id. Adding a clickable view therefore needs both a binding here and a case
                    // in that switch.
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName' and method 'onViewClicked'");
        target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress' and method 'onViewClicked'");
        target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.et_company_linkman, "field 'etCompanyLinkman' and method 'onViewClicked'");
        target.etCompanyLinkman = finder.castView(view, R.id.et_company_linkman, "field 'etCompanyLinkman'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.et_company_cLicNum, "field 'etCompanyClicNum' and method 'onViewClicked'");
        target.etCompanyClicNum = finder.castView(view, R.id.et_company_cLicNum, "field 'etCompanyClicNum'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.iv1_company_auth, "field 'iv1CompanyAuth' and method 'onViewClicked'");
        target.iv1CompanyAuth = finder.castView(view, R.id.iv1_company_auth, "field 'iv1CompanyAuth'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.iv2_company_auth, "field 'iv2CompanyAuth' and method 'onViewClicked'");
        target.iv2CompanyAuth = finder.castView(view, R.id.iv2_company_auth, "field 'iv2CompanyAuth'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.iv3_company_auth, "field 'iv3CompanyAuth' and method 'onViewClicked'");
        target.iv3CompanyAuth = finder.castView(view, R.id.iv3_company_auth, "field 'iv3CompanyAuth'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_commit_companyAuth, "field 'btnCommitCompanyAuth' and method 'onViewClicked'");
        target.btnCommitCompanyAuth = finder.castView(view, R.id.btn_commit_companyAuth, "field 'btnCommitCompanyAuth'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
        // This text view only gets its field and has no click handling.
        view = finder.findRequiredView(source, R.id.tv_company_kefu_txt, "field 'tvCompanyKefuTxt'");
        target.tvCompanyKefuTxt = finder.castView(view, R.id.tv_company_kefu_txt, "field 'tvCompanyKefuTxt'");
        view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
        target.tvKefu = finder.castView(view, R.id.tv_kefu, "field 'tvKefu'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View view) {
                    target.onViewClicked(view);
                }
            });
    }

    /**
     * Clears exactly the fields inject set. The views keep their click listeners.
     */
    @Override public void reset(T target) {
        target.ll_contain_company = null;
        target.back_company_return = null;
        target.etCompanyName = null;
        target.tvCompanyAddress = null;
        target.etCompanyLinkman = null;
        target.etCompanyClicNum = null;
        target.iv1CompanyAuth = null;
        target.iv2CompanyAuth = null;
        target.iv3CompanyAuth = null;
        target.btnCommitCompanyAuth = null;
        target.tvCompanyKefuTxt = null;
        target.tvKefu = null;
    }
}
