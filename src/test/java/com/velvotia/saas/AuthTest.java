/*
 * Drives the company-authentication, add-V card-authentication, shop-join and status-routing
 * screens under Robolectric against the in-process ShopServer, checking both what the screens show
 * and what the server stored. Each test signs a member in through AppRunner, builds activities
 * directly or from the intent the previous screen started, and pumps the looper with
 * AppRunner.loop until a condition holds or its time runs out. The member map that signIn returns
 * acts as the server's live record: tests put status fields into it to steer screens and read it
 * back to check submissions. Bimp.drr is a static picture list shared by the photo screens. The
 * helpers build QR business-card photos, fetch an H5 screen's page, find the latest popup and turn
 * a wheel picker.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velvotia.saas._ui.p_center.FreeEnterActivity;
import com.velvotia.saas._ui.p_center.SettingActivity;
import com.velvotia.saas._ui.p_center.ShowAddVActivity;
import com.velvotia.saas._ui.p_center.addv.AddVActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AddVAuthHActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AddVAuthUnpassedHActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingUnPassedActivity;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas._ui.p_center.company.CompanyAuthActivity;
import com.velvotia.saas._ui.zhushou.utils.Bimp;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.image.SpaceImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.ShopServer;

/** Company authentication, add-V authentication, open a shop. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /** The photo screens empty the shared picture list when destroyed; a test's screens never are. */
    @Before
    public void noPicturesLeft() {
        Bimp.drr.clear();
    }

    /** Name, linkman and licence number, a region from the wheel, the licence photo from the album; the member goes under review. */
    @Test
    public void companyAuthenticationGoesUnderReview() throws Exception {
        // The returned member map is kept so vipStatus, vipVal and vipAuth can be checked after
        // the submit.
        Map<String, Object> u = AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16d", "13916000004");
        Activity a = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
        // A condition that is never true makes loop run for its full time, letting the form's
        // start-up requests finish before any field is typed.
        AppRunner.loop(1000, () -> false);
        ((EditText) a.findViewById(R.id.et_company_name)).setText("示例电气有限公司");
        ((EditText) a.findViewById(R.id.et_company_linkman)).setText("王工");
        ((EditText) a.findViewById(R.id.et_company_cLicNum)).setText("91310000MA1234567X");
        // The address label opens a popup of three region wheels; the label only changes once the
        // popup's OK is pressed.
        a.findViewById(R.id.tv_company_address).performClick();
        View region = popup().getContentView();
        // One step on the province wheel, so the region differs from the wheels' starting choice.
        tapNext((WheelPicker) region.findViewById(R.id.wheel_province_three));
        region.findViewById(R.id.three_ok_wheel).performClick();
        AppRunner.loop(200, () -> false);
        String address = ((TextView) a.findViewById(R.id.tv_company_address)).getText().toString();
        // The label must begin with the turned-to province and end with its first district, which
        // shows the OK button copied all three wheels into it.
        assertTrue(address, address.startsWith("北京") && address.endsWith("东城区"));

        // Round 0 picks a photo, opens it in the preview pager, deletes it and hands the preview's
        // result back to the form; round 1 picks again and keeps it, breaking out before the
        // preview.
        for (int round = 0; round < 2; round++) { // the first photo is previewed and deleted
            AppRunner.loop(200, () -> false);
            a.findViewById(R.id.iv1_company_auth).performClick();
            // The album item starts an ACTION_PICK intent, which the test answers with a generated
            // image file as though the gallery had returned it.
            popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
            Intent pick = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(InquiryTest.image(a))));
            if (round == 1) break;
            AppRunner.loop(200, () -> false);
            a.findViewById(R.id.iv1_company_auth).performClick();
            Intent preview = shadowOf(a).getNextStartedActivity();
            Activity vp = AppRunner.start(preview);
            // Exactly one page in the pager, because only the one picked photo is in the list.
            assertEquals(1, ((ViewPager) vp.findViewById(R.id.viewpager_addv_vp)).getAdapter().getCount());
            vp.findViewById(R.id.rl_delete_btn_addv_vp).performClick();
            // The preview's result code is passed back to the form by hand, because Robolectric
            // does not deliver results between activities by itself.
            shadowOf(a).receiveResult(preview, shadowOf(vp).getResultCode(), null);
            // The deleted slot is set to null rather than removed, so index 0 still exists for the
            // second pick.
            assertEquals(null, Bimp.drr.get(0));
        }

        AppRunner.loop(200, () -> false);
        a.findViewById(R.id.btn_commit_companyAuth).performClick();
        Activity form = a;
        // loop returns the condition's last value, so this fails if the form has not finished
        // within 10 seconds.
        assertTrue(AppRunner.loop(10000, form::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Status 0 is under review; the server also set vipVal to 1 for the company application.
        assertEquals(0, u.get("vipStatus"));
        assertEquals(1, u.get("vipVal"));
        Map<?, ?> app = (Map<?, ?>) u.get("vipAuth");
        assertEquals("示例电气有限公司", app.get("companyName"));
        // The first three characters of the address label must equal the stored province, so this
        // relies on the province part of the label being three characters long.
        assertEquals(address.substring(0, 3), app.get("companyProvince"));
        // The licence photo was uploaded and the server stored its upload path, not the local
        // file.
        assertTrue(String.valueOf(app.get("cLicFilePath")).startsWith("/upload/"));
    }

    /**
     * From Settings by status: add-V with three card photos (a front without a QR code reads no fields, the app
     * says so and the member stays unapplied; one whose QR code holds the card's vCard is read, the application goes under
     * review and the status page says so); approved images; the H5 variants.
     */
    @Test
    public void addVAuthenticationBySettingsStatus() throws Exception {
        // The second number is the member's mobile; the test reuses it nowhere else, but the
        // card's own mobile differs from it so the read value can be told apart.
        Map<String, Object> u = AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16e", "13916000005");
        // Status 3, an unapplied member, makes the add-V row open the add-V form.
        Activity s = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("status", 3)).setup().get();
        // Round 0 uses plain images for all three cards, so nothing can be read; round 1 replaces
        // only the front card with a QR card.
        for (int round = 0; round < 2; round++) {
            boolean qr = round == 1;
            Bimp.drr.clear(); // as the first form's destroy leaves it
            s.findViewById(R.id.ll_addv).performClick();
            Activity a = AppRunner.start(shadowOf(s).getNextStartedActivity());
            assertTrue(a instanceof AddVActivity);
            for (int id : new int[]{R.id.iv_card_one_addv, R.id.iv_card_two_addv, R.id.iv_card_three_addv}) {
                AppRunner.loop(200, () -> false);
                a.findViewById(id).performClick();
                popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
                java.io.File photo = qr && id == R.id.iv_card_one_addv ? card(a, "BEGIN:VCARD\nVERSION:3.0\nN:李;明\nFN:李明\nORG:示例电气有限公司\nTITLE:采购经理\n"
                        + "TEL;TYPE=WORK:025-84000000\nTEL;TYPE=CELL:13916000015\nADR;TYPE=WORK:;;中山北路1号;南京市;江苏省;210000;中国\nEND:VCARD") : InquiryTest.image(a);
                // Each card slot is answered the same way as the company form's photo: the started
                // pick intent receives the file's Uri.
                shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            }
            AppRunner.loop(200, () -> false);
            a.findViewById(R.id.btn_commit_addv).performClick();
            // Waits until the latest toast is this round's expected message: success with a
            // readable card, the bad-card message without one.
            assertTrue(AppRunner.loop(10000, () -> (qr ? "提交成功" : "请上传正确名片信息").equals(ShadowToast.getTextOfLatestToast())));
            Intent next = shadowOf(a).getNextStartedActivity();
            // A missing intent is mapped to null so round 0 asserts that nothing was started.
            assertEquals(qr ? AuthingActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
            // Round 0 waits another second so a late response could still change the status before
            // it is checked to stay 3; round 1 checks the status right away.
            AppRunner.loop(qr ? 0 : 1000, () -> false);
            assertEquals(qr ? 0 : 3, u.get("vipStatus"));
        }
        Map<?, ?> applied = (Map<?, ?>) u.get("vipAuth");
        assertEquals(java.util.Arrays.asList("李明", "13916000015", "示例电气有限公司", "江苏省南京市中山北路1号", "采购经理", "025-84000000"),
                java.util.Arrays.asList(applied.get("name"), applied.get("mobile"), applied.get("company"), applied.get("address"), applied.get("position"), applied.get("qqWeixin")));
        assertEquals(3, ((java.util.List<?>) applied.get("pics")).size());
        // The front card's stored path is a key in the server's uploads map, so the file really
        // reached the server.
        assertTrue(ShopServer.state.uploads.containsKey(applied.get("fCardFilePath")));
        // The H5 status screen's page is fetched over HTTP with the member's token and must show
        // the under-review state.
        assertTrue(page(Robolectric.buildActivity(AddVAuthHActivity.class).setup().get()).contains("认证状态：审核中"));

        // Replaces the application with an approved one whose picture paths and presenter are
        // known, so the show screen's texts and image URLs can be predicted.
        u.put("vipAuth", AppRunner.map("fCardFilePath", "/upload/f.jpg", "bCardFilePath", "/upload/b.jpg", "cLicFilePath", "/upload/c.jpg", "presenter", "李经理"));
        u.put("vipStatus", 2); // approved by the shop
        // Status 2 makes the same settings row open the approved-application screen instead of the
        // form.
        s = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("status", 2)).setup().get();
        // Gives the settings screen time to finish its requests before the tap.
        AppRunner.loop(1500, () -> false);
        s.findViewById(R.id.ll_addv).performClick();
        Activity show = AppRunner.start(shadowOf(s).getNextStartedActivity());
        assertTrue(show instanceof ShowAddVActivity);
        assertEquals("推荐人：李经理", ((TextView) show.findViewById(R.id.tv_name)).getText().toString());
        show.findViewById(R.id.im_opposite).performClick();
        Intent big = shadowOf(show).getNextStartedActivity();
        assertEquals(SpaceImageDetailActivity.class.getName(), big.getComponent().getClassName());
        // The opened viewer's image at its start position must be the back card, built from imgUrl
        // plus bCardFilePath.
        assertEquals(ApplicationGlobal.imgUrl + "/upload/b.jpg", big.getStringArrayListExtra("images").get(big.getIntExtra("position", -1)));

        // Status 1 with a reason: the rejected H5 page must show the reason, and the general H5
        // page the rejected state.
        u.put("vipStatus", 1);
        u.put("vipMsg", "名片信息不清晰");
        Activity h5 = Robolectric.buildActivity(AddVAuthUnpassedHActivity.class).setup().get();
        assertTrue(page(h5).contains("未通过原因：名片信息不清晰"));
        h5 = Robolectric.buildActivity(AddVAuthHActivity.class).setup().get();
        assertTrue(page(h5).contains("认证状态：未通过审核"));
    }

    /** A photo of a business card that carries its fields in a QR code. */
    static java.io.File card(Activity a, String fields) throws Exception {
        // UTF-8 is set as the character set so the Chinese vCard fields survive encoding.
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(fields, com.google.zxing.BarcodeFormat.QR_CODE, 260, 260,
                java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        // A white 520 by 300 canvas with the 260 by 260 QR modules drawn black at offset (240,
        // 20); for example pixel (250, 30) takes module (10, 10), and pixels outside x 240 to 499
        // or y 20 to 279 stay white.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(520, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 520; x++)
            for (int y = 0; y < 300; y++) img.setRGB(x, y, x >= 240 && x < 500 && y >= 20 && y < 280 && qr.get(x - 240, y - 20) ? 0 : 0xffffff);
        // nanoTime keeps each file name different, so two cards in one test never overwrite each
        // other.
        java.io.File f = new java.io.File(a.getFilesDir(), "IMG_card" + System.nanoTime() + ".png");
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /** The shop-join form from Html5 freeenter is stored by the server; the hotline opens the dialler. */
    @Test
    public void openAShopApplication() throws Exception {
        // An empty Intent carries no extras, so the form opens in its default state.
        Activity a = Robolectric.buildActivity(FreeEnterActivity.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.free_edit_company)).setText("示例照明有限公司");
        ((EditText) a.findViewById(R.id.free_edit_name)).setText("赵经理");
        ((EditText) a.findViewById(R.id.free_edit_phone)).setText("13916000006");
        a.findViewById(R.id.free_enter_btn_commit).performClick();
        Activity form = a;
        // The form closes itself after a successful submit; up to 5 seconds are allowed for the
        // request.
        assertTrue(AppRunner.loop(5000, form::isFinishing));
        assertEquals("商家入驻申请成功", ShadowToast.getTextOfLatestToast());
        // The server's shopJoins list must hold the submitted company with its phone.
        assertTrue(ShopServer.state.shopJoins.stream().anyMatch(j -> "示例照明有限公司".equals(j.get("cCompanyName")) && "13916000006".equals(j.get("phone"))));

        // The header button opens a confirm dialog; only its confirm button starts the ACTION_CALL
        // intent.
        a.findViewById(R.id.header_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Every status router reads the member's status from the server: the personal-centre badge, the home page's applyVipAuth link, the rejected screen. */
    @Test
    public void statusRoutersFollowTheMembersStatus() throws Exception {
        // The controller is built before signIn so signIn can use the activity's context; setup
        // runs afterwards so the main screen starts already signed in.
        ActivityController<SysmainActivity> c = Robolectric.buildActivity(SysmainActivity.class);
        Map<String, Object> u = AppRunner.signIn(c.get(), "m16f", "13916000007");
        SysmainActivity a = c.setup().get();
        ViewGroup footer = (ViewGroup) a.findViewById(R.id.global_footer_layout);
        // The fifth footer tab opens the personal centre, which shows the authentication badge.
        footer.getChildAt(4).performClick();
        AppRunner.loop(1500, () -> false);
        // Each row holds a vipStatus, the view to check, its expected text or null for any text,
        // and the activity a tap must open or null for none; for example status 1 shows the
        // rejected badge and opens the rejected screen.
        Object[][] badge = {{0, R.id.tv_p_center_addv, "正在审核", null}, {1, R.id.tv_p_center_addv, "未通过审核", AuthingUnPassedActivity.class},
                {3, R.id.tv_noAuth_company, null, CompanyAuthActivity.class}};
        for (Object[] b : badge) {
            u.put("vipStatus", b[0]);
            // Pausing and resuming makes the personal centre read the status from the server
            // again.
            c.pause().resume();
            TextView v = (TextView) a.findViewById((Integer) b[1]);
            assertTrue(b[0] + "", AppRunner.loop(3000, () -> v.isShown() && (b[2] == null || b[2].equals(v.getText().toString()))));
            while (shadowOf(a).getNextStartedActivity() != null) ; // the first-run guide and what came before
            // The drain loop just before this means the intent read after the tap is the tap's
            // own.
            v.performClick();
            AppRunner.loop(200, () -> false);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(b[3] == null ? null : ((Class<?>) b[3]).getName(), next == null ? null : next.getComponent().getClassName());
        }

        AppRunner.loop(2000, () -> false); // the personal centre's request chain ends before its tab goes
        // The first footer tab is the home page, whose WebView carries the applyVipAuth link.
        footer.getChildAt(0).performClick();
        AppRunner.loop(1000, () -> false);
        WebView home = (WebView) a.findViewById(R.id.home_webView);
        // Status 0 leads to the under-review screen, 1 and 3 to the company form, and 2 to no
        // screen but an already-a-member toast.
        Object[][] link = {{0, AuthingActivity.class}, {1, CompanyAuthActivity.class}, {3, CompanyAuthActivity.class}, {2, null}};
        for (Object[] l : link) {
            u.put("vipStatus", l[0]);
            // Calls the WebView client's URL hook directly, as though the page had navigated to
            // the app's applyVipAuth link.
            shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "velvotia://applyVipAuth");
            // peek leaves the started intent in the queue so the next line can still take it.
            AppRunner.loop(3000, () -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (l[1] == null) assertEquals("您已经是企业会员!", ShadowToast.getTextOfLatestToast());
            else assertEquals(((Class<?>) l[1]).getName(), next.getComponent().getClassName());
        }

        u.put("vipStatus", 1);
        u.put("vipMsg", "营业执照不清晰");
        // Status 1 with a reason must show that reason on the rejected screen, and its update
        // button must open the company form.
        Activity rejected = Robolectric.buildActivity(AuthingUnPassedActivity.class).setup().get();
        TextView info = (TextView) rejected.findViewById(R.id.tv_info);
        assertTrue(AppRunner.loop(3000, () -> "未通过原因：营业执照不清晰".equals(info.getText().toString())));
        rejected.findViewById(R.id.btn_update_addv).performClick();
        assertEquals(CompanyAuthActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each form's own checks show its message and send nothing; the server refuses a taken company name and a repeated shop join. */
    @Test
    public void formValidationPerScreen() throws Exception {
        Map<String, Object> u = AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16g", "13916000008");
        // A second member is already approved under the company name this test later submits, so
        // the server has a reason to refuse it.
        ShopServer.state.newUser("m16h", "13916000009", "x").putAll(AppRunner.map("vipStatus", 2, "vipAuth", AppRunner.map("companyName", "已认证电气")));
        Activity a = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
        AppRunner.loop(1000, () -> false);
        // Paired arrays: says[i] is the message for the i-th empty submit, and fields[i] the field
        // filled afterwards, or 0 when the next missing item is not a text field; the checks run
        // linkman, name, licence number, region, photo.
        int[] fields = {R.id.et_company_linkman, R.id.et_company_name, R.id.et_company_cLicNum, 0, 0};
        String[] says = {"请填写常用联系人姓名", "请填写您的公司名称", "请填写公司营业执照", "请填写公司所在地", "请上传营业执照"};
        for (int i = 0; i < says.length; i++) {
            a.findViewById(R.id.btn_commit_companyAuth).performClick();
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
            AppRunner.loop(200, () -> false);
            if (fields[i] != 0) ((EditText) a.findViewById(fields[i])).setText("已认证电气");
            // When the region is missing, the popup is opened and confirmed with the wheels left
            // as they are, which fills in the region.
            if (i == 3) {
                a.findViewById(R.id.tv_company_address).performClick();
                popup().getContentView().findViewById(R.id.three_ok_wheel).performClick();
                AppRunner.loop(200, () -> false);
            }
        }
        // The photo is the last missing item; after it the form passes its own checks and the
        // request reaches the server.
        a.findViewById(R.id.iv1_company_auth).performClick();
        popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(InquiryTest.image(a))));
        AppRunner.loop(200, () -> false);
        a.findViewById(R.id.btn_commit_companyAuth).performClick();
        assertTrue(AppRunner.loop(3000, () -> "该公司已被认证".equals(ShadowToast.getTextOfLatestToast())));
        // The refused member stays at status 3, unapplied.
        assertEquals(3, u.get("vipStatus"));

        Activity addv = Robolectric.buildActivity(AddVActivity.class).setup().get();
        addv.findViewById(R.id.btn_commit_addv).performClick();
        // With Bimp.drr cleared before the test, the add-V form has no front card and refuses on
        // its own.
        assertEquals("请添加名片正面照", ShadowToast.getTextOfLatestToast());

        // A stored join with this company name makes the server refuse the form below as a repeat.
        ShopServer.state.shopJoins.add(AppRunner.map("cCompanyName", "已入驻照明"));
        Activity join = Robolectric.buildActivity(FreeEnterActivity.class, new Intent()).setup().get();
        // Each step submits, expects a message, then fills one field: empty company, empty name,
        // empty phone, then the 7-digit 1391600, which is still refused before the valid number is
        // typed.
        Object[][] steps = {{R.id.free_edit_company, "已入驻照明", "请输入企业名称"}, {R.id.free_edit_name, "钱经理", "请输入联系人名称"},
                {R.id.free_edit_phone, "1391600", "请输入正确的手机号码"}, {R.id.free_edit_phone, "13916000010", "请输入正确的手机号码"}};
        for (Object[] step : steps) {
            join.findViewById(R.id.free_enter_btn_commit).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            ((EditText) join.findViewById((Integer) step[0])).setText((String) step[1]);
        }
        join.findViewById(R.id.free_enter_btn_commit).performClick();
        // Only the server's duplicate check is left, and its message must appear.
        assertTrue(AppRunner.loop(3000, () -> "该企业已提交入驻申请，请耐心等待".equals(ShadowToast.getTextOfLatestToast())));
        // On the refusal the form stays open.
        assertTrue(!join.isFinishing());
    }

    /** A company application is refused while one is under review, accepted again after a rejection, and clears the reason. */
    @Test
    public void companySubmitByStatus() throws Exception {
        Map<String, Object> u = AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16j", "13916000011");
        u.put("isBinded", "1"); // a bound member needs only the company name
        // Rows of starting vipStatus, expected toast and status afterwards: under review (0)
        // refuses a second application, rejected (1) accepts it and moves to review.
        for (Object[] s : new Object[][]{{0, "认证审核中，请勿重复提交", 0}, {1, "提交成功", 0}}) {
            u.put("vipStatus", s[0]);
            u.put("vipMsg", "资料不全");
            Activity form = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
            AppRunner.loop(1000, () -> false);
            ((EditText) form.findViewById(R.id.et_company_name)).setText("示例线缆有限公司");
            form.findViewById(R.id.btn_commit_companyAuth).performClick();
            assertTrue(AppRunner.loop(5000, () -> s[1].equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(s[2], u.get("vipStatus"));
            // Only the accepted submit both finishes the form and removes the stored rejection
            // reason; a refused one must do neither.
            assertEquals("提交成功".equals(s[1]), form.isFinishing() && !u.containsKey("vipMsg"));
        }
    }

    /** The page the H5 screen's WebView loaded, fetched with the member's token as the WebView sends it. */
    static String page(Activity a) throws Exception {
        // The last URL the H5 screen's WebView loaded, fetched again here because Robolectric's
        // WebView renders nothing.
        String url = shadowOf((WebView) a.findViewById(R.id.h5_page_webview)).getLastLoadedUrl();
        java.net.URLConnection c = new java.net.URL(url).openConnection();
        // The token header is sent as the WebView sends it, so the server renders this member's
        // page.
        c.setRequestProperty("token", SystemInfo.getInstance(a).getToken());
        // The \A delimiter makes the whole response one token; an empty body would make next()
        // throw.
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static PopupWindow popup() {
        // Robolectric's shadow of the application records popup windows, so the latest one is
        // whichever screen opened a popup last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row below the wheel's centre, as a finger would to turn it one step. */
    static void tapNext(WheelPicker wheel) {
        // The wheel is measured 600 wide with free height and laid out, since an unlaid wheel has
        // height 0 and every touch would land at y 0.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        wheel.layout(0, 0, 600, wheel.getMeasuredHeight());
        // Half plus a fifth of the height: for a height of 500 that is 250 + 100 = 350, a point
        // below the centre row.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart is a tap, not a drag, so the wheel steps to
        // the tapped row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, y, 0));
    }
}
