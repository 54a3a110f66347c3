/*
 * Loads a store's data over two network stacks and reports to an IGetStoreDetailPresenter.
 * getStoreProduct builds an OkHttp client whose interceptor adds user, device and channel headers,
 * formats the store product URL, and parses the JSON reply into StoreProductBean; any
 * non-successful status or parse failure becomes getStoreProductFail. getStoreMsg instead sends a
 * JsonBeanRequest through the application's Volley queue and maps its result to getStoreMsgSuccess
 * or getFail. The two methods are independent and may be called in any order.
 */
package com.velvotia.saas.ui.store.model;

import android.app.Activity;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.StoreDetailBean;
import com.velvotia.saas.jbean.StoreProductBean;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.store.presenter.IGetStoreDetailPresenter;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 店铺Model层
 */

public class StoreDetailModel {
    /**
     * Target for every result; both request paths report to it.
     */
    private IGetStoreDetailPresenter iPresenter;
    /**
     * The application's Volley queue, shared with other screens; used here only by getStoreMsg.
     */
    private RequestQueue requestQueue;

    public StoreDetailModel(Activity mCOntext, IGetStoreDetailPresenter iPresenter) {
        this.iPresenter = iPresenter;
        requestQueue = MMBApplication.getInstance().getRequestQueue();
    }

    /**
     * 获取店铺商品的方法
     */
    public void getStoreProduct(String shopId, String rows, String source, String pageNumber) {
        // A fresh client and interceptor are built on each getStoreProduct call, so nothing
        // persists between calls.
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("User-Agent", Cookies.User_Agent)
                        .addHeader("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken())
                        .addHeader("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid())
                        .addHeader("imei", MMBApplication.getInstance().imei)
                        .addHeader("channelId", MMBApplication.getInstance().getBaidu_channelId())
                        .addHeader("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // Argument order must match the placeholders in STORE_DETAIL_URL: shop, rows, source,
        // page number.
        String url = String.format(InterfaceURL.STORE_DETAIL_URL, shopId, rows, source, pageNumber);


        Request request = new Request.Builder()
                .url(url)
                .build();

        // The OkHttp call is not kept in a field, so nothing in this class can cancel it later.
        Call call = client.build().newCall(request);
        // OkHttp runs these callbacks on a worker thread, so the presenter methods called here are
        // invoked off the Android main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iPresenter.getStoreProductFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The response is closed before returning because its body is never read on
                    // this path.
                    response.close();
                    iPresenter.getStoreProductFail();
                    return;
                }
                // string() reads the entire body and closes it, so it can be consumed only once.
                String result = response.body().string();
                Gson gson = new Gson();
                StoreProductBean storeProductBean;
                // A malformed reply throws JsonParseException; it is turned into a null bean so
                // that it follows the same failure path as a null parse result.
                try {
                    storeProductBean = gson.fromJson(result, StoreProductBean.class);
                } catch (JsonParseException e) {
                    storeProductBean = null;
                }
                if (storeProductBean == null) {
                    iPresenter.getStoreProductFail();
                    return;
                }
                iPresenter.getStoreProductSuccess(storeProductBean);
            }
        });
    }

    /**
     * 获取店铺信息的方法
     */
    public void getStoreMsg(Map<String, String> params) {
        // Volley delivers the parsed StoreDetailBean or the error to these listeners; any Volley
        // error is reported through the generic getFail, not a store-message-specific failure.
        JsonBeanRequest<StoreDetailBean> productRequest = new JsonBeanRequest<StoreDetailBean>(InterfaceURL.STORE_MSG_URL, params, StoreDetailBean.class, new com.android.volley.Response.Listener<StoreDetailBean>() {
            @Override
            public void onResponse(StoreDetailBean response) {
                iPresenter.getStoreMsgSuccess(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iPresenter.getFail();
            }
        });
        // Adding the request to the queue is what sends it; the request object is not kept, so
        // this class cannot cancel it.
        requestQueue.add(productRequest);
    }
}
