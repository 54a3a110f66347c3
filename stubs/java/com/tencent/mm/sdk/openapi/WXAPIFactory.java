// Stand-in for the WeChat open SDK's WXAPIFactory: a local IWXAPI that never reaches WeChat, so no sign-in or payment ever completes:
// a payment request comes back at once to the app's wxapi.WXPayEntryActivity as an unpaid answer (error -1), unless a test
// has called setPaid with the merchant's notify URL: then, as WeChat Pay does for a paid order, it calls that URL with the
// request's order (prepayId) as out_trade_no (the shop's server marks the order paid) and answers paid (0).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode", ERR_STR = "_wxapi_baseresp_errstr";
    private static volatile String paidNotifyUrl;

    /** Called by a test only: the payments that follow are paid, WeChat Pay telling the merchant at notifyUrl; null: unpaid. */
    public static void setPaid(String notifyUrl) {
        paidNotifyUrl = notifyUrl;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false; // nothing is handed over: no answer (and so no sign-in) ever comes back
                }
                final String notifyUrl = paidNotifyUrl, order = ((PayReq) req).prepayId;
                if (notifyUrl == null) {
                    answer(-1);
                    return true;
                }
                new Thread() {
                    public void run() {
                        int code = -1;
                        try {
                            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
                            c.setDoOutput(true);
                            c.getOutputStream().write(("result_code=SUCCESS&out_trade_no=" + URLEncoder.encode(order, "UTF-8")).getBytes("UTF-8"));
                            code = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("<return_code>SUCCESS<") ? 0 : -1;
                        } catch (Exception e) {
                            code = -1;
                        }
                        final int answer = code;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                answer(answer);
                            }
                        });
                    }
                }.start();
                return true;
            }

            private void answer(int code) {
                context.startActivity(new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(ERR_CODE, code).putExtra(ERR_STR, code == 0 ? "" : "支付未完成"));
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return 5;
                    }
                };
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(ERR_STR);
                handler.onResp(resp);
                return true;
            }

            @Override
            public void detach() {
            }
        };
    }
}
