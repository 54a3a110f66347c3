/*
 * Drives the account screens under Robolectric against an in-process stub server whose shared
 * State the tests both seed and inspect. Each test starts signed out, with a server session for
 * the stored device token. It types into views and clicks, then uses AppRunner.loop to wait for
 * the app's round trips. It then checks both sides: toasts, texts and finishing screens in the
 * app, and users, sessions, platform links and SMS codes on the server. The helpers at the end
 * fill forms and fetch SMS codes.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvotia.saas._ui.p_center.BindAccount;
import com.velvotia.saas._ui.p_center.BindOldAccount;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.p_center.Register;
import com.velvotia.saas._ui.p_center.RegisterSuccessActivity;
import com.velvotia.saas._ui.p_center.SettingActivity;
import com.velvotia.saas._ui.p_center.account.FindPassword;
import com.velvotia.saas._ui.p_center.account.FindPasswordResult;
import com.velvotia.saas._ui.p_center.account.FindPassword_LastStep;
import com.velvotia.saas._ui.p_center.account.FindPassword_SecondStep;
import com.velvotia.saas._ui.p_center.account.P_Center_Account;
import com.velvotia.saas._ui.p_center.account.P_Center_BindPhone_new;
import com.velvotia.saas._ui.p_center.account.P_Center_ModifyPassword;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.jbean.p_center.LoginReturnBean;
import com.velvotia.saas.jbean.p_center.SsoMember;
import com.velvotia.saas.jbean.thridpartlogin.Sso3PlatForm;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.base.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;
import stubserver.State;

import static com.velvotia.saas.AppRunner.map;

/** Sign in, register, find a password, account security; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Static and shared by all tests, so users stay between tests; each test therefore uses its
     * own member ids and phone numbers.
     */
    private final State s = ShopServer.state;
    private SystemInfo info;

    @Before
    public void loggedOut() {
        ShopServer.ensureStarted();
        info = SystemInfo.getInstance(RuntimeEnvironment.getApplication());
        // Clears the stored member so the test begins signed out.
        info.setMemberid("");
        // Only when the server lacks a session for the stored token does the app fetch a new one;
        // the test then waits up to 5s for it.
        if (!s.sessions.containsKey(info.getToken())) { // the token the start fetches
            MMBApplication.getInstance().requestToken();
            AppRunner.loop(5000, () -> s.sessions.containsKey(info.getToken()));
        }
    }

    @Test
    public void signInFromPersonalCentreShowsMemberWithCounters() throws Exception {
        // The seeded order with status "1" is what the footer counter is later expected to show as
        // "1".
        s.newUser("m9a", "13900090001", "abc123");
        s.list(s.orders, "m9a").add(map("status", "1"));
        ActivityController<SysmainActivity> main = Robolectric.buildActivity(SysmainActivity.class).setup();
        SysmainActivity a = main.get();
        // Starting the main activity fetches a token; the clicks wait until the server holds its
        // session.
        AppRunner.loop(5000, () -> s.sessions.containsKey(info.getToken()));
        ((ViewGroup) a.findViewById(R.id.global_footer_layout)).getChildAt(4).performClick();
        // A loop whose condition is always false simply runs the looper for the full second.
        AppRunner.loop(1000, () -> false);
        while (shadowOf(a).getNextStartedActivity() != null) ; // a first start also opens the guide
        a.findViewById(R.id.btn_login_center).performClick();
        // The login screen comes from the intent the click recorded, not from a fresh intent.
        Login login = (Login) AppRunner.start(shadowOf(a).getNextStartedActivity());
        signIn(login, "13900090001", "abc123");
        assertTrue(AppRunner.loop(5000, login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("m9a", info.getMemberid());
        // The app and the server must agree: the stored member id and the session behind the
        // device token both name m9a.
        assertEquals("m9a", s.sessions.get(info.getToken()).memberId);
        // Gives the main activity a pause and resume, after which the counter is awaited.
        main.pause().resume();
        // Not asserted itself; the assertions below fail if the counter never arrives.
        AppRunner.loop(2000, () -> "1".equals(text(a, R.id.footer_cart_msgcount_txt1)));
        assertEquals("13900090001", text(a, R.id.tv_p_center_username));
        assertEquals("1", text(a, R.id.footer_cart_msgcount_txt1));
    }

    @Test
    public void bindThirdPartyAccountToExistingMember() throws Exception {
        s.newUser("m9b", "13900090002", "abc123");
        // Gson reads the single-quoted, unquoted-key JSON into the platform bean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAccount.class)
                .putExtra("platForm", new Gson().fromJson("{id:'qq9b',nickName:'小明'}", Sso3PlatForm.class)).putExtra("platFormType", 1);
        BindAccount bind = (BindAccount) AppRunner.start(intent);
        assertEquals("亲爱的QQ用户：小明", text(bind, R.id.bind_account_name));
        bind.findViewById(R.id.bind_account_login).performClick();
        Intent toOld = shadowOf(bind).getNextStartedActivity();
        BindOldAccount old = (BindOldAccount) AppRunner.start(toOld);
        signIn(old, "13900090002", "abc123");
        assertTrue(AppRunner.loop(5000, old::isFinishing));
        // The server now links the platform id to the existing member.
        assertEquals("m9b", s.platforms.get("qq9b"));
        // Hands the sign-in screen's result back to the bind screen as if it had returned; the
        // bind screen then finishes with the member in its own result.
        shadowOf(bind).receiveResult(toOld, 5, shadowOf(old).getResultIntent());
        assertTrue(bind.isFinishing());
        assertEquals("m9b", ((LoginReturnBean) shadowOf(bind).getResultIntent().getSerializableExtra("ssoMember")).getMember().getMemberId());
    }

    @Test
    public void registerWithSmsCodeSignsTheNewMemberIn() throws Exception {
        Register reg = (Register) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), Register.class));
        ((TextView) reg.findViewById(R.id.register_phone)).setText("13900090003");
        // code() sends for a fresh SMS code, waits for the screen to react and types the code into
        // the field.
        code(reg, "13900090003", R.id.register_getAuthCode, R.id.register_authCode);
        ((TextView) reg.findViewById(R.id.register_password)).setText("abc1234");
        // The button is expected to be enabled once phone, code and password are filled.
        assertTrue(reg.findViewById(R.id.register_btn).isEnabled());
        reg.findViewById(R.id.register_btn).performClick();
        assertTrue(AppRunner.loop(5000, reg::isFinishing));
        // After registering, the stored member id is the new one, used to look the user up on the
        // server.
        java.util.Map<String, Object> u = s.users.get(info.getMemberid());
        assertEquals("13900090003", u.get("phone"));
        assertEquals("abc1234", u.get("password"));
        // The device token's session now belongs to the new member.
        assertEquals(u.get("memberId"), s.sessions.get(info.getToken()).memberId);
        Activity ok = AppRunner.start(shadowOf(reg).getNextStartedActivity());
        assertTrue(ok instanceof RegisterSuccessActivity);
        ok.findViewById(R.id.register_go).performClick();
        assertTrue(ok.isFinishing());
        // The shadow application records every broadcast sent, so the check scans them all for
        // this action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "sysmain_bottom_bar_to_home".equals(i.getAction())));
    }

    @Test
    public void findPasswordThenSignInWithTheNewOne() throws Exception {
        s.newUser("m9c", "13900090004", "abc123");
        Login login = (Login) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        login.findViewById(R.id.login_findPassword).performClick();
        Activity first = AppRunner.start(shadowOf(login).getNextStartedActivity());
        ((TextView) first.findViewById(R.id.login_username)).setText("13900090004");
        first.findViewById(R.id.findPassword_nextStep).performClick();
        // The first step closes once the server has found the account.
        assertTrue(AppRunner.loop(5000, first::isFinishing));
        FindPassword_SecondStep second = (FindPassword_SecondStep) AppRunner.start(shadowOf(first).getNextStartedActivity());
        // The phone is shown with its middle four digits masked.
        assertEquals("139****0004", text(second, R.id.valMobile));
        code(second, "13900090004", R.id.findPassword_getAuthCode, R.id.findpassword_authCode);
        second.findViewById(R.id.findPassword_secondStep).performClick();
        FindPassword_LastStep last = (FindPassword_LastStep) AppRunner.start(shadowOf(second).getNextStartedActivity());
        ((TextView) last.findViewById(R.id.findPassword_newPasswordText)).setText("new1234");
        ((TextView) last.findViewById(R.id.findPassword_newPasswordConfirmText)).setText("new1234");
        last.findViewById(R.id.last_confirmPassword_button).performClick();
        // Confirming on the last step also closes the second step.
        assertTrue(AppRunner.loop(5000, second::isFinishing));
        assertEquals("密码重置成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("new1234", s.users.get("m9c").get("password"));
        // The old password is now refused and no member is stored.
        signIn(login, "13900090004", "abc123");
        assertTrue(AppRunner.loop(3000, () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", info.getMemberid());
        signIn(login, "13900090004", "new1234");
        assertTrue(AppRunner.loop(5000, login::isFinishing));
        assertEquals("m9c", info.getMemberid());

        // A second route: the bind screen's forgot-password link opens a one-screen reset.
        BindOldAccount old = (BindOldAccount) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), BindOldAccount.class).putExtra("platFormId", "wx9c"));
        old.findViewById(R.id.login_findPassword).performClick();
        FindPasswordResult result = (FindPasswordResult) AppRunner.start(shadowOf(old).getNextStartedActivity());
        ((TextView) result.findViewById(R.id.et_verificationPhone_psd)).setText("13900090004");
        code(result, "13900090004", R.id.btn_get_verification_code_psd, R.id.et_verificationCode_psd);
        ((TextView) result.findViewById(R.id.et_new_psd)).setText("new5678");
        ((TextView) result.findViewById(R.id.et_confirm_psd)).setText("new5678");
        result.findViewById(R.id.btn_next_psd).performClick();
        assertTrue(AppRunner.loop(5000, result::isFinishing));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new5678", s.users.get("m9c").get("password"));

        // A fresh reset screen, used to tap send twice in a row.
        FindPasswordResult twice = (FindPasswordResult) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindPasswordResult.class));
        ((TextView) twice.findViewById(R.id.et_verificationPhone_psd)).setText("13900090004");
        AppRunner.tap(twice.findViewById(R.id.btn_get_verification_code_psd));
        AppRunner.enableClicks(); // the next frame lets the second tap through, before the first code comes
        AppRunner.tap(twice.findViewById(R.id.btn_get_verification_code_psd));
        assertTrue(AppRunner.loop(3000, () -> text(twice, R.id.btn_get_verification_code_psd).startsWith("请等待"))); // one countdown, no crash
    }

    @Test
    public void changePasswordThenSignInAgainAndAccountSecurityScreensSendCodes() throws Exception {
        // AppRunner.signIn seeds m9d and signs it in; the old password used below, 123456, is the
        // one this gives the member.
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m9d", "13900090005");
        SettingActivity set = (SettingActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("status", 3));
        set.findViewById(R.id.ll_change_password).performClick();
        P_Center_ModifyPassword mod = (P_Center_ModifyPassword) AppRunner.start(shadowOf(set).getNextStartedActivity());
        modify(mod, "123456", "abc789", "abc789");
        assertTrue(AppRunner.loop(5000, mod::isFinishing));
        assertEquals("abc789", s.users.get("m9d").get("password"));
        // After the change, the app signs the member out locally.
        assertEquals("", info.getMemberid());
        Login login = (Login) AppRunner.start(shadowOf(mod).getNextStartedActivity());
        // The login screen opens with the phone already filled in.
        assertEquals("13900090005", text(login, R.id.login_username));
        signIn(login, "13900090005", "abc789");
        assertTrue(AppRunner.loop(5000, login::isFinishing));
        assertEquals("m9d", info.getMemberid());

        P_Center_Account acc = (P_Center_Account) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), P_Center_Account.class));
        acc.findViewById(R.id.account_safe_changepassword).performClick();
        // Only the target of the intent is checked; that screen is not started.
        assertEquals(P_Center_ModifyPassword.class.getName(), shadowOf(acc).getNextStartedActivity().getComponent().getClassName());
        acc.findViewById(R.id.account_safe_new_bindphone).performClick();
        Activity bindNew = AppRunner.start(shadowOf(acc).getNextStartedActivity());
        ((TextView) bindNew.findViewById(R.id.bindphone_newphone)).setText("13900090006");
        bindNew.findViewById(R.id.bindphone_getAuthCode).performClick();
        // Passes once the server has issued a code for the new phone.
        assertTrue(AppRunner.loop(5000, () -> s.smsCodes.containsKey("13900090006")));
        acc.findViewById(R.id.account_safe_modify_bindphone).performClick();
        Activity bindMod = AppRunner.start(shadowOf(acc).getNextStartedActivity());
        assertEquals("139****0005", text(bindMod, R.id.bindphone_own));
        code(bindMod, "13900090005", R.id.bindphone_getAuthCode_modify, R.id.bindphone_authcode_modify);
        bindMod.findViewById(R.id.Modify_bindphone).performClick();
        // Confirming the old phone's code leads on to the new-phone screen.
        Intent toNew = shadowOf(bindMod).getNextStartedActivity();
        assertEquals(P_Center_BindPhone_new.class.getName(), toNew.getComponent().getClassName());
        Activity bound = AppRunner.start(toNew);
        ((TextView) bound.findViewById(R.id.bindphone_newphone)).setText("13900090012");
        code(bound, "13900090012", R.id.bindphone_getAuthCode, R.id.bindphone_authcode);
        assertTrue(AppRunner.loop(3000, () -> text(bound, R.id.bindphone_getAuthCode).startsWith("请等待60秒"))); // the countdown
        bound.findViewById(R.id.submit_bindphone).performClick();
        assertTrue(AppRunner.loop(5000, bound::isFinishing));
        assertEquals("13900090012", s.users.get("m9d").get("phone"));
        // The client's stored phone is updated too, not only the server's.
        assertEquals("13900090012", info.getPhone());
    }

    @Test
    public void signInRefusesEmptyPhoneAndWrongPasswordAndThirdPartySignInNeverCompletes() throws Exception {
        s.newUser("m9e", "13900090007", "abc123");
        Login login = (Login) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        // Asserted right after the click, with no wait, so the empty phone is refused before any
        // reply is awaited.
        signIn(login, "", "abc123");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        signIn(login, "13900090007", "abc124");
        assertTrue(AppRunner.loop(3000, () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The third-party buttons are expected to start nothing and leave the screen open, even
        // after half a second.
        login.findViewById(R.id.login_qq).performClick();
        login.findViewById(R.id.login_wechat).performClick();
        AppRunner.loop(500, () -> false);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", info.getMemberid());
        BindOldAccount old = (BindOldAccount) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), BindOldAccount.class).putExtra("platFormId", "qq9e"));
        signIn(old, "13900090007", "abc124");
        assertTrue(AppRunner.loop(3000, () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A failed sign-in on the bind screen links nothing to the platform id.
        assertNull(s.platforms.get("qq9e"));
    }

    @Test
    public void registerRefusesTakenPhoneWrongCodeAndDigitsOnlyPassword() throws Exception {
        s.newUser("m9f", "13900090008", "abc123");
        Register reg = (Register) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), Register.class));
        ((TextView) reg.findViewById(R.id.register_phone)).setText("13900090008");
        reg.findViewById(R.id.register_getAuthCode).performClick();
        assertTrue(AppRunner.loop(3000, () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        // The server issued no code for a phone that is already registered.
        assertNull(s.smsCodes.get("13900090008"));
        ((TextView) reg.findViewById(R.id.register_phone)).setText("13900090009");
        code(reg, "13900090009", R.id.register_getAuthCode, R.id.register_authCode);
        String right = s.smsCodes.get("13900090009");
        ((TextView) reg.findViewById(R.id.register_authCode)).setText("000000".equals(right) ? "111111" : "000000");
        ((TextView) reg.findViewById(R.id.register_password)).setText("abc1234");
        reg.findViewById(R.id.register_btn).performClick();
        // Checked right after the click, without waiting.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        ((TextView) reg.findViewById(R.id.register_authCode)).setText(right);
        ((TextView) reg.findViewById(R.id.register_password)).setText("1234567");
        reg.findViewById(R.id.register_btn).performClick();
        assertEquals("密码不能是纯数字", ShadowToast.getTextOfLatestToast());
        AppRunner.loop(500, () -> false);
        // Waits half a second, then checks that no user with this phone was created.
        assertTrue(s.users.values().stream().noneMatch(u -> "13900090009".equals(u.get("phone"))));
    }

    @Test
    public void findPasswordRefusesUnknownAccountWrongCodeAndUnequalPasswords() throws Exception {
        s.newUser("m9g", "13900090010", "abc123");
        Activity first = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindPassword.class));
        ((TextView) first.findViewById(R.id.login_username)).setText("13900099999");
        first.findViewById(R.id.findPassword_nextStep).performClick();
        // An unknown account gets a toast and the first step stays open.
        assertTrue(AppRunner.loop(3000, () -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(first.isFinishing());
        // Builds the member directly so the second step opens without going through the first.
        SsoMember m = new Gson().fromJson("{memberId:'m9g',phone:'13900090010'}", SsoMember.class);
        Activity second = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindPassword_SecondStep.class).putExtra("UserInfo", m));
        AppRunner.tap(second.findViewById(R.id.findPassword_getAuthCode)); // tapped twice before the first code comes
        code(second, "13900090010", R.id.findPassword_getAuthCode, R.id.findpassword_authCode);
        assertTrue(AppRunner.loop(3000, () -> text(second, R.id.findPassword_getAuthCode).startsWith("请等待"))); // one countdown, no crash
        ((TextView) second.findViewById(R.id.findpassword_authCode)).setText("000000".equals(s.smsCodes.get("13900090010")) ? "111111" : "000000");
        second.findViewById(R.id.findPassword_secondStep).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no further screen.
        assertNull(shadowOf(second).getNextStartedActivity());
        // The last step takes the member under the extra key "memberId".
        Activity last = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindPassword_LastStep.class).putExtra("memberId", m));
        ((TextView) last.findViewById(R.id.findPassword_newPasswordText)).setText("new1234");
        ((TextView) last.findViewById(R.id.findPassword_newPasswordConfirmText)).setText("new1235");
        last.findViewById(R.id.last_confirmPassword_button).performClick();
        // Unequal passwords are refused at once, with no wait.
        assertEquals("清输入正确的密码", ShadowToast.getTextOfLatestToast());
        AppRunner.loop(500, () -> false);
        // After half a second the server still has the old password.
        assertEquals("abc123", s.users.get("m9g").get("password"));
    }

    /** Leaving a screen while its code counts down: a tick already waiting on the looper comes after the views are gone. */
    @Test
    public void leavingDuringTheCodeCountdownDoesNotCrash() throws Exception {
        s.newUser("m9i", "13900090014", "abc123");
        ActivityController<Register> reg = Robolectric.buildActivity(Register.class, new Intent(RuntimeEnvironment.getApplication(), Register.class)).setup();
        ((TextView) reg.get().findViewById(R.id.register_phone)).setText("13900090013");
        code(reg.get(), "13900090013", R.id.register_getAuthCode, R.id.register_authCode);
        ActivityController<FindPassword_SecondStep> second = Robolectric.buildActivity(FindPassword_SecondStep.class, new Intent(RuntimeEnvironment.getApplication(), FindPassword_SecondStep.class)
                .putExtra("UserInfo", new Gson().fromJson("{memberId:'m9i',phone:'13900090014'}", SsoMember.class))).setup();
        code(second.get(), "13900090014", R.id.findPassword_getAuthCode, R.id.findpassword_authCode);
        // Each screen is paused and stopped, left until a countdown tick is due, then destroyed,
        // and the looper runs so that tick runs after the views are gone. The test passes if
        // nothing throws.
        for (ActivityController<?> c : java.util.Arrays.asList(reg, second)) {
            c.pause().stop();
            Thread.sleep(1100); // a tick of the countdown waits on the main looper
            c.destroy();
            AppRunner.loop(200, () -> false);
        }
    }

    @Test
    public void changePasswordRefusesOldPasswordMismatchAndUnequalNewOnes() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m9h", "13900090011");
        P_Center_ModifyPassword mod = (P_Center_ModifyPassword) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), P_Center_ModifyPassword.class));
        // Unequal new passwords are refused at once, with no wait.
        modify(mod, "123456", "abc789", "abc780");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        modify(mod, "123457", "abc789", "abc789");
        // A wrong old password is only found out by the server, hence the wait.
        assertTrue(AppRunner.loop(3000, () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the screen stays open, the password is unchanged and the member is
        // still signed in.
        assertFalse(mod.isFinishing());
        assertEquals("123456", s.users.get("m9h").get("password"));
        assertEquals("m9h", info.getMemberid());
    }

    /** Asks for the SMS code, waits for the screen to take the answer and types the code the server made for the phone. */
    static void code(Activity a, String phone, int send, int codeField) {
        // Drops any earlier code for the phone so the value read below is the one this request
        // made.
        ShopServer.state.smsCodes.remove(phone);
        a.findViewById(send).performClick();
        // Waits up to 5s until either view's hint contains the prompt, since either one may carry
        // it.
        assertTrue(AppRunner.loop(5000, () -> (hint(a, codeField) + hint(a, send)).contains("请输入")));
        ((TextView) a.findViewById(codeField)).setText(ShopServer.state.smsCodes.get(phone));
    }

    /**
     * String.valueOf turns a missing hint into "null", so the contains check in code() simply
     * fails instead of throwing.
     */
    static String hint(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getHint());
    }

    static void modify(Activity mod, String old, String pw, String confirm) {
        ((TextView) mod.findViewById(R.id.oldPasswordText)).setText(old);
        ((TextView) mod.findViewById(R.id.newPasswordText)).setText(pw);
        ((TextView) mod.findViewById(R.id.newPasswordConfirmText)).setText(confirm);
        mod.findViewById(R.id.confirmPassword_button).performClick();
    }

    /**
     * Fills in and clicks only; callers do their own waiting.
     */
    static void signIn(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.login_username)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_loginBtn).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
