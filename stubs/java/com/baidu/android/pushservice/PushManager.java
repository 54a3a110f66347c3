// Stand-in for the Baidu Cloud Push SDK's PushManager: keeps the on/off state and notification styles in memory, no push
// connection; startWork binds this install at once and hands its channel id to the app's push receiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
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
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", "method_bind").putExtra("error_msg", ok ? 0 : 10001).putExtra("appid", apiKey)
                .putExtra("user_id", ok ? USER_ID : "").putExtra("channel_id", ok ? CHANNEL_ID : "")
                .putExtra("request_id", UUID.randomUUID().toString()));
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
