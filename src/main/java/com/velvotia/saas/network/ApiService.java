/*
 * Declares Retrofit calls whose responses arrive as raw Gson JsonObject values, leaving the
 * mapping into result beans to callers.
 */
package com.velvotia.saas.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 待封装的接口类
 */

public interface ApiService {


    @FormUrlEncoded
    @POST("saas/v1/user/login.html")
    Call<JsonObject> login(@Field("username") String params1, @Field("password") String params2,
                           @Field("userid") String params3, @Field("channelid") String params4,
                           @Field("devicetype") String params5);

    @GET
    Call<JsonObject> getProduct(@Url String url);

    @GET("saas/v1/cart/addToCart.html")
    Call<JsonObject> addToCart(@Query("shopId") String params1, @Query("productId") String params2,
                               @Query("prtSkuId") String params3, @Query("num") String params4);

    /**
     * Query parameters whose argument is null are left out of the URL.
     */
    @GET("saas/v2/product/getInventory.html")
    Call<JsonObject> getSalesAttribute(@Query("prtId") String params1, @Query("str") String params2,
                                       @Query("salesActId") String params3, @Query("skuId") String params4);
}
