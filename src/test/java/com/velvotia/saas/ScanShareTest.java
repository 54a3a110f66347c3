/*
 * Robolectric tests that drive the app's QR scanner and its share flows end to end. The scan test
 * registers a camera and opens CaptureActivity. It then fires the preview surface's callbacks by
 * hand and feeds the activity's camera one synthetic NV21 frame built by frame(), and expects the
 * decoded text back in the result Intent. The share test follows the share button to a chooser
 * wrapping an ACTION_SEND, fetches the shared page and the APK it links from ShopServer, and
 * checks the invite screen's title. It then replays a WeChat share response into WXEntryActivity.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.velvotia.saas._ui.p_center.P_Center_Share;
import com.velvotia.saas._ui.p_center.third.ShareActivity;
import com.velvotia.saas._ui.zxing.activity.CaptureActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The scanner decodes a QR code in the camera's preview frame and returns its text; share screens start the share Intent. */
@RunWith(RobolectricTestRunner.class)
public class ScanShareTest {
    @Test
    public void scanDecodesPreviewFrameAndReturnsItsText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // ShadowCamera knows no cameras until one is added, so without this CaptureActivity would
        // find no camera 0 to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Activity scan = AppRunner.start(new Intent(app, CaptureActivity.class));
        // the device: the preview surface appears, the camera delivers a frame holding the code
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.capture_preview);
        // Robolectric never creates a real surface, so the callbacks the activity registered on
        // the fake holder are invoked here by hand; the test reads the activity's camera field
        // right after, so this step is where that camera is expected to be set.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(preview.getHolder());
        // The private field is read by reflection; its preview size fixes the frame's dimensions,
        // because an NV21 buffer must be exactly width*height*3/2 bytes for that size.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Delivers the bytes to the preview callback the activity set on its camera, as a device
        // would for one frame.
        shadowOf(camera).invokePreviewCallback(frame("velvotia://product?prtId=1001", size.width, size.height));
        // The activity finishes once it has decoded the frame and set its result; this allows up
        // to 5000 ms for that.
        AppRunner.loop(5000, scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("velvotia://product?prtId=1001", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void shareScreensStartTheShareIntent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The share button opens a system chooser, whose EXTRA_INTENT is the actual ACTION_SEND
        // carrying the text.
        Activity share = AppRunner.start(new Intent(app, ShareActivity.class));
        share.findViewById(R.id.share_friends).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(InterfaceURL.appShare));
        // The share page is fetched over HTTP below, so the server must be listening first.
        stubserver.ShopServer.ensureStarted();
        // The "\A" delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        String shared = new java.util.Scanner(new java.net.URL(InterfaceURL.appShare).openStream(), "UTF-8").useDelimiter("\\A").next(); // the page a friend opens
        // Captures a root-relative href ending in .apk, e.g. "/x/saas.apk" from
        // href="/x/saas.apk".
        java.util.regex.Matcher apk = java.util.regex.Pattern.compile("href=\"(/[^\"]+\\.apk)\"").matcher(shared);
        // The page is the failure message, so a missing link shows what was served instead.
        assertTrue(shared, apk.find());
        // The link is relative, so it is resolved against imgUrl; the server answers with a short
        // marker body, not a real package.
        assertEquals("APK saas 1.0", new java.util.Scanner(new java.net.URL(com.velvotia.saas.global.ApplicationGlobal.imgUrl + apk.group(1)).openStream(), "UTF-8").useDelimiter("\\A").next());
        // Starting the chooser also finishes the share screen.
        assertTrue(share.isFinishing());

        Activity invite = AppRunner.start(new Intent(app, P_Center_Share.class));
        assertEquals("邀请好友使用示例应用", ((TextView) invite.findViewById(R.id.header_name)).getText().toString());

        // WeChat answers a share (type 2) with success: the app thanks and tells its register page
        WXEntryActivity wx = (WXEntryActivity) AppRunner.start(new Intent(app, WXEntryActivity.class));
        // Only the type is overridden; every other field of the response keeps its Java default.
        BaseResp ok = new BaseResp() {
            @Override
            public int getType() {
                return 2;
            }
        };
        // Called directly, as the WeChat SDK would call it when returning to the app.
        wx.onResp(ok);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        // Any broadcast the app sent with this action counts, whatever its extras.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "wx_share_register".equals(i.getAction())));
        assertTrue(wx.isFinishing());
    }

    /** An NV21 preview frame of the given size whose luminance shows the QR code of text on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // Leaves a 20-pixel margin, 10 per side on the shorter edge; for a 640x480 preview side is
        // 460, so the code sits 90 pixels in from the left and 10 from the top.
        int side = Math.min(width, height) - 20;
        // QRCodeWriter scales the code, quiet zone included, to a side-by-side matrix, so m.get is
        // valid for any qx, qy in 0..side-1.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luminance plane followed by an interleaved chroma plane of half that
        // size, hence 3/2.
        byte[] yuv = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the colour plane adds no tint; the luminance plane is
        // overwritten below anyway.
        Arrays.fill(yuv, (byte) 128);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                // Offsets that centre the code; pixels outside it get qx or qy out of range and
                // stay white.
                int qx = x - (width - side) / 2, qy = y - (height - side) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && m.get(qx, qy);
                // Only the luminance plane, indexed row by row, is written: 0 for a dark module,
                // 255 for white.
                yuv[y * width + x] = (byte) (dark ? 0 : 255);
            }
        return yuv;
    }
}
