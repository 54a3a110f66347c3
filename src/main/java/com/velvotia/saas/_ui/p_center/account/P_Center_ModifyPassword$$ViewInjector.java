/*
 * Binds the four views of the password-change screen onto the fields of P_Center_ModifyPassword
 * and clears them again. inject looks each view up by id through the finder, which fails for a
 * missing required view, and then casts it to the field's type. reset nulls the same four fields
 * so the activity no longer holds the views after teardown.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_ModifyPassword$$ViewInjector<T extends P_Center_ModifyPassword>
		implements ButterKnife.Injector<T> {
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;

		view = (View) finder.findRequiredView(source, R.id.oldPasswordText,
				"field 'oldpassword_input'");
		target.oldpassword_input = finder.castView(view, R.id.oldPasswordText,
				"field 'oldpassword_input'");
		view = (View) finder.findRequiredView(source, R.id.newPasswordText,
				"field 'newpassword_input'");
		target.newpassword_input = finder.castView(view, R.id.newPasswordText,
				"field 'newpassword_input'");
		view = (View) finder.findRequiredView(source,
				R.id.newPasswordConfirmText, "field 'newpasswordConfirm_input'");
		target.newpasswordConfirm_input = finder.castView(view,
				R.id.newPasswordConfirmText, "field 'newpasswordConfirm_input'");
		view = (View) finder.findRequiredView(source,
				R.id.confirmPassword_button, "field 'confirm_Btn'");
		target.confirm_Btn = finder.castView(view, R.id.confirmPassword_button,
				"field 'confirm_Btn'");
	}

	/**
	 * Must clear exactly the fields that inject sets, so a field added to one method needs the
	 * same change in the other.
	 */
	public void reset(T target) {

		target.oldpassword_input = null;
		target.newpassword_input = null;
		target.newpasswordConfirm_input = null;
		target.confirm_Btn = null;
	}
}
