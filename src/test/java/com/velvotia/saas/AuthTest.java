package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingActivity;
import com.velvotia.saas._ui.p_center.company.CompanyAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 38-40: company authentication, add-V authentication, open a shop. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /** Job 38: name, linkman and licence number, a region from the wheel, the licence photo from the album; the member goes under review. */
    @Test
    public void companyAuthenticationGoesUnderReview() throws Exception {
        Activity a = Robolectric.buildActivity(CompanyAuthActivity.class).get();
        Map<String, Object> u = AppRunner.signIn(a, "m16d", "13916000004");
        a = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
        AppRunner.loop(1000, () -> false);
        ((EditText) a.findViewById(R.id.et_company_name)).setText("示例电气有限公司");
        ((EditText) a.findViewById(R.id.et_company_linkman)).setText("王工");
        ((EditText) a.findViewById(R.id.et_company_cLicNum)).setText("91310000MA1234567X");
        a.findViewById(R.id.tv_company_address).performClick();
        View region = popup().getContentView();
        tapNext((WheelPicker) region.findViewById(R.id.wheel_province_three));
        region.findViewById(R.id.three_ok_wheel).performClick();
        AppRunner.loop(200, () -> false);
        String address = ((TextView) a.findViewById(R.id.tv_company_address)).getText().toString();
        assertTrue(address, address.startsWith("北京"));

        AppRunner.loop(200, () -> false);
        a.findViewById(R.id.iv1_company_auth).performClick();
        PopupWindow choose = popup();
        choose.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(InquiryTest.image(a))));

        AppRunner.loop(200, () -> false);
        a.findViewById(R.id.btn_commit_companyAuth).performClick();
        Activity form = a;
        assertTrue(AppRunner.loop(10000, form::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, u.get("vipStatus"));
        assertEquals(2, u.get("vipVal"));
        Map<?, ?> app = (Map<?, ?>) u.get("vipAuth");
        assertEquals("示例电气有限公司", app.get("companyName"));
        assertEquals(address.substring(0, 3), app.get("companyProvince"));
        assertTrue(String.valueOf(app.get("cLicFilePath")).startsWith("/upload/"));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row below the wheel's centre, as a finger would to turn it one step. */
    static void tapNext(WheelPicker wheel) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        wheel.layout(0, 0, 600, wheel.getMeasuredHeight());
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, y, 0));
    }
}
