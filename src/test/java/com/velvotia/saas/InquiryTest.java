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

import com.velvotia.saas._ui.buy.order.P_Center_Buy_OrderList;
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

    /** Job 26: the personal centre's list of the member's requests, a row's detail, and "post request" whose result reloads the list. */
    @Test
    public void myPurchaseRequestsListAndDetail() throws Exception {
        Activity a = Robolectric.buildActivity(P_Center_Buy_OrderList.class).get();
        AppRunner.signIn(a, "m16b", "13916000002");
        List<Map<String, Object>> mine = ShopServer.state.list(ShopServer.state.inquiries, "m16b");
        mine.add(request("16001", "1", "求购BV2.5铜线"));
        mine.add(request("16002", "2", "求购YJV电缆"));
        a = Robolectric.buildActivity(P_Center_Buy_OrderList.class, new Intent().putExtra("loadType_buy", " ")).setup().get();
        ListView list = (ListView) a.findViewById(R.id.pull2_p_center_buy_orderlist);
        assertTrue(AppRunner.loop(5000, () -> rows(list).size() == 2));
        assertTrue(rows(list).get(0).containsAll(java.util.Arrays.asList("待审核", "求购BV2.5铜线")));
        assertTrue(rows(list).get(1).containsAll(java.util.Arrays.asList("已完成", "商品名称：求购YJV电缆")));

        row(list, 0).findViewById(R.id.ll_buy_verify).performClick();
        Activity detail = AppRunner.start(shadowOf(a).getNextStartedActivity());
        TextView name = (TextView) detail.findViewById(R.id.tv_buy_detai_productName);
        assertTrue(AppRunner.loop(5000, () -> "求购BV2.5铜线".equals(name.getText().toString())));
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.iv_buy_detail)).getText().toString());
        assertEquals("联系方式：13916000002", ((TextView) detail.findViewById(R.id.tv_phone_buyDetail)).getText().toString());

        a.findViewById(R.id.rl_send_buy_order).performClick();
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(ZhuShouActivity.class.getName(), post.getComponent().getClassName());
        mine.add(0, request("16003", "1", "求购LED灯"));
        shadowOf(a).receiveResult(post, 25, null);
        assertTrue(AppRunner.loop(5000, () -> rows(list).size() == 3));
    }

    /** A request record as subOem stores it. */
    static Map<String, Object> request(String id, String status, String name) {
        return AppRunner.map("oemId", id, "status", status, "productName", name, "productNum", "", "productSpec", "", "content", name,
                "phone", "13916000002", "linkman", "13916000002", "createDate", "2026-12-15 10:00:00");
    }

    /** The texts of each item row of a shown list, header and footer left out. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> out = new java.util.ArrayList<>();
        for (int i = 0; list.isShown() && list.getAdapter() != null && i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++)
            out.add(texts(row(list, i)));
        return out;
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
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
