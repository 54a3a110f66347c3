/*
 * Drives an account screen fragment that shows order-count badges and a membership badge, plus
 * login and register buttons when no member id is stored in SystemInfo. Whether that id is empty
 * decides which of two panels is visible, in onCreateView, initUI and again on every onResume.
 * When logged in, onResume starts a chain of Volley requests whose listeners post Messages to two
 * Handlers. The VIP reply (173) triggers the attention and footprint count, its reply (171)
 * triggers the order-status count, and that reply (108) triggers the inspection count. Points,
 * wallet and coupon requests run alongside and write totals into SystemInfo, while onClick turns
 * taps into activities or dialogs.
 */
package com.velvotia.saas._ui.p_center;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.NLPullRefreshView;
import com.velvotia.saas._ui.buy.order.P_Center_Buy_OrderList;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingUnPassedActivity;
import com.velvotia.saas._ui.p_center.addv.bean.VipBean;
import com.velvotia.saas._ui.p_center.attention.AttentionActivity;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList;
import com.velvotia.saas._ui.p_center.company.CompanyAuthActivity;
import com.velvotia.saas._ui.p_center.coupon.CouponInfoResultBean;
import com.velvotia.saas._ui.p_center.fight.FightOrderH5Activity;
import com.velvotia.saas._ui.p_center.jifen.P_Center_Point;
import com.velvotia.saas._ui.p_center.step.StepActivity;
import com.velvotia.saas._ui.p_center.step.bean.StepAndAttentionCountBean;
import com.velvotia.saas._ui.p_center.wallet.WalletInfoResultBean;
import com.velvotia.saas._ui.zxing.activity.CaptureActivity;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.OemOrderCountBean;
import com.velvotia.saas.jbean.OrderCountBean;
import com.velvotia.saas.jbean.StatusNumBean;
import com.velvotia.saas.jbean.jifen.PointInfoResultBean;
import com.velvotia.saas.jbean.jifen.PointsManagement;
import com.velvotia.saas.jbean.p_center.PCenterOrderNumResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.CircleImageView;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PreferenceUtils;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class P_Center_Main extends RootBaseFragment implements View.OnClickListener, NLPullRefreshView.RefreshListener {
    @InjectView(R.id.iv_scan_p_center)
    ImageView iv_scan_p_center;
    @InjectView(R.id.iv_vip)
    ImageView iv_vip;
    @InjectView(R.id.tv_p_center_username)
    TextView tv_P_CenterUsername;
    @InjectView(R.id.footer_cart_msgcount_txt1)
    TextView footer_cart_msgcount_txt1;
    @InjectView(R.id.footer_cart_msgcount_txt2)
    TextView footer_cart_msgcount_txt2;
    @InjectView(R.id.footer_cart_msgcount_txt3)
    TextView footer_cart_msgcount_txt3;
    @InjectView(R.id.footer_cart_msgcount_txt4)
    TextView footer_cart_msgcount_txt4;
    @InjectView(R.id.tv_p_center_addv)
    TextView tv_p_center_addv;
    @InjectView(R.id.iv_p_center_headPortrait)
    CircleImageView iv_P_CenterHeadPortrait;
    @InjectView(R.id.ll_p_center_my_buy)
    LinearLayout ll_P_CenterMyBuy;
    @InjectView(R.id.ll_p_center_my_order)
    LinearLayout ll_P_CenterMyOrder;
    @InjectView(R.id.ll_p_center_my_order_todeliver)
    LinearLayout ll_p_center_my_order_todeliver;
    @InjectView(R.id.ll_p_center_my_order_complete)
    LinearLayout ll_p_center_my_order_complete ;
    @InjectView(R.id.ll_p_center_my_order_getdeliver)
    LinearLayout ll_p_center_my_order_getdeliver;
    @InjectView(R.id.ll_p_center_my_order_topay)
    LinearLayout ll_p_center_my_order_topay;
    @InjectView(R.id.ll_p_center_fight_order)
    LinearLayout ll_p_center_fight_order;
    @InjectView(R.id.ll_p_center_points)
    LinearLayout ll_p_center_points;
    @InjectView(R.id.ll_more_linear_hotline)
    LinearLayout ll_MoreLinearHotline;
    @InjectView(R.id.ll_customerservice)
    LinearLayout ll_customerservice;
    @InjectView(R.id.ll_aboutas)
    LinearLayout ll_aboutas;
    @InjectView(R.id.layout_setting)
    RelativeLayout layout_setting;
    @InjectView(R.id.tv_wait)
    TextView tv_wait;
    @InjectView(R.id.tv_complete)
    TextView tv_complete;
    @InjectView(R.id.ll_p_center_step)
    LinearLayout llPCenterStep;

    @InjectView(R.id.ll_buy_look)
    LinearLayout ll_buy_look;

    @InjectView(R.id.ll_buy_complete)
    LinearLayout ll_buy_complete;

    @InjectView(R.id.ll_nologin_center)
    LinearLayout ll_nologin_center;
    @InjectView(R.id.btn_login_center)
    Button btn_login_center;
    @InjectView(R.id.btn_register_center)
    Button btn_register_center;
    @InjectView(R.id.ll_login_center)
    LinearLayout ll_login_center;

    @InjectView(R.id.tv_noAuth_company)
    TextView tv_noAuth_company;

    /**
     * Set only by the 3841 handler case, to the points object of the last successful points reply.
     */
    private PointsManagement pointsBean;
    private FragmentHelper fh;
    private String[] arrays = new String[3];
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Created and registered in onCreate only when no member id is stored at that moment.
     * Otherwise it stays null for the fragment's lifetime.
     */
    private LocalReceiver mReceiver;
    /**
     * userName, number and phone are copied from the login broadcast's extras and forwarded to
     * Register. password and userName are overwritten from Register's result in onActivityResult.
     */
    private String userName;
    private String password;
    private String number;
    private String phone;
    /**
     * Holds the flags of the last login broadcast. The value 22 is what makes the receiver open
     * Register.
     */
    private int flag;
    /**
     * Replaced with a fresh Builder each time a dialog is shown, so no dialog state carries over
     * between taps.
     */
    private CustomTipsDialog.Builder builder;
    /**
     * totalAttention and totalStep are taken from a successful attention and footprint reply, and
     * reset to 0 by the failure reply (170) or a logged-out onResume.
     */
    private int totalAttention;
    private int totalStep;
    private StepAndAttentionCountBean stepAndAttentionCountBean;
    private VipBean vipBean;
    /**
     * vipval and status come from the latest successful VIP reply. status starts at 0, so before
     * any reply a tap on the membership text opens nothing, and SettingActivity receives 0.
     */
    private int vipval;
    private int status;
    private int fightCount;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs the fragment. That is where the badge TextViews are updated.
     */
    Handler mCartCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Inspection counts, from getoemCount, are written as plain numbers with no 99+
                // cap. For example, 150 pending shows as "150".
                case 1:
                    OemOrderCountBean oemresultBean = (OemOrderCountBean) msg.obj;
                    tv_wait.setText("" + oemresultBean.getStatusNum().getWaitAudit());
                    tv_complete.setText("" + oemresultBean.getStatusNum().getCompleteAudit());
                    break;
                // Each of the four badges follows the same rule. A count of 0 hides it with
                // INVISIBLE, which keeps its layout space. 1 to 99 shows the number. Above 99
                // shows "99+". For example, 7 awaiting payment shows "7", and 120 shows "99+".
                case 108:
                    OrderCountBean resultBean = (OrderCountBean) msg.obj;
                    StatusNumBean statusNum = resultBean.getStatusNum();
                    if (statusNum.getOrderWaitPay() == 0) {
                        footer_cart_msgcount_txt1.setVisibility(View.INVISIBLE);
                    } else {
                        footer_cart_msgcount_txt1.setVisibility(View.VISIBLE);
                        if (statusNum.getOrderWaitPay() > 99) {
                            footer_cart_msgcount_txt1.setText("99+");
                        } else {
                            footer_cart_msgcount_txt1.setText(statusNum.getOrderWaitPay() + "");
                        }
                    }
                    if (statusNum.getOrderWaitSend() == 0) {
                        footer_cart_msgcount_txt2.setVisibility(View.INVISIBLE);
                    } else {
                        footer_cart_msgcount_txt2.setVisibility(View.VISIBLE);
                        if (statusNum.getOrderWaitSend() > 99) {
                            footer_cart_msgcount_txt2.setText("99+");
                        } else {
                            footer_cart_msgcount_txt2.setText(statusNum.getOrderWaitSend() + "");
                        }
                    }
                    if (statusNum.getOrderWaitReceive() == 0) {
                        footer_cart_msgcount_txt3.setVisibility(View.INVISIBLE);
                    } else {
                        footer_cart_msgcount_txt3.setVisibility(View.VISIBLE);
                        if (statusNum.getOrderWaitReceive() > 99) {
                            footer_cart_msgcount_txt3.setText("99+");
                        } else {
                            footer_cart_msgcount_txt3.setText(statusNum.getOrderWaitReceive() + "");
                        }
                    }
                    if (statusNum.getOrderComplete() == 0) {
                        footer_cart_msgcount_txt4.setVisibility(View.INVISIBLE);
                    } else {
                        footer_cart_msgcount_txt4.setVisibility(View.VISIBLE);
                        if (statusNum.getOrderComplete() > 99) {
                            footer_cart_msgcount_txt4.setText("99+");
                        } else {
                            footer_cart_msgcount_txt4.setText(statusNum.getOrderComplete() + "");
                        }
                    }

                    // The inspection request is chained after a successful order-count reply. A
                    // failure reply (what 109) has no case here, so the chain stops and the
                    // inspection counts keep their old text.
                    getoemCount();
                    break;
            }
        }
    };
    /**
     * Receives replies from the VIP, attention and footprint, points, wallet and coupon requests,
     * keyed by msg.what. Failure codes with an empty case leave earlier values in place.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PCenterOrderNumResultBean obj = (PCenterOrderNumResultBean) msg.obj;
                    obj.getOrderNum();

                    break;
                // A successful VIP reply decides the membership widgets. iv_vip is hidden first
                // and shown again only for vipval 2, so a member who drops from level 2 loses the
                // badge on the next resume.
                case 173:
                    vipBean = (VipBean) msg.obj;
                    status = vipBean.getStatus();
                    vipval = vipBean.getVipVal();
                    iv_vip.setVisibility(View.GONE);
                    // With vipval 1, status 0 shows the pending-review text and status 1 shows the
                    // rejected text on tv_p_center_addv. Status 3 swaps to tv_noAuth_company
                    // instead. Any other status leaves both views as they were.
                    if (vipval == 1) {
                        if (status == 0) {
                            tv_p_center_addv.setVisibility(View.VISIBLE);
                            tv_noAuth_company.setVisibility(View.GONE);
                            tv_p_center_addv.setText("正在审核");
                        } else if (status == 1) {
                            tv_p_center_addv.setVisibility(View.VISIBLE);
                            tv_noAuth_company.setVisibility(View.GONE);
                            tv_p_center_addv.setText("未通过审核");
                        } else if (status == 3) {
                            tv_p_center_addv.setVisibility(View.GONE);
                            tv_noAuth_company.setVisibility(View.VISIBLE);
                        }
                    } else if (vipval == 2) {
                        tv_noAuth_company.setVisibility(View.GONE);
                        tv_p_center_addv.setVisibility(View.GONE);
                        tv_p_center_addv.setText("企业会员");
                        iv_vip.setVisibility(View.VISIBLE);
                        //发送广播
                        Intent refresh = new Intent();
                        refresh.putExtra("refresh", true);
                        refresh.setAction("fragment_home_left");
                        BroadCastManager.getInstance().sendBroadCast(P_Center_Main.this.getActivity(), refresh);
                    } else {
                        iv_vip.setVisibility(View.GONE);
                        tv_p_center_addv.setVisibility(View.GONE);
                        tv_noAuth_company.setVisibility(View.GONE);
                    }
                    // The attention and footprint request is made only after a successful VIP
                    // reply. A failure (174) ends the chain, so order and inspection counts are
                    // not refreshed on that resume.
                    getDataStepAndAttentionCount();
                    break;
                case 174:
                    tv_p_center_addv.setVisibility(View.GONE);
                    break;
                case 255:
                    dismissLoadDialog();
                    break;
                // Stores the attention and footprint totals, then continues the chain with the
                // order-count request handled by mCartCountHandler.
                case 171:
                    stepAndAttentionCountBean = (StepAndAttentionCountBean) msg.obj;
                    totalAttention = stepAndAttentionCountBean.getPrtTotalCount();
                    totalStep = stepAndAttentionCountBean.getFootTotalCount();
                    getCartCount();
                    break;
                case 170:
                    totalAttention = 0;
                    totalStep = 0;
                    break;
                // On success, the point value is trimmed and stored both in SystemInfo and in
                // preferences under "points". When the reply has no point object, only SystemInfo
                // is set to "0", and the preference keeps whatever it held before.
                case 3841:
                    PointInfoResultBean pointsManagement = (PointInfoResultBean) msg.obj;
                    if (pointsManagement.getPoint() != null) {
                        pointsBean = pointsManagement.getPoint();
                        pointsManagement.getPoint().getPoint().toString().trim();
                        SystemInfo.getInstance(getActivity()).setPoints(pointsManagement.getPoint().getPoint().toString().trim());
                        PreferenceUtils.setPrefString(getActivity(), "points", pointsManagement.getPoint().getPoint().toString().trim());
                    } else {
                        SystemInfo.getInstance(getActivity()).setPoints("0");
                    }
                    break;
                case 3842:
                    break;
                case 3846:
                    // A missing wallet total is recorded as "0", so later readers of SystemInfo
                    // always get a string, never a stale value from this path.
                    WalletInfoResultBean walletBean = (WalletInfoResultBean) msg.obj;
                    if (walletBean.getTotal() != null) {
                        SystemInfo.getInstance(getActivity()).setWallet(walletBean.getTotal().toString());
                    } else {
                        SystemInfo.getInstance(getActivity()).setWallet("0");
                    }
                    break;
                case 3847:
                    break;
                case 3848:
                    // Same rule as the wallet case: the coupon total's toString goes to
                    // SystemInfo, or "0" when the reply has no total.
                    CouponInfoResultBean couponBean = (CouponInfoResultBean) msg.obj;
                    if (couponBean.getTotal() != null) {
                        SystemInfo.getInstance(getActivity()).setCoupon(couponBean.getTotal().toString());
                    } else {
                        SystemInfo.getInstance(getActivity()).setCoupon("0");
                    }
                    break;
                case 3849:
                    break;
            }
        }
    };

    /**
     * The login receiver is registered only if the user is logged out at creation. It is
     * registered on the application context, so onDestroy must unregister with that same context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("fragment_login_point1");
            mReceiver = new LocalReceiver();
            LogcatUtil.i("====onResume===" + "login--register=");
            BroadCastManager.getInstance().registerReceiver(P_Center_Main.this.getActivity()
                    .getApplicationContext(), mReceiver, filter);
        }
    }

    /**
     * Listens for the fragment_login_point1 action. It copies name, number and phone from the
     * extras, and only when the intent flags equal 22 does it start Register with request code 2,
     * whose result onActivityResult consumes.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            LogcatUtil.i("====LocalReceiver===" + "------=" + SystemInfo
                    .getInstance(P_Center_Main.this.getActivity().getApplicationContext())
                    .getMemberid().toString());
            if (data != null) {
                // getExtras is read without a null check, so a sender of this action is expected
                // to attach a bundle with these keys.
                Bundle bundle = data.getExtras();
                userName = bundle.getString("userName");
                number = bundle.getString("number");
                phone = bundle.getString("phone");
                flag = data.getFlags();
                if (flag == 22) {
                    LogcatUtil.i("-----resultCode--" + " flag-" + flag);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Register.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("number", number);
                    intent.putExtra("phone", phone);
                    // Request code 2 is the only code onActivityResult acts on, paired with result
                    // code 1 from Register.
                    startActivityForResult(intent, 2);
                }
            }
        }

    }


    /**
     * 订单数量
     */
    private void getCartCount() {
        // Sends an order-status count request with empty params. Success ("1") posts 108 with the
        // bean, and anything else posts 109 with the server message. A network error only
        // dismisses the load dialog.
        String url = InterfaceURL.orderStatusNum;
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<OrderCountBean> userRequest = new JsonBeanRequest<OrderCountBean>(url,
                params,
                OrderCountBean.class,
                new Response.Listener<OrderCountBean>() {
                    @Override
                    public void onResponse(OrderCountBean response) {
                        // Comparing as "1".equals(result) keeps a null result from throwing and
                        // routes it to the failure branch.
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 108;
                            msg.obj = response;
                            mCartCountHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 109;
                            msg.obj = response.getMsg();
                            mCartCountHandler.sendMessage(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                    }
                });
        addToRequestQueue(userRequest);
    }

    /**
     * 验货数量
     */
    private void getoemCount() {
        // Inspection count request, reached only from the 108 case. Success posts what 1 to
        // mCartCountHandler, and failure posts 2, which has no case.
        String url = InterfaceURL.oemStatusNum;
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<OemOrderCountBean> userRequest = new JsonBeanRequest<OemOrderCountBean>(
                url,
                params,
                OemOrderCountBean.class,
                new Response.Listener<OemOrderCountBean>() {
                    @Override
                    public void onResponse(OemOrderCountBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = response;
                            mCartCountHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = response.getMsg();
                            mCartCountHandler.sendMessage(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                    }
                });
        addToRequestQueue(userRequest);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own layout_ attributes are not resolved
        // against container. ButterKnife must then bind fields before any of them are touched
        // below.
        View inflate = inflater.inflate(R.layout.activity_p_center, null);
        ButterKnife.inject(this, inflate);
        // Making the root clickable lets it consume taps on empty areas instead of passing them to
        // views behind the fragment.
        inflate.setClickable(true);
        // The first panel choice is made from the stored member id. onResume repeats the choice
        // because a login or logout can happen while the fragment is in the background.
        if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
            ll_nologin_center.setVisibility(View.VISIBLE);
            ll_login_center.setVisibility(View.GONE);
            initGoneView();
        } else {
            ll_nologin_center.setVisibility(View.GONE);
            ll_login_center.setVisibility(View.VISIBLE);
            initVisibleView();
        }
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initUI calls getActivity().findViewById, which searches the activity's hierarchy, so it
        // runs here, after onCreateView has produced the view.
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, each resume restarts the VIP-led request chain and the three balance
        // requests, and switches to the logged-in panel.
        if (!SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
            getDataVipStatus();
            obtainUserPonintInfo(); obtainUserWalletInfo(); obtainUserCouponInfo();
            ll_nologin_center.setVisibility(View.GONE);
            ll_login_center.setVisibility(View.VISIBLE);
            initVisibleView();
            // The display name is the user name if it is non-empty and StringUtil.isChineseChar
            // accepts it, else the account under the same test, else the phone if non-empty. If
            // all three fail, the label keeps its previous text.
            if (!TextUtils.isEmpty(SystemInfo.getInstance(getActivity()).getUserName())&&StringUtil.isChineseChar(SystemInfo.getInstance(getActivity()).getUserName())) {
                tv_P_CenterUsername.setText(SystemInfo.getInstance(getActivity())
                        .getUserName());
            } else if (!TextUtils.isEmpty(SystemInfo.getInstance(getActivity()).getAccount())&&StringUtil.isChineseChar(SystemInfo.getInstance(getActivity()).getAccount())) {
                tv_P_CenterUsername.setText(SystemInfo.getInstance(getActivity())
                        .getAccount());
            } else if (!TextUtils.isEmpty(SystemInfo.getInstance(getActivity()).getPhone())) {
                tv_P_CenterUsername.setText(SystemInfo.getInstance(getActivity())
                        .getPhone());
            }
            // The scan icon is INVISIBLE in both branches, so it takes space but cannot be tapped.
            iv_scan_p_center.setVisibility(View.INVISIBLE);
            tv_P_CenterUsername.setVisibility(View.VISIBLE);

        } else {
            // When logged out, every badge, count and membership widget is cleared, so a logout
            // since the last visit leaves no figures from the previous account on screen.
            ll_nologin_center.setVisibility(View.VISIBLE);
            ll_login_center.setVisibility(View.GONE);
            initGoneView();
            tv_P_CenterUsername.setVisibility(View.INVISIBLE);
            footer_cart_msgcount_txt1.setVisibility(View.INVISIBLE);
            footer_cart_msgcount_txt2.setVisibility(View.INVISIBLE);
            footer_cart_msgcount_txt3.setVisibility(View.INVISIBLE);
            footer_cart_msgcount_txt4.setVisibility(View.INVISIBLE);
            tv_wait.setText("0");
            tv_complete.setText("0");
            totalAttention = 0;
            totalStep = 0;
            tv_noAuth_company.setVisibility(View.GONE);
            tv_p_center_addv.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
            iv_scan_p_center.setVisibility(View.INVISIBLE);
        }
        // Page-view tracking for both analytics libraries starts here and is ended by the matching
        // calls in onPause.
        MobclickAgent.onPageStart(getResources().getString(R.string.class_me)); //统计页面
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_me)); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我"); //统计页面
        StatService.onPageEnd(getActivity(), "我"); //统计页面
    }

    /**
     * Shows all four badges right away. The 108 reply then hides any whose count is 0, so zero
     * badges may appear briefly until that reply arrives.
     */
    private void initVisibleView() {
        footer_cart_msgcount_txt1.setVisibility(View.VISIBLE);
        footer_cart_msgcount_txt2.setVisibility(View.VISIBLE);
        footer_cart_msgcount_txt3.setVisibility(View.VISIBLE);
        footer_cart_msgcount_txt4.setVisibility(View.VISIBLE);
    }

    /**
     * GONE, unlike the INVISIBLE used for zero counts, removes the badges from layout while the
     * logged-out panel is shown.
     */
    private void initGoneView() {
        footer_cart_msgcount_txt1.setVisibility(View.GONE);
        footer_cart_msgcount_txt2.setVisibility(View.GONE);
        footer_cart_msgcount_txt3.setVisibility(View.GONE);
        footer_cart_msgcount_txt4.setVisibility(View.GONE);
    }

    /**
     * 关注和足迹数量
     */
    private void getDataStepAndAttentionCount() {
        // Empty params. Success posts 171, which stores totals and triggers getCartCount. Failure
        // posts 170, which zeroes them and ends the chain.
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<StepAndAttentionCountBean> userRequest = new JsonBeanRequest<StepAndAttentionCountBean>(
                InterfaceURL.getAttentionFootprintCounts,
                params,
                StepAndAttentionCountBean.class,
                new Response.Listener<StepAndAttentionCountBean>() {
                    @Override
                    public void onResponse(StepAndAttentionCountBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 171;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 170;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                    }
                }
        );
        addToRequestQueue(userRequest);
    }

    /**
     * First link of the logged-in refresh chain. On a network error it re-runs initUI, re-applying
     * panel visibility and listeners, and dismisses the load dialog; no membership update happens.
     */
    private void getDataVipStatus() {
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<VipBean> userRequest = new JsonBeanRequest<VipBean>(
                InterfaceURL.getVipStatus,
                params,
                VipBean.class,
                new Response.Listener<VipBean>() {
                    @Override
                    public void onResponse(VipBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 173;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 174;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        initUI();
                        dismissLoadDialog();
                    }
                }
        );
        addToRequestQueue(userRequest);
    }

    /**
     * 查询积分信息
     */
    private void obtainUserPonintInfo() {

        // The same event id is logged for the points, wallet and coupon queries, so those three
        // are not distinguished in the statistics.
        StatService.onEvent(getActivity(), "10023", "10023"); //查询积分信息
        Map<String, String> params = new HashMap<String, String>();
        String url = InterfaceURL.obtainUserPonintInfo;
        JsonBeanRequest<PointInfoResultBean> userRequest = new JsonBeanRequest<PointInfoResultBean>(
                url,
                params,
                PointInfoResultBean.class,
                new Response.Listener<PointInfoResultBean>() {
                    @Override
                    public void onResponse(PointInfoResultBean response) {
                        // A single Message is built and only its what and obj differ, so every
                        // reply, success or failure, results in exactly one post.
                        Message msg = new Message();
                        if ("1".equals(response.getResult())) {
                            msg.what = 3841;
                            msg.obj = response;
                        } else {
                            msg.what = 3842;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                    }
                }
        );
        addToRequestQueue(userRequest);
    }


    /**
     * 查询钱包信息
     */
    private void obtainUserWalletInfo() {

        StatService.onEvent(getActivity(), "10023", "10023"); //查询钱包信息
        Map<String, String> params = new HashMap<String, String>();
        String url = InterfaceURL.obtainUserWalletInfo;
        JsonBeanRequest<WalletInfoResultBean> userRequest = new JsonBeanRequest<WalletInfoResultBean>(
                url,
                params,
                WalletInfoResultBean.class,
                new Response.Listener<WalletInfoResultBean>() {
                    @Override
                    public void onResponse(WalletInfoResultBean response) {
                        Message msg = new Message();
                        if ("1".equals(response.getResult())) {
                            msg.what = 3846;
                            msg.obj = response;
                        } else {
                            msg.what = 3847;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                    }
                }
        );
        addToRequestQueue(userRequest);
    }


    /**
     * 查询优惠券信息
     */
    private void obtainUserCouponInfo() {

        StatService.onEvent(getActivity(), "10023", "10023"); //查询优惠券信息
        Map<String, String> params = new HashMap<String, String>();
        String url = InterfaceURL.obtainUserCouponInfo;
        JsonBeanRequest<CouponInfoResultBean> userRequest = new JsonBeanRequest<CouponInfoResultBean>(
                url,
                params,
                CouponInfoResultBean.class,
                new Response.Listener<CouponInfoResultBean>() {
                    @Override
                    public void onResponse(CouponInfoResultBean response) {
                        Message msg = new Message();
                        if ("1".equals(response.getResult())) {
                            msg.what = 3848;
                            msg.obj = response;
                        } else {
                            msg.what = 3849;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                    }
                }
        );
        addToRequestQueue(userRequest);
    }

    /**
     * Logged out: the scan icon gets a listener that opens CaptureActivity with request code 1,
     * but the icon is set INVISIBLE. onActivityResult ignores request code 1. Logged in: the icon
     * is disabled instead.
     */
    private void initUI() {
        if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
            ll_nologin_center.setVisibility(View.VISIBLE);
            ll_login_center.setVisibility(View.GONE);
            initGoneView();
            iv_scan_p_center.setEnabled(true);
            iv_scan_p_center.setClickable(true);
            iv_scan_p_center.setVisibility(View.INVISIBLE);
            iv_scan_p_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            ll_nologin_center.setVisibility(View.GONE);
            ll_login_center.setVisibility(View.VISIBLE);
            initVisibleView();
            iv_scan_p_center.setEnabled(false);
            iv_scan_p_center.setClickable(false);
        }
        // These plain listeners replace the debouncing ones ButterKnife attached to the same
        // views, so taps on the name, the my-order row and the head portrait reach onClick without
        // debouncing.
        tv_P_CenterUsername.setOnClickListener(this);
        LinearLayout ll_my_order = (LinearLayout) getActivity()
                .findViewById(R.id.ll_p_center_my_order);
        ll_my_order.setOnClickListener(this);
        // Re-looks up the portrait through the activity and overwrites the injected field. The
        // same id resolves to the same view as long as the activity holds only one view with it.
        iv_P_CenterHeadPortrait = (CircleImageView) getActivity().findViewById(R.id.iv_p_center_headPortrait);
        iv_P_CenterHeadPortrait.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a Register result (request 2, result 1) updates the label. The stored credentials
        // come from the returned extras, while the shown name is re-read from SystemInfo under the
        // same priority as onResume.
        if (resultCode == 1 && requestCode == 2) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                userName = bundle.getString("userName");
                password = bundle.getString("password");
            }
            if (!TextUtils.isEmpty(SystemInfo.getInstance(getActivity()).getUserName())&&StringUtil.isChineseChar(SystemInfo.getInstance(getActivity()).getUserName())) {
                tv_P_CenterUsername.setText(SystemInfo.getInstance(getActivity())
                        .getUserName());
            } else if (!TextUtils.isEmpty(SystemInfo.getInstance(getActivity()).getAccount())&&StringUtil.isChineseChar(SystemInfo.getInstance(getActivity()).getAccount())) {
                tv_P_CenterUsername.setText(SystemInfo.getInstance(getActivity())
                        .getAccount());
            } else if (!TextUtils.isEmpty(SystemInfo.getInstance(getActivity()).getPhone())) {
                tv_P_CenterUsername.setText(SystemInfo.getInstance(getActivity())
                        .getPhone());
            }
        }
    }

    /**
     * Pull-to-refresh has no effect here. Counts refresh only through onResume.
     */
    @Override
    public void onRefresh(NLPullRefreshView view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected fields are null until the next onCreateView injects them again.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the application context, matching the one used for registration in onCreate.
        BroadCastManager.getInstance().unregisterReceiver(P_Center_Main.this.getActivity().getApplicationContext(), mReceiver);
    }

    /**
     * The id list must stay in step with the injector, which wires exactly these ids to this
     * method. An id added here without a matching layout view makes inject fail.
     */
    @Override
    @OnClick({R.id.ll_p_center_my_order_topay,
            R.id.ll_p_center_my_order_todeliver, R.id.ll_p_center_my_order_complete,
            R.id.ll_p_center_my_order_getdeliver,
            R.id.ll_p_center_my_buy,
            R.id.layout_setting,
            R.id.tv_p_center_addv,
            R.id.ll_p_center_my_order_all,
            R.id.ll_p_center_fight_order,
            R.id.ll_buy_look,
            R.id.ll_buy_complete,
            R.id.ll_customerservice, R.id.ll_more_linear_hotline,
            R.id.ll_aboutas, R.id.ll_p_center_step,
            R.id.ll_p_center_attention,
            R.id.ll_p_center_points,
            R.id.btn_login_center,
            R.id.btn_register_center,
            R.id.tv_noAuth_company,
            R.id.tv_p_center_username,
            R.id.iv_p_center_headPortrait,
            R.id.ll_p_center_my_order
    })
    public void onClick(View v) {
        Intent intent = null;
        // Customer service, about, and hotline work whether or not a member id is stored. Every
        // other id goes through the login check below.
        if (v.getId() == R.id.ll_customerservice ||
                v.getId() == R.id.ll_aboutas ||
                v.getId() == R.id.ll_more_linear_hotline) {
            switch (v.getId()) {
                case R.id.ll_customerservice:
                    // Shows a call dialog. Confirming dials the fixed number with ACTION_CALL if
                    // DeviceUtil reports a SIM card, otherwise it shows a toast. Both buttons
                    // dismiss the dialog.
                    builder = new CustomTipsDialog.Builder(getActivity());
                    builder.setImg(R.drawable.call);
                    builder.setMessage(getResources().getString(R.string.call_title1));
                    builder.setTitle(getResources().getString(R.string.call_title));
                    builder.setPositiveButton(getResources().getString(R.string.call),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (DeviceUtil.hasSimCard(getActivity())) {
                                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
                                    } else {
                                        TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
                                    }
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(getResources().getString(R.string.call_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    break;
                case R.id.ll_more_linear_hotline:
                    // Logged out, a dialog offers Login (positive) or a guest chat in IMActivity
                    // (negative), using the resource group name. Logged in, it opens IMActivity
                    // directly with a literal group name. Both paths pass imGroup 1 and the
                    // AppInfoUtil user id.
                    if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                        builder = new CustomTipsDialog.Builder(getActivity());
                        builder.setMessage(getResources().getString(R.string.consult_msg));
                        builder.setTitle(getResources().getString(R.string.consult_title));
                        builder.setPositiveButton(getResources().getString(R.string.consult_positive),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().startActivity(new Intent(P_Center_Main.this.getActivity(),
                                                Login.class));
                                        dialog.dismiss();
                                    }
                                });
                        builder.setNegativeButton(getResources().getString(R.string.consult_negative),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(P_Center_Main.this.getActivity(), IMActivity.class)
                                                .putExtra("imGroup", 1)
                                                .putExtra("imGroupName", getResources()
                                                        .getString(R.string.velvotia_consulting))
                                                .putExtra("userId", AppInfoUtil.getEasemobIMCode1()));
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    } else {
                        startActivity(new Intent(getActivity(), IMActivity.class)
                                .putExtra("imGroup", 1)
                                .putExtra("imGroupName", "示例商城客服")
                                .putExtra("userId", AppInfoUtil.getEasemobIMCode1()));
                    }
                    break;
                case R.id.ll_aboutas:
                    intent = new Intent();
                    intent.setClass(getActivity(), AboutAsActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            // Without a member id, the register button opens Register and every other id opens
            // Login. For example, tapping the to-pay row while logged out leads to Login.
            if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                if (v.getId() == R.id.btn_register_center) {
                    getActivity().startActivity(new Intent(P_Center_Main.this.getActivity(),
                            Register.class));
                } else {
                    getActivity().startActivity(new Intent(P_Center_Main.this.getActivity(),
                            Login.class));
                }
            } else {
                switch (v.getId()) {

                    // Passes the current membership status to settings, which is 0 if no
                    // successful VIP reply has arrived yet.
                    case R.id.layout_setting:
                        intent = new Intent();
                        intent.putExtra("status", status);
                        intent.setClass(getActivity(), SettingActivity.class);
                        break;
                    case R.id.tv_p_center_addv:
                        // Only status 1, opening the unpassed-review screen, and status 3, opening
                        // company authentication, produce an intent. Statuses 0 and 2 leave intent
                        // null, so the tap does nothing.
                        switch (status) {
                            case 0:
                                break;
                            case 1:
                                intent = new Intent();
                                intent.setClass(getActivity(), AuthingUnPassedActivity.class);
                                break;
                            case 2:
                                break;
                            case 3:
                                intent = new Intent();
                                intent.setClass(getActivity(), CompanyAuthActivity.class);
                                break;
                            default:
                                break;
                        }
                        break;
                    // Same status mapping as the membership text, so both prompts lead to the same
                    // screens for a given status.
                    case R.id.tv_noAuth_company:
                        switch (status) {
                            case 0:
                                break;
                            case 1:
                                intent = new Intent();
                                intent.setClass(getActivity(), AuthingUnPassedActivity.class);
                                break;
                            case 2:
                                break;
                            case 3:
                                intent = new Intent();
                                intent.setClass(getActivity(), CompanyAuthActivity.class);
                                break;
                            default:
                                break;
                        }
                        break;

                    // All five order rows open the same list and differ only in loadType: "1" to
                    // pay, "2" to deliver, "3" to receive, "4" complete, "0" all.
                    case R.id.ll_p_center_my_order_topay:
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_B2C_OrderList.class);
                        intent.putExtra("loadType", "1");
                        StatService.onEvent(getActivity(), "10011", "10011"); //查询订单
                        break;
                    case R.id.ll_p_center_my_order_todeliver:
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_B2C_OrderList.class);
                        intent.putExtra("loadType", "2");
                        StatService.onEvent(getActivity(), "10011", "10011");
                        break;
                    case R.id.ll_p_center_my_order_getdeliver:
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_B2C_OrderList.class);
                        intent.putExtra("loadType", "3");
                        StatService.onEvent(getActivity(), "10011", "10011");
                        break;
                    case R.id.ll_p_center_my_order_complete:
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_B2C_OrderList.class);
                        intent.putExtra("loadType", "4");
                        StatService.onEvent(getActivity(), "10011", "10011");
                        break;
                    case R.id.ll_p_center_my_order_all:   //查看全部的订单
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_B2C_OrderList.class);
                        intent.putExtra("loadType", "0");
                        StatService.onEvent(getActivity(), "10011", "10011");
                        break;
                    case R.id.ll_p_center_fight_order:  //  拼团
                        intent = new Intent();
                        intent.setClass(getActivity(), FightOrderH5Activity.class);
                        break;
                    // Group-buy lists take loadType_buy: a single space for the full list, "1" for
                    // pending review, and "2" for completed.
                    case R.id.ll_p_center_my_buy:  //  团购
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_Buy_OrderList.class);
                        intent.putExtra("loadType_buy", " ");
                        break;
                    case R.id.ll_buy_look:  //  团购 待审核
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_Buy_OrderList.class);
                        intent.putExtra("loadType_buy", "1");
                        break;

                    case R.id.ll_buy_complete:  //  团购 已完成
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_Buy_OrderList.class);
                        intent.putExtra("loadType_buy", "2");
                        break;

                    case R.id.ll_p_center_step:
                        intent = new Intent();
                        intent.setClass(getActivity(), StepActivity.class);
                        break;
                    case R.id.ll_p_center_attention:
                        intent = new Intent();
                        intent.setClass(getActivity(), AttentionActivity.class);
                        break;
                    case R.id.ll_p_center_points:
                        intent = new Intent();
                        intent.setClass(getActivity(), P_Center_Point.class);
                        break;
                    default:
                        break;
                }

                // Ids without a case here, such as the name label, head portrait, my-order row
                // and, while logged in, the login and register buttons, leave intent null, so the
                // tap opens nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }


    }
}
