package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvotia.saas._ui.zhushou.OnLine2Activity;
import com.velvotia.saas._ui.zhushou.OnLineActivity;
import com.velvotia.saas._ui.zhushou.ZhuShouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer;

/** Jobs 26-28: purchase requests (assistant), my purchase-request list and detail, OEM enquiry. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {
    static final String MEMBER = "m16a", PHONE = "13916000001";

    /** Job 27: text and an album photo in the assistant, the phone in OnLineActivity, stored by subOem; back home and the hotline. */
    @Test
    public void assistantPostsPurchaseRequestWithPhoto() throws Exception {
        Activity zs = Robolectric.buildActivity(ZhuShouActivity.class).setup().get();
        AppRunner.signIn(zs, MEMBER, PHONE);
        zs.findViewById(R.id.zhushou_content_online).performClick();
        assertEquals("请填写您的求购需求", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(zs.getWindow().getDecorView()).contains("添加图片"));
        ((EditText) zs.findViewById(R.id.zhushou_content_text)).setText("求购BV2.5铜线 200米");
        pickFromAlbum(zs, R.id.zhushou_content_add_pic, R.id.contact_list_details_fromphoto);
        zs.findViewById(R.id.zhushou_content_online).performClick();
        Activity online = AppRunner.start(shadowOf(zs).getNextStartedActivity());
        assertTrue(online instanceof OnLineActivity);
        EditText phone = (EditText) online.findViewById(R.id.et_online2_zhushou);
        assertEquals(PHONE, phone.getText().toString());
        phone.setText("");
        online.findViewById(R.id.btn_online2_zhushou).performClick();
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        AppRunner.loop(200, () -> false); // butterknife takes one click per frame
        phone.setText(PHONE);
        online.findViewById(R.id.btn_online2_zhushou).performClick();
        List<Map<String, Object>> mine = ShopServer.state.list(ShopServer.state.inquiries, MEMBER);
        assertTrue(AppRunner.loop(10000, () -> !mine.isEmpty()));
        Map<String, Object> req = mine.get(0);
        assertEquals("求购BV2.5铜线 200米", req.get("content"));
        assertEquals(PHONE, req.get("phone"));
        assertEquals("1", req.get("status"));
        assertEquals(1, ((List<?>) req.get("pics")).size());

        Activity done = AppRunner.start(shadowOf(online).getNextStartedActivity());
        assertTrue(done instanceof OnLine2Activity);
        done.findViewById(R.id.iv_share_online2Act).performClick();
        assertEquals("ShareActivity", shadowOf(done).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        done.findViewById(R.id.btn_online2Act_zhushou).performClick();
        AppRunner.loop(300, () -> false);
        assertTrue(done.isFinishing() && online.isFinishing());

        ((RadioButton) ((ViewGroup) online.findViewById(R.id.rg_act1_zhushou)).getChildAt(1)).setChecked(true);
        AppRunner.loop(300, () -> false);
        online.findViewById(R.id.iv1_call_zhushou).performClick();
        click(ShadowDialog.getLatestDialog(), online.getString(R.string.call));
        Intent call = shadowOf(online).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Taps the add-picture view, picks the album in the source dialog and hands back a written image. */
    static File pickFromAlbum(Activity a, int addId, int albumId) throws Exception {
        a.findViewById(addId).performClick();
        click(ShadowDialog.getLatestDialog(), albumId);
        AppRunner.loop(200, () -> false);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = image(a);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return f;
    }

    /** A small JPEG in the app's files, as the album or camera would leave it. */
    static File image(Activity a) throws Exception {
        File f = new File(a.getFilesDir(), "IMG_" + System.nanoTime() + ".jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3d9cfc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** Clicks the view under the dialog that shows the text. */
    static void click(Dialog d, String text) {
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
