package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.velvotia.saas._ui.WelcomeActivity;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Order_Detail;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderDetail;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.utils.SerializableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.ShopServer;

/** The push stand-in binds a channel that the server records for the member; a tapped push opens its page through the splash. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void pushBindsChannelAndTappedProductPushOpensProduct() throws Exception {
        ShopServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Object> member = AppRunner.signIn(app, "m17p", "13900170002");
        AppRunner.main(null);
        AppRunner.loop(10000, () -> member.containsKey("pushChannelId"));
        assertEquals("3", member.get("pushDeviceType"));
        assertNotNull(member.get("pushChannelId"));

        // the push service's notification is tapped: the system hands its broadcast to the manifest's push receiver
        Intent click = new Intent(PushMessageReceiver.ACTION_CLICK).setPackage(app.getPackageName())
                .putExtra("extra_extra_custom_content", "{\"pushType\":\"5\",\"prtId\":\"1001\"}");
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(click, 0))
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, click);
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        Intent opened = open(welcome);
        assertEquals(ProductDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", ((SerializableMap) opened.getSerializableExtra("paramsMap")).getMap().get("prtId"));
    }

    /** pushType 3 opens the B2B order, 4 the B2C order, 5 the product; any other type leaves the main screen as it is. */
    @Test
    public void pushTypeRouting() throws Exception {
        ShopServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        String[][] cases = {{"3", P_Center_B2B_Order_Detail.class.getName()}, {"4", P_Center_B2C_OrderDetail.class.getName()}, {"9", null}};
        for (String[] c : cases) {
            Intent tap = new Intent(app, WelcomeActivity.class).putExtra("notity_type", "notity_push")
                    .putExtra("pushType", c[0]).putExtra("orderNum", "A2001").putExtra("memberId", "m17p");
            Intent opened = open(tap);
            if (c[1] == null) {
                assertNull(opened);
            } else {
                assertEquals(c[1], opened.getComponent().getClassName());
                assertEquals("A2001", opened.getStringExtra("orderNum"));
            }
        }
    }

    /** Starts the splash with the tap's Intent, follows it to the main screen and answers what that opens once it has focus. */
    private static Intent open(Intent tap) throws Exception {
        Activity welcome = AppRunner.start(tap);
        while (shadowOf(welcome).getNextStartedActivity() != null) ; // started activities are recorded app-wide: drop earlier ones
        Intent[] main = {null};
        AppRunner.loop(10000, () -> (main[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return shadowOf(AppRunner.main(main[0])).getNextStartedActivity();
    }
}
