package com.velvotia.saas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.saas._ui.GuidanceActivity;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.base.SystemInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;
import stubserver.State;

/** Runs the app in Robolectric as on a device: the stand-in server, the launcher, the main looper. */
public class AppRunner {
    /** Runs the main looper in real time (100 ms of app time per step) until done says so or ms pass. */
    public static boolean loop(long ms, java.util.function.BooleanSupplier done) {
        enableClicks();
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** Starts the activity that an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        enableClicks();
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Builds the main screen as an Intent opens it, then gives its window focus; what its start opened first (the first-run guide) is dropped from the started list. */
    public static SysmainActivity main(Intent intent) {
        org.robolectric.android.controller.ActivityController<SysmainActivity> c = Robolectric.buildActivity(SysmainActivity.class, intent).setup();
        while (shadowOf(c.get()).getNextStartedActivity() != null) ;
        return c.windowFocusChanged(true).get();
    }

    /** Launches the manifest's launcher activity and follows the activities it starts to the main screen; a first-run guide is paged through and closed. */
    public static Activity launch() throws Exception {
        ShopServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        final Activity[] cur = {start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), null};
        loop(60000, () -> {
            Intent next = shadowOf(cur[0]).getNextStartedActivity();
            if (next == null) return cur[1] != null;
            try { cur[0] = start(next); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
            if (cur[0] instanceof SysmainActivity) cur[1] = cur[0];
            return false;
        });
        if (cur[0] instanceof GuidanceActivity) {
            ViewPager pager = (ViewPager) cur[0].findViewById(R.id.guidance_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            cur[0].findViewById(R.id.guidance_start).performClick();
        }
        loop(3000, () -> false);
        return cur[1];
    }

    /**
     * ButterKnife's click listeners take one click until a post to the main looper lets the next through; a test
     * that ends before the looper runs drops that post, so a fresh start lets clicks through again.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a member in as the app's login would leave it: a user in the server's state, bound to the app's token (made if the start did not run), and SystemInfo set. */
    public static Map<String, Object> signIn(Context c, String memberId, String phone) {
        enableClicks();
        SystemInfo info = SystemInfo.getInstance(c);
        Map<String, Object> u = ShopServer.state.newUser(memberId, phone, "123456");
        ShopServer.ensureStarted();
        State.Session s = ShopServer.state.sessions.get(info.getToken());
        if (s == null) { // a screen started without the launcher: the token that the start would have fetched
            info.setToken(ShopServer.state.nextId() + "t");
            ShopServer.state.sessions.put(info.getToken(), s = new State.Session(info.getToken(), "", memberId));
        }
        s.memberId = memberId;
        info.setMemberid(memberId);
        info.setAccount(phone);
        info.setPhone(phone);
        info.setUserName(phone);
        return u;
    }

    /** A map of the given keys and values. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Taps v as a finger on the phone would: it fails when v shows no size, or lies outside its window with no parent that scrolls it in. */
    public static void tap(View v) {
        if (v.getRootView().isLayoutRequested()) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String name = v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError(name + " has no size on the screen");
        boolean scrolls = false;
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent())
            scrolls |= p instanceof android.widget.AdapterView || p.getClass().getName().matches(".*(ScrollView|RecyclerView|ViewPager)");
        if (!v.getGlobalVisibleRect(new android.graphics.Rect()) && !scrolls) throw new AssertionError(name + " lies outside the window");
        v.performClick();
    }

    /** The list's row at an adapter position, scrolled into the window as a finger would. */
    public static View row(android.widget.AbsListView list, int position) {
        loop(3000, () -> {
            boolean in = !list.isLayoutRequested() && list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition();
            if (!in) list.setSelection(position);
            return in;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The texts of the visible TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
