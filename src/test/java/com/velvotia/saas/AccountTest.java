package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.saas._ui.p_center.Login;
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

/** Jobs 17-20: sign in, register, find a password, account security; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final State s = ShopServer.state;
    private SystemInfo info;

    @Before
    public void loggedOut() {
        ShopServer.ensureStarted();
        info = SystemInfo.getInstance(RuntimeEnvironment.getApplication());
        info.setMemberid("");
    }

    @Test
    public void signInFromPersonalCentreShowsMemberWithCounters() throws Exception {
        s.newUser("m9a", "13900090001", "abc123");
        s.list(s.orders, "m9a").add(map("status", "1"));
        ActivityController<SysmainActivity> main = Robolectric.buildActivity(SysmainActivity.class).setup();
        SysmainActivity a = main.get();
        AppRunner.loop(5000, () -> s.sessions.containsKey(info.getToken()));
        ((ViewGroup) a.findViewById(R.id.global_footer_layout)).getChildAt(4).performClick();
        AppRunner.loop(1000, () -> false);
        a.findViewById(R.id.btn_login_center).performClick();
        Login login = (Login) AppRunner.start(shadowOf(a).getNextStartedActivity());
        signIn(login, "13900090001", "abc123");
        assertTrue(AppRunner.loop(5000, login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("m9a", info.getMemberid());
        assertEquals("m9a", s.sessions.get(info.getToken()).memberId);
        main.pause().resume();
        AppRunner.loop(2000, () -> "1".equals(text(a, R.id.footer_cart_msgcount_txt1)));
        assertEquals("13900090001", text(a, R.id.tv_p_center_username));
        assertEquals("1", text(a, R.id.footer_cart_msgcount_txt1));
    }

    static void signIn(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.login_username)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_loginBtn).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
