/*
 * Robolectric tests of purchase requests and OEM enquiries, driven through the assistant tab, the
 * personal-centre request list and the OEM form against the stub ShopServer. Results are read back
 * from the member's list in ShopServer.state.inquiries. That list is live, so wait conditions
 * watch it grow, and the assertions expect the newest request at index 0. Helpers fake the
 * device's media store, write small JPEGs, collect list row texts and click views inside dialogs.
 * Results of started activities are handed back with receiveResult, because the tests launch each
 * next screen themselves.
 */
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
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvotia.saas._ui.buy.order.P_Center_Buy_OrderList;
import com.velvotia.saas._ui.home.b2b.SubOemContent;
import com.velvotia.saas._ui.zhushou.OnLine2Activity;
import com.velvotia.saas._ui.zhushou.OnLineActivity;
import com.velvotia.saas._ui.zhushou.ZhuShouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer;

/** Purchase requests (assistant), my purchase-request list and detail, OEM enquiry. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {
    /**
     * The member and phone of the assistant test; the phone is expected pre-filled in the contact
     * screen.
     */
    static final String MEMBER = "m16a", PHONE = "13916000001";

    /** Text and an album photo in the main screen's assistant tab, the phone in OnLineActivity, stored by subOem; back home and the hotline; the next request goes without the photo. */
    @Test
    public void assistantPostsPurchaseRequestWithPhoto() throws Exception {
        // The server is started here, before the main screen is built and the member signed in.
        ShopServer.ensureStarted();
        Activity zs = AppRunner.main(null);
        AppRunner.signIn(zs, MEMBER, PHONE);
        ((ViewGroup) zs.findViewById(R.id.global_footer_layout)).getChildAt(2).performClick();
        // Gives the assistant tab, reached through the third footer item, 300 ms to show.
        AppRunner.loop(300, () -> false);
        // Submitting with no text only shows a toast asking for the request.
        AppRunner.tap(zs.findViewById(R.id.zhushou_content_online));
        assertEquals("请填写您的求购需求", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(zs.getWindow().getDecorView()).contains("添加图片"));
        ((EditText) zs.findViewById(R.id.zhushou_content_text)).setText("求购BV2.5铜线 200米");
        // Attaches one album photo before the text is sent.
        pickFromAlbum(zs, R.id.zhushou_content_add_pic, R.id.contact_list_details_fromphoto);
        AppRunner.tap(zs.findViewById(R.id.zhushou_content_online));
        Activity online = AppRunner.start(shadowOf(zs).getNextStartedActivity());
        assertTrue(online instanceof OnLineActivity);
        EditText phone = (EditText) online.findViewById(R.id.et_online2_zhushou);
        // The contact field starts with the signed-in member's phone.
        assertEquals(PHONE, phone.getText().toString());
        // An empty phone is refused with a toast and nothing is sent.
        phone.setText("");
        AppRunner.tap(online.findViewById(R.id.btn_online2_zhushou));
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        AppRunner.loop(200, () -> false); // butterknife takes one click per frame
        phone.setText(PHONE);
        AppRunner.tap(online.findViewById(R.id.btn_online2_zhushou));
        // Live list of this member's stored requests, filled by the server once the submit goes
        // through.
        List<Map<String, Object>> mine = ShopServer.state.list(ShopServer.state.inquiries, MEMBER);
        assertTrue(AppRunner.loop(10000, () -> !mine.isEmpty()));
        Map<String, Object> req = mine.get(0);
        assertEquals("求购BV2.5铜线 200米", req.get("content"));
        assertEquals(PHONE, req.get("phone"));
        // A new request is stored with status "1" and the single attached photo.
        assertEquals("1", req.get("status"));
        assertEquals(1, ((List<?>) req.get("pics")).size());

        // After a successful submit the contact screen starts OnLine2Activity.
        Activity done = AppRunner.start(shadowOf(online).getNextStartedActivity());
        assertTrue(done instanceof OnLine2Activity);
        AppRunner.tap(done.findViewById(R.id.iv_share_online2Act));
        assertEquals("ShareActivity", shadowOf(done).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The done screen's button must close both the done screen and the contact screen.
        AppRunner.tap(done.findViewById(R.id.btn_online2Act_zhushou));
        AppRunner.loop(300, () -> false);
        assertTrue(done.isFinishing() && online.isFinishing());

        ((RadioButton) ((ViewGroup) online.findViewById(R.id.rg_act1_zhushou)).getChildAt(1)).setChecked(true);
        // Lets the radio button's change take effect before the call icon is tapped.
        AppRunner.loop(300, () -> false);
        AppRunner.tap(online.findViewById(R.id.iv1_call_zhushou));
        // The call button in the dialog must start ACTION_CALL to the hotline number.
        click(ShadowDialog.getLatestDialog(), online.getString(R.string.call));
        Intent call = shadowOf(online).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        ((ViewGroup) zs.findViewById(R.id.global_footer_layout)).getChildAt(2).performClick();
        // Back on the assistant tab, no photo is added this time.
        AppRunner.loop(300, () -> false);
        ((EditText) zs.findViewById(R.id.zhushou_content_text)).setText("求购YJV电缆 50米");
        AppRunner.tap(zs.findViewById(R.id.zhushou_content_online));
        // Submits straight away with the pre-filled phone.
        AppRunner.start(shadowOf(zs).getNextStartedActivity()).findViewById(R.id.btn_online2_zhushou).performClick();
        // Waits for the second record. The newer request must be at index 0 and must carry no
        // photos, so the earlier photo was not kept.
        assertTrue(AppRunner.loop(10000, () -> mine.size() == 2));
        assertEquals("求购YJV电缆 50米", mine.get(0).get("content"));
        assertEquals(0, ((List<?>) mine.get(0).get("pics")).size());

        // a request that the server refuses says why
        ((ViewGroup) zs.findViewById(R.id.global_footer_layout)).getChildAt(2).performClick();
        AppRunner.loop(300, () -> false);
        ((EditText) zs.findViewById(R.id.zhushou_content_text)).setText(new String(new char[1001]).replace('\0', '线'));
        // 1001 copies of one character, one over the 1000 limit.
        AppRunner.tap(zs.findViewById(R.id.zhushou_content_online));
        AppRunner.start(shadowOf(zs).getNextStartedActivity()).findViewById(R.id.btn_online2_zhushou).performClick();
        // The refusal shows a toast, and the stored count stays at 2.
        assertTrue(AppRunner.loop(10000, () -> "询价需求不能超过1000字哦~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, mine.size());
    }

    /** The personal centre's list of the member's requests, a row's detail, and "post request" whose result reloads the list. */
    @Test
    public void myPurchaseRequestsListAndDetail() throws Exception {
        // Signing in on the application context is enough; no main screen is needed here.
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16b", "13916000002");
        List<Map<String, Object>> mine = ShopServer.state.list(ShopServer.state.inquiries, "m16b");
        // Seeded straight into the server's store with statuses "1" and "2", shown as pending and
        // finished.
        mine.add(request("16001", "1", "求购BV2.5铜线"));
        mine.add(request("16002", "2", "求购YJV电缆"));
        // A single space as loadType_buy gives a list showing both records.
        Activity a = Robolectric.buildActivity(P_Center_Buy_OrderList.class, new Intent().putExtra("loadType_buy", " ")).setup().get();
        ListView list = (ListView) a.findViewById(R.id.pull2_p_center_buy_orderlist);
        // rows counts item rows only, so 2 means both seeded records have loaded.
        assertTrue(AppRunner.loop(5000, () -> rows(list).size() == 2));
        assertTrue(rows(list).get(0).containsAll(java.util.Arrays.asList("待审核", "求购BV2.5铜线")));
        assertTrue(rows(list).get(1).containsAll(java.util.Arrays.asList("已完成", "商品名称：求购YJV电缆")));

        // Row index getHeaderViewsCount() is the first item row after the headers.
        AppRunner.tap(AppRunner.row(list, list.getHeaderViewsCount()).findViewById(R.id.ll_buy_verify));
        Activity detail = AppRunner.start(shadowOf(a).getNextStartedActivity());
        TextView name = (TextView) detail.findViewById(R.id.tv_buy_detai_productName);
        // The detail fills in asynchronously, so the test waits for the product name first.
        assertTrue(AppRunner.loop(5000, () -> "求购BV2.5铜线".equals(name.getText().toString())));
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.iv_buy_detail)).getText().toString());
        assertEquals("联系方式：13916000002", ((TextView) detail.findViewById(R.id.tv_phone_buyDetail)).getText().toString());

        // The post-request button opens the assistant screen for a result.
        AppRunner.tap(a.findViewById(R.id.rl_send_buy_order));
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(ZhuShouActivity.class.getName(), post.getComponent().getClassName());
        // A third record is stored first, so the reload that follows the result has something new
        // to show.
        mine.add(0, request("16003", "1", "求购LED灯"));
        // Result code 25 is handed back by hand; the list must then reload and show 3 rows.
        shadowOf(a).receiveResult(post, 25, null);
        assertTrue(AppRunner.loop(5000, () -> rows(list).size() == 3));
    }

    /** OEM enquiry from Html5 subOem: two album photos (one removed in the preview) and a camera photo, text and phone, stored by subOem. */
    @Test
    public void oemEnquiryWithAlbumAndCameraPhotos() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16c", "13916000003");
        // Two JPEGs registered in the fake media store, so the album chooser lists exactly two
        // images.
        File[] album = {image(RuntimeEnvironment.getApplication()), image(RuntimeEnvironment.getApplication())};
        mediaStore(album);
        Activity a = Robolectric.buildActivity(SubOemContent.class, new Intent()).setup().get();
        AppRunner.loop(500, () -> false);
        GridView grid = (GridView) a.findViewById(R.id.b2b_enquiry_imageGrid);
        // Slot 0 is the add slot; it opens the source dialog, where the album is chosen.
        tapSlot(grid, 0);
        click(ShadowDialog.getLatestDialog(), R.id.contact_list_details_fromphoto);
        AppRunner.loop(200, () -> false);
        Intent choose = shadowOf(a).getNextStartedActivity();
        Activity chooser = AppRunner.start(choose);
        GridView pics = (GridView) chooser.findViewById(R.id.id_gridView);
        // Waits up to 3 s for the chooser's grid to list both images.
        assertTrue(AppRunner.loop(3000, () -> pics.getAdapter() != null && pics.getAdapter().getCount() == 2));
        // Clicks the image view in each row, built through the adapter, to select both photos.
        for (int i = 0; i < 2; i++) pics.getAdapter().getView(i, null, pics).findViewById(R.id.id_item_image).performClick();
        AppRunner.tap(chooser.findViewById(R.id.confirmBtn));
        // The chooser's result code and intent are passed back to the form by hand.
        shadowOf(a).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The first selected image is item 0, so the second is item 1.
        assertEquals(album[1].getPath(), grid.getAdapter().getItem(1));

        // Tapping a filled slot opens the zoom preview instead of the source dialog.
        tapSlot(grid, 0);
        Intent zoom = shadowOf(a).getNextStartedActivity();
        Activity preview = AppRunner.start(zoom);
        AppRunner.tap(preview.findViewById(R.id.common_imagezoom_del));
        shadowOf(a).receiveResult(zoom, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Deleting the first photo in the preview moves the second one to slot 0.
        assertEquals(album[1].getPath(), grid.getAdapter().getItem(0));

        // Slot 1 is now the add slot again; this time the camera is chosen.
        tapSlot(grid, 1);
        click(ShadowDialog.getLatestDialog(), R.id.contact_list_details_takephoto);
        AppRunner.loop(200, () -> false);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names the file it expects in EXTRA_OUTPUT.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A JPEG is renamed onto that path to stand in for a captured photo, and RESULT_OK is then
        // returned with no data.
        assertTrue(image(a).renameTo(shot));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(shot.getPath(), grid.getAdapter().getItem(1));

        ((EditText) a.findViewById(R.id.b2b_enquiry_input_edittext)).setText("定制YJV 3*95电缆 500米");
        ((EditText) a.findViewById(R.id.b2b_enquiry_phone)).setText("13916000003");
        // Submitting must store the text and both remaining photos and show the success toast.
        AppRunner.tap(a.findViewById(R.id.b2b_enquiry_submit));
        List<Map<String, Object>> mine = ShopServer.state.list(ShopServer.state.inquiries, "m16c");
        assertTrue(AppRunner.loop(10000, () -> "定制成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("定制YJV 3*95电缆 500米", mine.get(0).get("content"));
        assertEquals(2, ((List<?>) mine.get(0).get("pics")).size());
    }

    /** The OEM form's checks: a wrong phone, nothing asked, more than 1000 characters; nothing is sent. */
    @Test
    public void oemEnquiryValidation() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16k", "13916000012");
        Activity a = Robolectric.buildActivity(SubOemContent.class, new Intent()).setup().get();
        AppRunner.loop(500, () -> false);
        // Each case gives text, phone and the toast expected after submit.
        EditText text = (EditText) a.findViewById(R.id.b2b_enquiry_input_edittext), phone = (EditText) a.findViewById(R.id.b2b_enquiry_phone);
        String[][] cases = {{"", "139160", "请输入正确的号码"}, {"", "13916000012", "请填写询价需求或者上传图片"},
                {new String(new char[1001]).replace('\0', '线'), "021-61234567", "询价需求不能超过1000字哦~"}};
        for (String[] c : cases) {
            text.setText(c[0]);
            phone.setText(c[1]);
            AppRunner.tap(a.findViewById(R.id.b2b_enquiry_submit));
            // Each toast is read right after the tap, with no wait.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Waits a full second, then checks that nothing was stored on the server.
        AppRunner.loop(1000, () -> false);
        assertTrue(ShopServer.state.list(ShopServer.state.inquiries, "m16k").isEmpty());
    }

    /** The list asks the server for the tab's status and pages through it: pending, finished, all, then the next page. */
    @Test
    public void requestListStatusFilterAndPaging() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m16l", "13916000013");
        List<Map<String, Object>> mine = ShopServer.state.list(ShopServer.state.inquiries, "m16l");
        // Twelve records with ids from "1620" to "16211". The first three have status "2" and the
        // other nine status "1".
        for (int i = 0; i < 12; i++) mine.add(request("162" + i, i < 3 ? "2" : "1", "求购" + i));
        // loadType_buy "1" shows only the nine pending records.
        P_Center_Buy_OrderList list = Robolectric.buildActivity(P_Center_Buy_OrderList.class, new Intent().putExtra("loadType_buy", "1")).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.pull2_p_center_buy_orderlist);
        assertTrue(AppRunner.loop(5000, () -> rows(rows).size() == 9));
        for (List<String> r : rows(rows)) assertTrue(r.toString(), r.contains("待审核"));
        // The status tabs are found by tag under the parent of the all-tab icon's parent, and
        // buyClick is called on them directly.
        View tabs = (View) list.findViewById(R.id.iv_p_center_buy_orderList_tab_all).getParent();
        list.buyClick(((ViewGroup) tabs.getParent()).findViewWithTag("finish"));
        assertTrue(AppRunner.loop(5000, () -> rows(rows).size() == 3));
        for (List<String> r : rows(rows)) assertTrue(r.toString(), r.contains("已完成"));
        list.buyClick(((ViewGroup) tabs.getParent()).findViewWithTag("all"));
        // The all tab shows 10 of the 12 records at first; the last two come only from the next
        // page.
        assertTrue(AppRunner.loop(5000, () -> rows(rows).size() == 10));
        ShopServer.state.sessions.get(com.velvotia.saas.base.SystemInfo.getInstance(list).getToken()).memberId = ""; // the session ends
        list.loadData(1); // refused: the same page is asked for once signed in again
        AppRunner.loop(500, () -> false);
        AppRunner.signIn(list, "m16l", "13916000013");
        list.loadData(1); // the list's load-more
        // The next page adds the last two. Row 11 is the pending record named with 11, so the
        // earlier refused request left no gap.
        assertTrue(AppRunner.loop(5000, () -> rows(rows).size() == 12));
        assertEquals(java.util.Arrays.asList("待审核", "求购11"), rows(rows).get(11).subList(0, 2));
    }

    static void tapSlot(GridView grid, int i) {
        // Builds the item view through the adapter and reports a click on position i.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /** The device's media store, as the album pickers query it: the given images. */
    static void mediaStore(File... images) {
        // Marks external storage as mounted, then registers the fake provider under the media
        // store's authority.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Media.images = images;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    public static class Media extends android.content.ContentProvider {
        /**
         * Static, so the images set by mediaStore stay in place until it is called again.
         */
        static File[] images = {};

        /**
         * The uri, projection, selection and sort order are ignored; each file gives one row with
         * its path in the DATA column.
         */
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File f : images) c.addRow(new Object[]{f.getPath()});
            return c;
        }
        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle(); // a scanned file keeps its file Uri
            // The file path in arg comes back as a file Uri under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * Creation always succeeds, every type is JPEG, and writes change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** A request record as subOem stores it. */
    static Map<String, Object> request(String id, String status, String name) {
        // Phone and linkman are always the second member's phone, whatever list the record is
        // added to.
        return AppRunner.map("oemId", id, "status", status, "productName", name, "productNum", "", "productSpec", "", "content", name,
                "phone", "13916000002", "linkman", "13916000002", "createDate", "2026-12-15 10:00:00");
    }

    /** The texts of each item row of a shown list, header and footer left out. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> out = new java.util.ArrayList<>();
        // Counts only the item rows between headers and footers. A hidden list, or one with no
        // adapter, gives an empty result.
        for (int i = 0; list.isShown() && list.getAdapter() != null && i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++)
            out.add(texts(row(list, i)));
        return out;
    }

    static View row(ListView list, int i) {
        // Passing null as the convert view builds a fresh row, offset past the header rows.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        // Collects non-empty texts in depth-first order, each parent before its children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps the add-picture view, picks the album in the source dialog and hands back a written image. */
    static File pickFromAlbum(Activity a, int addId, int albumId) throws Exception {
        // Taps the add-picture view, then clicks the album item in the dialog that opens.
        AppRunner.tap(a.findViewById(addId));
        click(ShadowDialog.getLatestDialog(), albumId);
        AppRunner.loop(200, () -> false);
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The album option must start ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = image(a);
        // The result is handed back by hand, with a freshly written image's file Uri as its data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return f;
    }

    /** A small JPEG in the app's files, as the album or camera would leave it. */
    static File image(android.content.Context a) throws Exception {
        // nanoTime keeps names distinct when several images are written in one test.
        File f = new File(a.getFilesDir(), "IMG_" + System.nanoTime() + ".jpg");
        // A 40 by 30 bitmap filled with one colour, written as JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3d9cfc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    static void click(Dialog d, int id) {
        // Clicks the view with that id inside the dialog.
        AppRunner.tap(d.findViewById(id));
    }

    /** Clicks the view under the dialog that shows the text. */
    static void click(Dialog d, String text) {
        // Fails with the text as its message if no view in the dialog shows it.
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    static View find(View v, String text) {
        // Returns the first TextView, including subclasses such as Button, whose text matches
        // exactly, searching depth-first.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
