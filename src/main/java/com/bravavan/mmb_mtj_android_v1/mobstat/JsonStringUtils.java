/*
 * Builds one log record from device and event fields and serializes it with Gson. It then swaps
 * double quotes for single quotes and sends the result, URL-encoded, in the query string of an
 * HTTP GET. login starts a new thread and returns at once, so the caller never learns whether the
 * send worked. Only logs and stdout show the outcome. The server reply is read only for status 200
 * and is printed, not returned.
 */
package com.bravavan.mmb_mtj_android_v1.mobstat;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送 json 到服务器
 * */

public class JsonStringUtils {

    private String jsonString;

    private String TAG = "JsonStringUtils";

    private static String parameter;

    private static final String TYPE_ID = "2";

    //在子线程中发送请求
    public static void login(String post_hostURL,String type,String imei,String appName,String versionCode,String modelType,String event,String memberId,String KeyWords,String method,String productId,String way) {

        // HashMap keeps no insertion order, so the key order in the JSON follows HashMap
        // iteration.
        Map<String, String> map = new HashMap<String, String>(); // 参数
        map.put("type", type);
        map.put("imei", imei); // 唯一标识
        map.put("appName", appName);  //标志
        map.put("versionCode", versionCode);   //版本
        map.put("modelType", modelType);  //型号
        map.put("event", event);
        map.put("memberId",memberId);
        // The four optional fields below are added only when non-empty, so null or "" leaves the
        // key out; the fields above are put even when null.
        if (!(TextUtils.isEmpty(KeyWords))){
            map.put("keyWords",KeyWords);
        }
        if (!(TextUtils.isEmpty(method))){
            map.put("method",method);
        }
        if (!(TextUtils.isEmpty(productId))){
            map.put("productId",productId);
        }
        if (!(TextUtils.isEmpty(way))){
            map.put("way",way);
        }
        String json = new Gson().toJson(map);
        // For example, {"type":"2"} becomes {'type':'2'}; any double quote inside a value is
        // replaced as well.
        final String param = json.replaceAll("\"", "\'");  //双引号替换为单引号
        Log.i("dd", "json=" + json);
        Log.i("dd", "param=" + param);

        // The request runs off the calling thread because Android throws
        // NetworkOnMainThreadException for network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                BufferedReader responseReader = null;
                try {
                    URL urls = new URL(post_hostURL+"log/save.html?log=\'mmb\':" + URLEncoder.encode(param, "UTF-8"));
                    Log.i("get", "urls=" + urls);
                    urlConnection = (HttpURLConnection) urls.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    // Connect and read each time out after 8000 ms, which surfaces as an exception
                    // caught below.
                    urlConnection.setReadTimeout(8000);
                    urlConnection.setConnectTimeout(8000);
                    urlConnection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    urlConnection.setRequestProperty("Charset", "UTF-8");
                    urlConnection.connect();

                    DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                    dos.flush();
                    dos.close();

                    int code = urlConnection.getResponseCode();
                    // Status codes other than 200 are ignored silently; a 200 body is read line by
                    // line, each line followed by "\n", then printed to stdout.
                    if (code == 200) {
                        StringBuffer sb = new StringBuffer();
                        String readLine = new String();
                        responseReader = new BufferedReader(
                                new InputStreamReader(
                                urlConnection.getInputStream(), "UTF-8"));
                        while ((readLine = responseReader.readLine()) != null) {
                            sb.append(readLine).append("\n");
                        }
                        responseReader.close();
                        System.out.println(sb.toString());
                    }
                } catch (Exception e) {
                    // Any failure, such as a malformed URL, timeout or I/O error, is only printed
                    // here.
                    e.printStackTrace();
                } finally {
                    // The reader may already be closed by the success path; the close in finally
                    // covers the case where an exception stopped reading first.
                    if (responseReader != null) {
                        try {
                            responseReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

            }
        }).start();
    }

}
