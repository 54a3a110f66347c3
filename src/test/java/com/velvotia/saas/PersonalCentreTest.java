/*
 * Robolectric tests drive the personal-centre tab against the stub shop server, whose shared State
 * each test seeds for its own member before any screen opens. centre() builds the main activity,
 * clicks the footer's fifth child, lets the looper run and drains every intent started so far.
 * tap() clicks a view, idles the main looper and turns the next started intent into its activity
 * class. Tests sign in, seed orders, inquiries, points and wallet rows, then check the counters
 * the tab draws and the screen each entry opens. Signed-out cases clear the member id, and the
 * content fragment is also hosted on its own.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.saas._ui.p_center.AboutAsActivity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.p_center.P_Center_Content;
import com.velvotia.saas._ui.p_center.P_Center_Main;
import com.velvotia.saas._ui.p_center.P_Center_NoLogin;
import com.velvotia.saas._ui.p_center.Register;
import com.velvotia.saas._ui.p_center.SettingActivity;
import com.velvotia.saas._ui.p_center.activity.InformationActivity;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.attention.AttentionActivity;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList;
import com.velvotia.saas._ui.p_center.step.StepActivity;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.base.SystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.ShopServer;
import stubserver.State;

/** The personal centre tab, its counters from the server and its entries; P_Center_Content and InformationActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    /**
     * Static, so seeds outlive a test; each test uses its own member id (m15a, m15b, m15c) so
     * their lists never mix.
     */
    static final State S = ShopServer.state;

    /** Opens the main screen and taps the personal-centre tab. */
    static FragmentActivity centre() {
        // The server must be up before setup() makes the activity send its first requests.
        ShopServer.ensureStarted();
        FragmentActivity a = Robolectric.buildActivity(SysmainActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.global_footer_layout)).getChildAt(4).performClick();
        // The condition never holds, so the loop spends its whole 1000 budget letting posted work
        // and responses land.
        AppRunner.loop(1000, () -> false);
        while (shadowOf(a).getNextStartedActivity() != null) ; // the first-run guide
        return a;
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no activity started, or when the intent has no component, such as an
     * implicit action.
     */
    static Class<?> tap(FragmentActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    /**
     * Resolves the component's class name by reflection, rethrowing a missing class unchecked so
     * callers declare nothing.
     */
    static Class<?> classOf(Intent i) {
        try { return Class.forName(i.getComponent().getClassName()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    @org.junit.After
    public void idle() { // runs ButterKnife's pending re-enable of clicks before the next test
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signedInCentreShowsServerCountersAndOpensEntries() throws Exception {
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // The phone given here is what the tab shows as the user name.
        AppRunner.signIn(c, "m15a", "13915000001");
        // One order in status "2"; it is expected in the second footer badge, with the first badge
        // hidden.
        OrderTest.order("m15a", "2");
        // One inquiry in status "2", counted by tv_complete.
        S.list(S.inquiries, "m15a").add(map("status", "2"));
        S.points.put("m15a", 300);
        // Wallet kind "1" is expected under the "wallet" preference and kind "2" under "coupon".
        S.list(S.wallets, "m15a").add(map("walletKind", "1", "amount", "50.5", "remark", "返现", "time", 1L));
        S.list(S.wallets, "m15a").add(map("walletKind", "2", "amount", "20", "remark", "现金券", "time", 2L));
        FragmentActivity a = centre();
        // tv_complete reaching "1" marks the counters response as applied.
        AppRunner.loop(5000, () -> "1".equals(text(a, R.id.tv_complete)));
        assertEquals("13915000001", text(a, R.id.tv_p_center_username));
        assertEquals("1", text(a, R.id.footer_cart_msgcount_txt2));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.footer_cart_msgcount_txt1).getVisibility());
        assertEquals("1", text(a, R.id.tv_complete));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_noAuth_company).getVisibility()); // vipVal 1, not applied
        // SystemInfo keeps its preferences in a private field "sp"; the test reads wallet and
        // coupon straight from it.
        java.lang.reflect.Field f = SystemInfo.class.getDeclaredField("sp");
        f.setAccessible(true);
        android.content.SharedPreferences sp = (android.content.SharedPreferences) f.get(SystemInfo.getInstance(c));
        assertEquals("300", SystemInfo.getInstance(c).getPoints());
        assertEquals("50.5", sp.getString("wallet", ""));
        assertEquals("20", sp.getString("coupon", ""));

        // Every signed-in entry opens its own screen instead of the login screen.
        assertEquals(StepActivity.class, tap(a, R.id.ll_p_center_step));
        assertEquals(AttentionActivity.class, tap(a, R.id.ll_p_center_attention));
        assertEquals(com.velvotia.saas._ui.p_center.jifen.P_Center_Point.class, tap(a, R.id.ll_p_center_points));
        assertEquals(P_Center_B2C_OrderList.class, tap(a, R.id.ll_p_center_my_order_todeliver));
        // Done by hand rather than with tap() because the intent's "status" extra must be read
        // too.
        a.findViewById(R.id.layout_setting).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingActivity.class, classOf(settings));
        assertEquals(3, settings.getIntExtra("status", -1));
    }

    @Test
    public void countersFollowServerStateOnResume() throws Exception {
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        AppRunner.signIn(c, "m15c", "13915000003");
        // One order in status "3", expected as "1" in the third badge.
        OrderTest.order("m15c", "3");
        ActivityController<SysmainActivity> ctl = Robolectric.buildActivity(SysmainActivity.class).setup();
        FragmentActivity a = ctl.get();
        ((ViewGroup) a.findViewById(R.id.global_footer_layout)).getChildAt(4).performClick();
        AppRunner.loop(5000, () -> "1".equals(text(a, R.id.footer_cart_msgcount_txt3)));
        assertEquals("1", text(a, R.id.footer_cart_msgcount_txt3));
        // Replacing it with 100 status-"1" orders checks the badge cap: 100 is over 99, so it
        // shows "99+".
        S.list(S.orders, "m15c").clear();
        for (int i = 0; i < 100; i++) OrderTest.order("m15c", "1");
        S.list(S.inquiries, "m15c").add(map("status", "1"));
        // vipStatus 0 is expected to turn the certification label into "正在审核".
        S.users.get("m15c").put("vipStatus", 0);
        // The new counts only appear after pause and resume make the tab fetch again.
        ctl.pause().resume();
        AppRunner.loop(10000, () -> "1".equals(text(a, R.id.tv_wait)) && "99+".equals(text(a, R.id.footer_cart_msgcount_txt1)));
        // On failure the message dumps every text in the window.
        assertEquals(AppRunner.texts(a.getWindow().getDecorView()).toString(), "99+", text(a, R.id.footer_cart_msgcount_txt1));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.footer_cart_msgcount_txt3).getVisibility());
        assertEquals("正在审核", text(a, R.id.tv_p_center_addv));
    }

    @Test
    public void loggedOutEntriesLeadToRegisterOrLogin() {
        ShopServer.ensureStarted();
        // An empty member id counts as signed out.
        SystemInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setMemberid("");
        FragmentActivity a = centre();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nologin_center).getVisibility());
        assertEquals(Register.class, tap(a, R.id.btn_register_center));
        assertEquals(Login.class, tap(a, R.id.btn_login_center));
        // Signed out, the attention and points entries lead to Login rather than their screens.
        assertEquals(Login.class, tap(a, R.id.ll_p_center_attention));
        assertEquals(Login.class, tap(a, R.id.ll_p_center_points));
        assertEquals(AboutAsActivity.class, tap(a, R.id.ll_aboutas));
        a.findViewById(R.id.ll_customerservice).performClick(); // the hotline's call dialog, in either state
        assertTrue(AppRunner.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(a.getString(R.string.call_title)));
    }

    @Test
    public void contentSwitchesBySignInAndInformationShowsProfile() throws Exception {
        ShopServer.ensureStarted();
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        SystemInfo.getInstance(c).setMemberid("");
        // A bare host activity, so P_Center_Content runs with no main screen around it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        P_Center_Content content = new P_Center_Content();
        // commitNow attaches the fragment at once, before the loop runs.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, content).commitNow();
        AppRunner.loop(500, () -> false);
        assertTrue(shown(host.get()) instanceof P_Center_NoLogin);
        AppRunner.signIn(c, "m15b", "13915000002");
        // Resuming makes the content fragment check sign-in again and swap its child.
        host.pause().resume();
        AppRunner.loop(500, () -> false);
        assertTrue(shown(host.get()) instanceof P_Center_Main);

        // The name and phone arrive as the extras "user1" and "user2".
        FragmentActivity info = Robolectric.buildActivity(InformationActivity.class,
                new Intent(c, InformationActivity.class).putExtra("user1", "张三").putExtra("user2", "13915000002")).setup().get();
        List<String> texts = AppRunner.texts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("13915000002"));
        assertEquals(ReceiveAddress.class, tap(info, R.id.ll_information_order_address));
    }

    /**
     * Returns whatever child the content fragment last put in p_center_frameContent, or null if
     * none.
     */
    static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.p_center_frameContent);
    }
}
