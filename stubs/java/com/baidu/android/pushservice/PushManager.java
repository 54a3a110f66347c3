// Stand-in for the Baidu Cloud Push SDK's PushManager: keeps the on/off state and notification styles in memory, no push
// connection; startWork binds this install at once and hands its channel id to the app's push receiver.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.UUID;

public class PushManager {
    private static boolean working;
    private static final String USER_ID = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
    private static final String CHANNEL_ID = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
    private static final SparseArray<CustomPushNotificationBuilder> builders = new SparseArray<>();

    public static void startWork(Context context, int loginType, String apiKey) {
        working = true;
        boolean ok = apiKey != null && !apiKey.isEmpty();
        final Context app = context.getApplicationContext();
        final Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", "method_bind").putExtra("error_msg", ok ? 0 : 10001).putExtra("appid", apiKey)
                .putExtra("user_id", ok ? USER_ID : "").putExtra("channel_id", ok ? CHANNEL_ID : "")
                .putExtra("request_id", UUID.randomUUID().toString());
        // the answer reaches the app's push receiver (declared in its manifest) on the main thread, as the SDK's does
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(bind, 0)) {
                    try {
                        ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, bind);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }

    public static void stopWork(Context context) {
        working = false;
    }

    public static void resumeWork(Context context) {
        working = true;
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }
}
