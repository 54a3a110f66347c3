/*
 * Sets up process-wide services when the app starts and holds static state shared between screens,
 * such as second-hand item filters, region names, the price range and the chosen invoice. onCreate
 * runs a fixed order: package name, a dedicated Volley image queue and loader, the device id, the
 * singleton, the chat database and SDK, an optional restart intent, the crash handler, the
 * Retrofit ApiService, foreground/background tracking and speech. Activities call init(Activity,
 * Handler) later to fill screen metrics and the version name. Token and push-binding requests go
 * through one lazily created Volley queue, and the token they store is read again by the Retrofit
 * interceptor on each call.
 */
package com.velvotia.saas.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TabHost;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.easemob.chat.EMChat;
import com.iflytek.cloud.SpeechUtility;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.db.DatabaseHelperForSearch;
import com.velvotia.saas.db.IMUserDBHelper;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.Token;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.p_center.AppVersionRelease;
import com.velvotia.saas.network.ApiService;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.CrashHandler;
import com.velvotia.saas.utils.DeviceUuidFactory;
import com.velvotia.saas.utils.ExitUtils;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.MemoryCache;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reached through getInstance(), so the instance and static fields live as long as the process and
 * are shared by every screen.
 */
public class MMBApplication extends Application {
    /**
     * Stays null until onCreate reaches initRetrofit; every Retrofit call in the app goes through
     * it.
     */
    public static ApiService service;
    private static MMBApplication instance;

    public final String TAG = "MMBApplication";

    public Activity currentActivity;
    public AlertDialog tipDialog;
    public AppVersionRelease appVersion;

    /**
     * Copied once when the class loads, so later changes to ApplicationGlobal._appUrl do not show
     * here.
     */
    public static String _appUrl = ApplicationGlobal._appUrl;
    /**
     * Built from _appUrl when the class loads and not rebuilt afterwards; only setAppprivateUrl1
     * changes it.
     */
    public static String appprivateUrl1 = MMBApplication._appUrl + "payment/getPaymentParams.html";
    public static String headImage = "";

    public static String getAppprivateUrl1() {
        return appprivateUrl1;
    }

    public static void setAppprivateUrl1(String appprivateUrl1) {
        MMBApplication.appprivateUrl1 = appprivateUrl1;
    }

    /**
     * Null until a screen sets it.
     */
    public static String classify = null;
    public static String Invoice = null;

    public static String getInvoice() {
        return Invoice;
    }

    public static void setInvoice(String invoice) {
        Invoice = invoice;
    }

    /**
     * 用于标识我的二手的分类 是在出售 下架 还是审核中
     */

    public static String getClassify() {
        return classify;
    }

    public static void setClassify(String classify) {
        MMBApplication.classify = classify;
    }


    // 二手的发布条件列表
    public static volatile List<String> conditionList = new ArrayList<String>();
    // 二手的品牌列表
    public static volatile List<String> brandList = new ArrayList<String>();

    /**
     * Returns the live list, not a copy; setConditionList swaps the reference, and the field is
     * volatile so other threads see the new list.
     */
    public static List<String> getConditionList() {
        return conditionList;
    }

    public static void setConditionList(List<String> conditionList) {
        MMBApplication.conditionList = conditionList;
    }

    public static List<String> getBrandList() {
        return brandList;
    }

    public static void setBrandList(List<String> brandList) {
        MMBApplication.brandList = brandList;
    }


    /**
     * These filter values start empty and persist for the whole process until a setter overwrites
     * them.
     */
    public static String classfyId = "";
    public static String modelValue = "";

    public static String getClassfyId() {
        return classfyId;
    }

    public static void setClassfyId(String classfyId) {
        MMBApplication.classfyId = classfyId;
    }

    public static String getModelValue() {
        return modelValue;
    }

    public static void setModelValue(String modelValue) {
        MMBApplication.modelValue = modelValue;
    }

    public static String getSpecificationValue() {
        return specificationValue;
    }

    public static void setSpecificationValue(String specificationValue) {
        MMBApplication.specificationValue = specificationValue;
    }

    public static String specificationValue = "";

    public static String district = "";// 区县名称
    public static String city = "";// 城市名称
    public static String province = "";// 省份名称

    public static String getDistrict() {
        return district;
    }

    public static void setDistrict(String district) {
        MMBApplication.district = district;
    }

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        MMBApplication.city = city;
    }

    /**
     * When the stored value is "全国" the field itself is cleared to empty, so the change sticks for
     * every later reader, not just this caller.
     */
    public static String getProvince() {
        if(province.equals("全国")){
            province = "";
        }
        return province;
    }

    public static void setProvince(String province) {
        MMBApplication.province = province;
    }

    public static String getPriceRange() {
        return priceRange;
    }

    public static void setPriceRange(String priceRange) {
        MMBApplication.priceRange = priceRange;
    }

    /**
     * Default range runs from 0 to Integer.MAX_VALUE (2147483647), so no price is filtered out
     * until a screen narrows it.
     */
    public static String priceRange = "0-2147483647";

    /**
     * Null until a screen sets it.
     */
    public static SsoInvoice selectedInvoice = null;

    public static SsoInvoice getSelectedInvoice() {
        return selectedInvoice;
    }

    public static void setSelectedInvoice(SsoInvoice selectedInvoice) {
        MMBApplication.selectedInvoice = selectedInvoice;
    }

    /**
     * Tab组建, 方便在非Tab组件下Activity中切换到Tab下某Activity
     */
    public TabHost MenuTab;
    /**
     * 标志第一次启动
     */
    public boolean isFirstStartUp = true;

    /**
     * These stay 0 until initSystemParams runs with an activity's display.
     */
    public float density;
    public int screenWidth;
    public int screenHeight;
    public int contentHeight;
    /**
     * Filled from DeviceUuidFactory in onCreate and sent as the "imei" header on every Retrofit
     * request.
     */
    public String imei;
    private String packgeName;

    private MyUncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Set only by cauchException, which init() calls only when the build is not a debug build;
     * otherwise it stays null.
     */
    private PendingIntent restartIntent;

    /**
     * Created on first use by getRequestQueue and separate from the image queue.
     */
    private RequestQueue mRequestQueue;

    public static final String NOTITY_CALL_IM = "notity_call_im";
    public static final String NOTITY_PUSH = "notity_push";

    public static final String NOTITY_TYPE = "notity_type";
    public int count = 0;

    /**
     * Both must be set through the setters before bindBaiduPush will send anything.
     */
    private String baidu_userId = "";
    private String baidu_channelId = "";

    /**
     * Assigned in initRetrofit, so getContext() returns null before onCreate gets that far.
     */
    private static Context context;// 全局context

    public static Context getContext() {
        return context;
    }

    // 图片加载使用的 Volley 队列
    private RequestQueue mVolleyImageQueue;

    private ImageLoader mImageLoader;

    /**
     * Keeps "1.0" if initSystemParams never runs or the package lookup fails.
     */
    public String engine_version = "1.0";

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before init() runs, because cauchException builds the restart target from
        // it.
        packgeName = getPackageName();

        File cacheDir = new File(getCacheDir(), "MMB_v2.0");
        // The image queue has its own disk cache in a subfolder of the app cache dir and three
        // network threads, so image traffic does not compete with the API queue.
        mVolleyImageQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()), 3);
        MemoryCache mCache = new MemoryCache();
        mImageLoader = new ImageLoader(mVolleyImageQueue, mCache);
        // Built by hand rather than through Volley.newRequestQueue, so it must be started
        // explicitly or no image request is ever sent.
        mVolleyImageQueue.start();

        imei = DeviceUuidFactory.getUUID(getApplicationContext());
        System.out.println("IMEI = " + imei);

        // Set before the chat setup and the foreground listeners, which may call getInstance().
        instance = this;

        IMUserDBHelper imdb = new IMUserDBHelper(this);
        // Opening it writable forces the helper to create or upgrade the chat user database now;
        // it is closed at once because only that side effect is wanted.
        imdb.getWritableDatabase();
        imdb.close();

        initEase();
        init();

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

        initRetrofit();

        ForegroundCallbacks.init(this);
        // Each transition reports an event of type "7" with the current member id: "1" on coming
        // to the foreground, "2" on going to the background.
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground(Activity activity) {
                LogcatUtil.i(">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, activity, activity.getApplication(), "7", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), "", "", "", "1");
            }

            @Override
            public void onBecameBackground(Activity activity) {
                LogcatUtil.i(">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, activity, activity.getApplication(), "7", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), "", "", "", "2");
            }
        });

        // 初始化讯飞语音，设置申请的应用appid
        SpeechUtility.createUtility( this, "appid=YOUR_IFLYTEK_APPID");
    }


    private void initRetrofit() {

        context = this.getApplicationContext();

        File httpCacheDirectory = new File(MMBApplication.this.getCacheDir(), "responses");
        // 20 * 1024 * 1024 = 20,971,520 bytes for OkHttp's response cache.
        int cacheSize = 20 * 1024 * 1024; // 20 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Token and memberId are read from SystemInfo per request, so a token
                        // saved later by requestToken is used without rebuilding the client.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("User-Agent", Cookies.User_Agent)
                                .addHeader("imei", imei)
                                .addHeader("token", SystemInfo.getInstance(context).getToken())
                                .addHeader("memberId", SystemInfo.getInstance(context).getMemberid())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .cache(cache)
                .build();


        // Relative paths in ApiService resolve against _appUrl, and Gson turns response bodies
        // into the declared types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApplicationGlobal._appUrl) // 设置请求的地址，所有和服务器交互的请求都是基于这个地址（域名）
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()) // 设置数据解析器（Gson解析器）
                .build();

        service = retrofit.create(ApiService.class);
    }


    private void init() {
        // The literal goes first, so a null from isDebug() counts as not debug and the restart
        // intent is still prepared.
        if (!"yes".equals(AppInfoUtil.isDebug())) {
            cauchException();
        }
    }

    private void initLogger() {
        Logger.init("MMB2.0_And")
                .hideThreadInfo()
                .setMethodCount(2)
                .setLogLevel(LogLevel.FULL);
    }

    public static MMBApplication getInstance() {
        return instance;
    }

    /**
     * Fills the screen metrics and version name from the given activity, then opens and closes the
     * "mmb_db" search database so the helper creates it if missing.
     */
    public void init(Activity app, Handler handler) {

        initSystemParams(app);
        initPhotoSystem(app);

        // 初始化时创建数据库
        DatabaseHelperForSearch dbHelper = new DatabaseHelperForSearch(this, "mmb_db");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.close();
        dbHelper.close();
    }

    private void initEase() {

        String easemob_appKey = AppInfoUtil.getEasemobAppKey();

        // The app key must be set on EMChat before IMHelper.init, which starts the chat SDK with
        // it.
        EMChat.getInstance().setAppkey(easemob_appKey);

        System.out.println("easemob_appKey = " + easemob_appKey);

        IMHelper.getInstance().init(this);
    }

    /**
     * Turns null or empty into a single space, e.g. "" becomes " ", while "abc" is returned as is.
     */
    public static String isStringNull(String s) {
        if (TextUtils.isEmpty(s))
            s = " ";
        return s;
    }

    /**
     * 初始化系统数据
     *
     * @param app
     */
    public void initSystemParams(Activity app) {

        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the activity's default display, so width and height follow the
        // orientation at the time of the call.
        app.getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        density = dm.density;

        try {
            String packName = app.getPackageName();
            PackageInfo info = app.getPackageManager().getPackageInfo(packName, 0);
            // On NameNotFoundException the stack trace is printed and engine_version keeps its old
            // value.
            engine_version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化相片系统的存储
     *
     * @param app
     */
    private void initPhotoSystem(Context app) {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    // 准备崩溃后重启用的 PendingIntent
    private void cauchException() {
        Intent intent = new Intent();
        intent.setClassName(packgeName, packgeName + "._ui.WelcomeActivity");
        restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
    }

    /**
     * Recovers from a crash by scheduling a relaunch, closing every tracked activity and then
     * killing the process.
     */
    private class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // 利用Alarm重启 500ms后
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The alarm is set before the process is killed, so the launch fires about 500 ms
            // later in a fresh process.
            mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 500, restartIntent);

            // 关闭所有Activity
            finishAllActivity();
            finishProgram();

        }

    }

    /**
     * 退出程序
     */
    public void finishAllActivity() {
        // Delegates to ExitUtils, which holds the list of open activities.
        ExitUtils.getInstance().finishAllActivity();
    }

    /**
     * 完全退出程序
     */
    public void finishProgram() {
        // Ends the current process immediately; nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 请求Token
     */
    public void requestToken() {

        // Sends the token request with null params through the shared Volley queue; a successful
        // reply is saved to SystemInfo, where the Retrofit interceptor picks it up.
        JsonBeanRequest<Token> userRequest = new JsonBeanRequest<Token>(InterfaceURL.getToken, null, Token.class, new com.android.volley.Response.Listener<Token>() {

            @Override
            public void onResponse(Token response) {
                // Any exception while reading or saving the token is caught and printed, so a
                // malformed reply leaves the old token in place.
                try {

                    LogcatUtil.i(response.getToken());

                    // 保存Token
                    SystemInfo.getInstance(getApplicationContext()).setToken(response.getToken());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        });

        addToRequestQueue(userRequest, "");
    }

    /**
     * 返回登录Activty
     */
    public void returnToLogin() {
        // 关闭所有Activity
        finishAllActivity();

        // 清除用户ID
        SystemInfo.getInstance(getApplicationContext()).setMemberid("");

        // 清除用户信息
        AppUtil.clearUserInfo();

        TT.showShort(getApplicationContext(), "您的账号已经在别的设备登录!");
    }

    /**
     * 绑定百度云推
     */
    public void bindBaiduPush() {
        // Sends nothing unless a member is logged in and both push ids have been set; if any of
        // the three is empty the call does nothing.
        if (!StringUtil.isEmpty(SystemInfo.getInstance(this).getMemberid()) && !StringUtil.isEmpty(baidu_userId) && !StringUtil.isEmpty(baidu_channelId)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", baidu_userId);
            params.put("channelId", baidu_channelId);
            // The device type is sent as the fixed value "3" together with the two push ids.
            params.put("deviceType", "3");

            JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(InterfaceURL.bindBaiduPush, params, BaseBean.class, new com.android.volley.Response.Listener<BaseBean>() {

                @Override
                public void onResponse(BaseBean response) {
                    System.out.println("百度云推送绑定成功");

                }

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("百度云推送绑定失败" + error.getMessage());
                }

            });

            addToRequestQueue(userRequest, "");
        }
    }

    public String getBaidu_userId() {
        return baidu_userId;
    }

    public void setBaidu_userId(String baidu_userId) {
        this.baidu_userId = baidu_userId;
    }

    public String getBaidu_channelId() {
        return baidu_channelId;
    }

    public void setBaidu_channelId(String baidu_channelId) {
        this.baidu_channelId = baidu_channelId;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use with the application context, so callers never see null.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(StringUtil.isEmpty(tag) ? TAG : tag);
        // Overrides any policy the request had: 15,000 ms timeout, no retries and a backoff
        // multiplier of 1.0, so one timeout fails the request.
        req.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Checks for null so that cancelling before any request does not create the queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any startup code touches them.
        MultiDex.install(this);
    }
}
