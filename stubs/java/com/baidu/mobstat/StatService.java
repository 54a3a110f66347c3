// Stand-in for the Baidu Mobile Statistics SDK's StatService: logs page and event records locally, sends nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "pageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "pageEnd " + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
