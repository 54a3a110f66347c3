/*
 * Static helpers that read device and package facts from a Context. They return the device ID from
 * TelephonyManager, and the application label and versionName from PackageManager for the given
 * Application's package. They also return Build.MODEL. Each returns "" for a null context.
 * getAppName and getVersionCode return null instead when the package lookup fails. The instance
 * obtained through getInstance only holds a SharedPrenfenceUtil reference.
 */
package com.bravavan.mmb_mtj_android_v1.mobstat;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 收集系统信息
 */
public class SystemInfo {
	private static SystemInfo instance;
	private SharedPrenfenceUtil sp;

	public SystemInfo(Context ctx) {
		sp = SharedPrenfenceUtil.getInstance();
	}

	/**
	 * The instance is created on first call; the second null check inside the class lock stops two
	 * threads that pass the first check together from both constructing it.
	 */
	public static SystemInfo getInstance(Context ctx) {
		if (instance == null) {
			synchronized (SystemInfo.class) {
				if (instance == null) {
					instance = new SystemInfo(ctx);
				}
			}

		}
		return instance;
	}

	/**
	 * 获得手机的Imei
	 * @param context 上下文context
	 * @return IMEI or ""
	 */
	public synchronized static String getImei(Context context) {
		String imei = "";
		if (context != null) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission, and it throws SecurityException
			// without it; it can also return null, which callers must handle as well as "".
			imei = telephonyManager.getDeviceId();
		}
		return imei;
	}
	/**
	 * 应用标志 
	 * @param context  上下文context
	 * @param application  在consuming moudle 的application
	 * @return AppName or ""
	 */
	public synchronized static String getAppName(Context context,Application application) {
		String AppName = null;
		if (context != null) {
			try {
				 // The package is looked up through application, not context, so application must
				 // be non-null even when context is non-null; flag 0 asks for no extra package
				 // data.
				 PackageInfo pinfo = context.getPackageManager().getPackageInfo(application.getPackageName(), 
				            0);
				 AppName = pinfo.applicationInfo.loadLabel(
						 context.getPackageManager()).toString();
	        } catch (PackageManager.NameNotFoundException e) {
	            // On a failed lookup AppName stays null rather than "".
	            e.printStackTrace();
	        }
		}else{
			AppName = "";
		}
		return AppName;
	}
	/**
	 * 应用版本 
	 * @param context 上下文context
	 * @param application   在consuming moudle的application
	 * @return AppVerson or ""
	 */
	public synchronized static String getVersionCode(Context context,Application application) {
		String AppVerson = null;
		if (context != null) {
			try {
				 PackageInfo pinfo = context.getPackageManager().getPackageInfo(application.getPackageName(), 
				            0);
				 // This returns the versionName string, e.g. "1.2.0", not the integer versionCode.
				 AppVerson = pinfo.versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
		}else{
			AppVerson = "";
		}
		return AppVerson;
	}

	/**
	 * 设备类型	 
	 * @param context 上下文context
	 * @return  Build.MODEL or ""
	 */
	public synchronized static String getModelType(Context context) {
		String DeviceType=null;
		if (context != null) {
			// MODEL is a static field, so the Build instance only serves to read it; context is
			// checked for null but not otherwise used.
			Build build = new Build();
			DeviceType=build.MODEL;
		}else{
			DeviceType = "";
		}
		return DeviceType;
	}


}
