/*
 * Static entry points that report a page-start or page-end event to the statistics server. Each
 * one skips the report when the context is null or no device ID is available. Otherwise it reads
 * the app name, version name and device model through SystemInfo and passes them, with the
 * caller's event fields, to JsonStringUtils.login. Both methods send type "2" and build the same
 * record; only their log text differs. login sends on its own thread, so these synchronized
 * methods return without waiting for the network.
 */
package com.bravavan.mmb_mtj_android_v1;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravavan.mmb_mtj_android_v1.mobstat.JsonStringUtils;
import com.bravavan.mmb_mtj_android_v1.mobstat.SystemInfo;

public class StartServiceMMB {

    private static String TAG = "StartServiceMMB";


    //页面开始
    public static synchronized void onPageStartMMB(String post_hostURL,Context context, Application application,String event,String memberId,String KeyWords,String method,String productId,String way) {
        // getImei returns "" for a null context and may return null, and TextUtils.isEmpty treats
        // both as missing, so such calls only log and send nothing.
        if (context != null && (!TextUtils.isEmpty(SystemInfo.getImei(context)))) {
            JsonStringUtils.login(post_hostURL,"2",SystemInfo.getImei(context),SystemInfo.getAppName(context, application), SystemInfo.getVersionCode(context,application), SystemInfo.getModelType(context),event,memberId,KeyWords,method,productId,way);
            Log.i(TAG, "*******onPageStart=");
            Log.i(TAG, "*******System.currentTimeMillis()="+System.currentTimeMillis());
        }else {
            Log.i(TAG, "onPageStart :parame=null || empty");
        }
    }

    //页面结束
    public static synchronized void onPageEndMMB(String post_hostURL,Context context, Application application,String event,String memberId,String KeyWords,String method,String productId,String way) {
        if (context != null && (!TextUtils.isEmpty(SystemInfo.getImei(context)))) {
            JsonStringUtils.login(post_hostURL,"2",SystemInfo.getImei(context),SystemInfo.getAppName(context, application), SystemInfo.getVersionCode(context,application), SystemInfo.getModelType(context),event,memberId,KeyWords,method,productId,way); //此方法为异步
            Log.i(TAG, "*******onPageEnd=");
            Log.i(TAG, "*******System.currentTimeMillis()="+System.currentTimeMillis());
        } else {
            Log.i(TAG, "onPageEnd :parame=null || empty");
        }
    }

}
