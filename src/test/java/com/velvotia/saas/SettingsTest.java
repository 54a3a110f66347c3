/*
 * Robolectric tests of the settings screen, feedback, cache clearing, logout, the about page, the
 * older More screen, and the version check with its upgrade download. The helpers sign a member
 * in, open SettingActivity, find and click dialog views by their trimmed text, and read the class
 * of the next started activity after idling the main looper. release() appends a newer version
 * record to ShopServer's seed so the app's version check finds it, and every test that calls it
 * removes the record again in a finally block. The main looper is idled after each test so
 * ButterKnife's delayed re-enabling of clicks cannot swallow the next test's first click.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvotia.saas._ui.p_center.AboutAsActivity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.p_center.SettingActivity;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.account.P_Center_ModifyPassword;
import com.velvotia.saas._ui.p_center.settings.More;
import com.velvotia.saas._ui.p_center.settings.More_About;
import com.velvotia.saas._ui.p_center.settings.More_FeedBack;
import com.velvotia.saas._ui.p_center.settings.More_UpgradeApp;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.SharedPrenfenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.ShopServer;

/** Settings, feedback, cache, logout, about and More; the version check and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Context signIn(String member, String phone) {
        Context c = RuntimeEnvironment.getApplication();
        // The server is started before the member is signed in, so a test may call this first.
        ShopServer.ensureStarted();
        AppRunner.signIn(c, member, phone);
        return c;
    }

    static SettingActivity settings(Context c) {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked at once; the status extra is passed as 3.
        return Robolectric.buildActivity(SettingActivity.class, new Intent(c, SettingActivity.class).putExtra("status", 3)).setup().get();
    }

    /** Taps the view of the latest dialog that shows the text. */
    static void tapInDialog(String text) {
        // Searches the whole window of the most recent dialog, from its decor view down.
        Dialog d = ShadowDialog.getLatestDialog();
        // The text is the assertion message, so a failure names the label that was not found.
        assertTrue(text, click(d.getWindow().getDecorView(), text));
        // The condition never holds, so the click's follow-up work gets the full 300 ms.
        AppRunner.loop(300, () -> false);
    }

    static boolean click(View v, String text) {
        // performClick returns false when no click listener ran, so a matching label without a
        // listener does not end the search.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String started(Activity a) {
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null when nothing was started since the last read, so a click that starts nothing shows
        // up as null.
        return i == null ? null : i.getComponent().getClassName();
    }

    @org.junit.After
    public void idle() { // runs ButterKnife's pending re-enable of clicks before the next test
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsFeedbackCacheAndLogout() throws Exception {
        Context c = signIn("m15g", "13915000021");
        SettingActivity s = settings(c);
        // Each row starts its own screen; started() idles the looper between clicks so the next
        // one is not dropped.
        s.findViewById(R.id.ll_information_order_address).performClick();
        assertEquals(ReceiveAddress.class.getName(), started(s));
        s.findViewById(R.id.ll_change_password).performClick();
        assertEquals(P_Center_ModifyPassword.class.getName(), started(s));

        s.findViewById(R.id.ll_more_linear_feedback).performClick();
        // The feedback screen is opened from the Intent the settings row started.
        FragmentActivity fb = (FragmentActivity) AppRunner.start(shadowOf(s).getNextStartedActivity());
        assertTrue(fb instanceof More_FeedBack);
        ((EditText) fb.findViewById(R.id.feedback_tel)).setText("13915000021");
        // A phone number alone is rejected with a toast; nothing reaches the server.
        fb.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请填写您的意见与建议", ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        fb.findViewById(R.id.feedback_submit).performClick();
        // The feedback screen finishes after a successful submit.
        AppRunner.loop(4000, fb::isFinishing);
        assertEquals("您的意见已提交", ShadowToast.getTextOfLatestToast());
        // The server records the entry under the signed-in member with the typed content.
        assertTrue(ShopServer.state.feedback.stream().anyMatch(f -> "m15g".equals(f.get("memberId")) && "希望增加夜间模式".equals(f.get("content"))));

        File cached = new File(s.getCacheDir(), "img.tmp");
        // A 2048-byte file gives the cache something to clear.
        Files.write(cached.toPath(), new byte[2048]);
        s.findViewById(R.id.ll_more_settings_cache).performClick();
        tapInDialog("清除");
        assertFalse(cached.exists());
        // After clearing, the file is gone and the size label reads "0B".
        assertEquals("0B", ((TextView) s.findViewById(R.id.tv_cache)).getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        s.findViewById(R.id.ll_information_out).performClick();
        tapInDialog("确定");
        // Logging out empties the stored member id, starts Login and finishes the settings screen.
        assertEquals("", SystemInfo.getInstance(c).getMemberid());
        assertEquals(Login.class.getName(), started(s));
        assertTrue(s.isFinishing());
        // The personal centre then shows its signed-out layout and hides the signed-in one.
        FragmentActivity main = PersonalCentreTest.centre();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_nologin_center).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_login_center).getVisibility());
    }

    @Test
    public void aboutPageAndOlderSettingsScreen() throws Exception {
        Context c = signIn("m15h", "13915000022");
        Activity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        WebView web = (WebView) about.findViewById(R.id.fight_webView);
        // The about page is loaded from _appUrl.
        assertEquals(ApplicationGlobal._appUrl + "saas/home/aboutUs.html", shadowOf(web).getLastLoadedUrl());
        // The page is fetched as the signed-in member to check its phone number and its app link.
        String html = MemberListsTest.page(shadowOf(web).getLastLoadedUrl(), c);
        assertTrue(html, html.contains("400-800-1234") && html.contains("velvotia://home"));
        String img = ApplicationGlobal._appUrl + "saas/home/act?type=1"; // no dot in its path, only in its host
        // A long press on an image is simulated by setting the hit-test result, then calling the
        // WebView's long-click listener directly.
        shadowOf(web).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, img));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        // The save item in the long-press pop-up downloads the image.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_longclicked_saveImage).performClick();
        // The save completes in the background; the toast text is the prefix followed by the saved
        // file's path.
        assertTrue(AppRunner.loop(5000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至：")));
        // The saved file lies directly in the Download folder of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"), new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至：".length())).getParentFile());
        // Following the app's home link closes the about page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "velvotia://home");
        assertTrue(about.isFinishing());

        // The controller is kept so the screen can be destroyed before the preference is read.
        ActivityController<More> ctl = Robolectric.buildActivity(More.class).setup();
        More more = ctl.get();
        CheckBox push = (CheckBox) more.findViewById(R.id.more_settings_notice_checkbox);
        // Push starts enabled; the click turns it off.
        assertTrue(push.isChecked());
        push.performClick();
        more.findViewById(R.id.more_linear_about).performClick();
        assertEquals(More_About.class.getName(), started(more));
        // More has its own logout, confirmed in a SweetAlertDialog, with the same effect as on the
        // settings screen.
        more.findViewById(R.id.more_logout).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_button).performClick();
        assertEquals("", SystemInfo.getInstance(c).getMemberid());
        assertEquals(Login.class.getName(), started(more));
        ctl.destroy();
        // The push preference is read only after the screen is destroyed, and must be off.
        assertFalse(SharedPrenfenceUtil.getInstance().getBleanValue("receive_push", true));
        SharedPrenfenceUtil.getInstance().putBooleanValue("receive_push", true); // the preference outlives this test
    }

    /** Adds a release newer than the installed 1.0 for the duration of a run, its package named as the seed names the installed one's. */
    static JsonObject release(String num, String require) {
        // Fields of one version record as the version check reads them; updateRequire "1" makes
        // the update forced and "0" leaves it optional, as the tests below show.
        JsonObject v = new JsonObject();
        v.addProperty("appName", "saas");
        v.addProperty("deviceType", "0");
        v.addProperty("appVersionNum", num);
        v.addProperty("updateRequire", require);
        v.addProperty("appDescribe", "修复问题");
        // Every "1.0" in the first seeded record's path is replaced by num, so the record points
        // to that release's file on the server.
        v.addProperty("appPath", ShopServer.seed.getAsJsonArray("appVersions").get(0).getAsJsonObject().get("appPath").getAsString().replace("1.0", num));
        // The same object is returned so the caller can remove exactly this record later.
        ShopServer.seed.getAsJsonArray("appVersions").add(v);
        return v;
    }

    /** The main screen as it starts, once its version check has shown the update dialog. */
    static Activity mainWithUpdateDialog() {
        // Starting the main screen runs its version check.
        Activity main = Robolectric.buildActivity(SysmainActivity.class).setup().get();
        // Waits up to 4000 ms for a SweetAlertDialog to be showing.
        AppRunner.loop(4000, () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        while (shadowOf(main).getNextStartedActivity() != null) ; // the first-run guide
        return main;
    }

    @Test
    public void newerVersionOnStartDownloadsAndStartsInstaller() throws Exception {
        ShopServer.ensureStarted();
        // An optional update, not forced.
        JsonObject v = release("1.1", "0");
        try {
            Activity main = mainWithUpdateDialog();
            // The optional dialog's button opens the upgrade screen.
            tapInDialog("查看更新");
            Intent up = shadowOf(main).getNextStartedActivity();
            assertEquals(More_UpgradeApp.class.getName(), up.getComponent().getClassName());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device: a card with free space
            // The storage directory gets registered StatFs figures, so the screen's free-space
            // check reads nonzero numbers.
            org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
            Activity upgrade = AppRunner.start(up);
            assertEquals("1.1", ((TextView) upgrade.findViewById(R.id.upgrade_version)).getText().toString());
            upgrade.findViewById(R.id.upgrade_btn).performClick();
            // The install button becomes visible once the download has finished.
            AppRunner.loop(5000, () -> upgrade.findViewById(R.id.upgrade_install).getVisibility() == View.VISIBLE);
            // The installer Intent opens the downloaded file as an Android package; its bytes are
            // the server's marker body for 1.1.
            Intent install = shadowOf(upgrade).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertEquals("APK saas 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

            // the release withdrawn before a second download: the server has no such file, nothing is saved to install
            ShopServer.seed.getAsJsonArray("appVersions").remove(v);
            // Deleted so that any file found afterwards could only come from the second download.
            assertTrue(apk.delete());
            // The same upgrade Intent reopens the screen, which still shows the withdrawn release.
            Activity again = AppRunner.start(up);
            again.findViewById(R.id.upgrade_btn).performClick();
            // The install button is expected to stay hidden here, so this runs out its 5000 ms
            // before the checks below.
            AppRunner.loop(5000, () -> again.findViewById(R.id.upgrade_install).getVisibility() == View.VISIBLE);
            assertFalse(apk.exists());
            assertNull(shadowOf(again).getNextStartedActivity()); // no installer for a file that is not there
            assertEquals(View.GONE, again.findViewById(R.id.upgrade_install).getVisibility());
        } finally {
            // If the record is already gone, the removal finds nothing and changes nothing.
            ShopServer.seed.getAsJsonArray("appVersions").remove(v);
        }
    }

    @Test
    public void versionRulesForcedNewerAndEqual() throws Exception {
        Context c = signIn("m15v", "13915000023");
        // Only the installed 1.0 is on the server, so the check finds nothing: a toast, no dialog.
        SettingActivity equal = settings(c);
        equal.findViewById(R.id.ll_update).performClick();
        AppRunner.loop(3000, () -> "暂无更新！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无更新！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Compared part by part, "2" reads as 2 against 1, so it is newer.
        JsonObject two = release("2", "0"); // newer than 1.0 part by part, though 2 < 10 with the dots dropped
        try {
            equal.findViewById(R.id.ll_update).performClick();
            assertTrue(AppRunner.loop(3000, () -> ShadowDialog.getLatestDialog() != null)); // the settings check offers it
            tapInDialog("下次再说");
            // The start-up check is reached through a new main screen.
            mainWithUpdateDialog();
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // and so does the start-up check
            tapInDialog("下次再说");
        } finally {
            ShopServer.seed.getAsJsonArray("appVersions").remove(two);
        }

        // A forced update this time.
        JsonObject v = release("2.0", "1");
        try {
            Activity main = mainWithUpdateDialog();
            // The forced dialog's button reads "查看", not "查看更新".
            tapInDialog("查看");
            assertEquals(More_UpgradeApp.class.getName(), started(main));
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // forced: the dialog stays
            // Leaving the forced dialog kills the process; ShadowProcess records the kill rather
            // than ending the run.
            tapInDialog("退出");
            assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        } finally {
            ShopServer.seed.getAsJsonArray("appVersions").remove(v);
        }
    }
}
