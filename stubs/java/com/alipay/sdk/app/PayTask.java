// Stand-in for the Alipay SDK's PayTask: no Alipay app or server here, so every payment answers unpaid (4000, failed),
// unless a test has called setPaid(true): then, as Alipay does for a paid order, it calls the order's notify_url with its
// out_trade_no and total_fee (the shop's server marks the order paid) and answers success (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Called by a test only: the payments that follow are paid (true) or stay unpaid (false). */
    public static void setPaid(boolean pay) {
        paid = pay;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (!paid) {
            return "resultStatus={4000};memo={支付宝支付不可用};result={}";
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(field(orderInfo, "notify_url")).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                    + "&total_fee=" + URLEncoder.encode(field(orderInfo, "total_fee"), "UTF-8")).getBytes("UTF-8"));
            if (!"success".equals(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next())) {
                return "resultStatus={4000};memo={订单支付失败};result={}";
            }
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }

    /** A field of the order info string: name="value". */
    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : "";
    }
}
