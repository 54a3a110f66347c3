// Stand-in for the Baidu Cloud Push SDK's PushManager: keeps the on/off state and notification styles in memory, no push connection.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.SparseArray;

public class PushManager {
    private static boolean working;
    private static final SparseArray<CustomPushNotificationBuilder> builders = new SparseArray<>();

    public static void startWork(Context context, int loginType, String apiKey) {
        working = true;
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
