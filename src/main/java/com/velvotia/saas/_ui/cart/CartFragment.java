/*
 * Shows the shopping cart and lets the user select, delete, follow and check out items. Each
 * resume broadcasts a cart-count refresh, requests the cart list and resets the total, the
 * select-all box and the checkout label. The list request reports to mHandler: 112 regroups
 * activity items by activity name, builds a CartAdapter and expands every group, and 115 shows the
 * empty-cart layout. The adapter sends totals, select-all state, quantity edits, deletes and
 * follow requests back through cartHandler. Checkout needs a logged-in member; otherwise Login is
 * started for a result, and result code 2 resumes checkout.
 */
package com.velvotia.saas._ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.adapter.CartAdapter;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.category.CartListResultBean;
import com.velvotia.saas.jbean.category.CartSummaryBean;
import com.velvotia.saas.jbean.category.ShoppingCartSummary;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.ExitUtils;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartFragment extends RootBaseFragment implements View.OnClickListener {
    /**
     * Request codes for onActivityResult: only LOGIN_CLEARING_CODE with result 2 continues to
     * checkout, and LOGIN_CARTLIST_CODE triggers nothing there.
     */
    private static final int LOGIN_CARTLIST_CODE = 2;
    private static final int LOGIN_CLEARING_CODE = 1;

    private TextView cart_total;
    private CheckBox cart_total_checkbox;
    /**
     * Set by the grouping loop in case 112 to the value of the last activity item seen, and again
     * by cartHandler case 5; the value is then handed to each new CartAdapter.
     */
    private String prtAttention;
    /**
     * Filled by ButterKnife.inject in onCreateView and set to null by ButterKnife.reset in
     * onDestroyView, so it is usable only between those two calls.
     */
    @InjectView(R.id.cart_clearing)
    Button cart_clearing;
    private LinearLayout cart_header_back;
    private LinearLayout cart_shopList_linear, cart_login_layout, cart_shopList_none_linear;
    private ExpandableListView cartListView;
    private String attrSalesActId[];
    /**
     * Total text last reported by the adapter in cartHandler case 0, sent to checkout as the
     * "total" extra; it stays null until the adapter reports once.
     */
    private String total;

    private CartAdapter cartAdapter;
    private String salesActId;

    private int type;  //type:2 为有返回键  1为没有返回键（在主界面嵌套）
    /**
     * With this constructor type stays 0, so onActivityCreated sets neither visibility and the
     * back header keeps whatever the layout gives it.
     */
    public CartFragment(){
    }

    public CartFragment(int type){
        this.type=type;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so layout parameters on the layout's root element are not
        // applied here.
        View view = inflater.inflate(R.layout.common_cart, null);
        ButterKnife.inject(this,view);//通过注入框架注入子view
        // A clickable root consumes touches, so taps on empty areas of the cart don't reach views
        // lying underneath it.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up on the activity, not on the inflated view, so this relies on the
        // fragment's layout already being in the activity window; if two views share an id, the
        // first match in the tree wins.
        cart_header_back = (LinearLayout) getActivity().findViewById(R.id.cart_header_back);
        if(type==1){
            cart_header_back.setVisibility(View.INVISIBLE);
        }else if(type==2){
            cart_header_back.setVisibility(View.VISIBLE);

        }

        cart_header_back.setOnClickListener(this);
        initUI();
    }

    /**
     * Caches views and attaches listeners; it must run before onResume, which writes to
     * cart_login_layout, cart_total_checkbox and cart_total.
     */
    private void initUI() {
        cartListView = (ExpandableListView) getActivity().findViewById(R.id.cart_list);
        cartListView.setGroupIndicator(null);

        cart_total_checkbox = (CheckBox) getActivity().findViewById(R.id.cart_total_checkbox);
        cart_total_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An OnClickListener runs after the box has toggled, so isChecked is the new
                // state; with no adapter yet, only the box changes.
                boolean isChecked = ((CheckBox) v).isChecked();
                if(null != cartAdapter){
                    if(isChecked){
                        cartAdapter.selectAll();
                    }else{
                        cartAdapter.cancelAll();
                    }
                }
            }
        });
        cart_total = (TextView) getActivity().findViewById(R.id.cart_total);
        LinearLayout cart_delete = (LinearLayout) getActivity().findViewById(R.id.home_b2c_cart_delete);
        cart_delete.setOnClickListener(this);
        // cart_clearing comes from injection, not findViewById, so this line depends on
        // onCreateView having run ButterKnife.inject.
        cart_clearing.setOnClickListener(this);
        cart_shopList_linear = (LinearLayout) getActivity().findViewById(R.id.cart_shopList_linear);
        cart_shopList_none_linear = (LinearLayout) getActivity().findViewById(R.id.cart_shopList_none_linear);
        Button cart_login_btn = (Button) getActivity().findViewById(R.id.cart_login_btn);
        cart_login_btn.setOnClickListener(this);
        Button cart_back_to_home = (Button) getActivity().findViewById(R.id.cart_back_to_home);
        cart_back_to_home.setOnClickListener(this);
        cart_login_layout = (LinearLayout) getActivity().findViewById(R.id.cart_login_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same action as after a successful delete (mHandler case 114), so receivers refresh the
        // cart count every time the cart shows.
        Intent updateCartCountIntent = new Intent("sysmain_bottom_bar_cart_count");
        getActivity().sendBroadcast(updateCartCountIntent);

        // The request is asynchronous, so the resets below appear at once and the list arrives
        // later through mHandler.
        getData();
        // An empty member id counts as logged out and shows the login prompt layout.
        if (SystemInfo.getInstance(this.getActivity()).getMemberid().equals(""))
            cart_login_layout.setVisibility(View.VISIBLE);
        else
            cart_login_layout.setVisibility(View.GONE);
        cart_total_checkbox.setChecked(false);
        cart_clearing.setText("去结算");
        cart_total.setText("0.00");
        MobclickAgent.onPageStart(getResources().getString(R.string.class_cart));
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_cart));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车");
        StatService.onPageEnd(getActivity(), "购物车");
    }

    /**
     * Requests the cart list with no parameters. A result of "1" posts 112 carrying the bean; any
     * other result, or a network error, posts 115.
     */
    private void getData() {
        StatService.onEvent(getActivity(), "10034", "10034");
        Map<String, String> params = new HashMap<String, String>();
        String url = InterfaceURL.cartList;

        JsonBeanRequest<CartListResultBean> userRequest = new JsonBeanRequest<CartListResultBean>(
                url, params, CartListResultBean.class,
                new Response.Listener<CartListResultBean>() {
                    @Override
                    public void onResponse(CartListResultBean response) {
                        // Comparing in this order means a null result also goes to 115.
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 112;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(115);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                mHandler.sendEmptyMessage(115);
                System.out.println("fail");
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Created at construction, so it runs messages on that thread's looper; the network callbacks
     * post here, and all view changes after a response happen in this handler.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                // The list failed or the server did not return "1": hide the list and show the
                // empty-cart layout.
                case 115:
                    dismissLoadDialog();
                    cart_shopList_linear.setVisibility(View.GONE);
                    cart_shopList_none_linear.setVisibility(View.VISIBLE);
                    break;
                // After a successful delete: refresh the cart count, clear selection on the
                // current adapter and reload; the new response replaces cartAdapter when 112
                // arrives.
                case 114:
                    Intent intent_exit = new Intent("sysmain_bottom_bar_cart_count");
                    getActivity().sendBroadcast(intent_exit);
                    cart_total_checkbox.setChecked(false);
                    getData();
                    cartAdapter.cancelAll();
                    break;
                // Builds a new bean whose summaries list holds the activity groups first and the
                // plain shop summaries after them.
                case 112:
                    CartListResultBean bean = (CartListResultBean) msg.obj;
                    CartListResultBean beandata = new CartListResultBean();

                    // group activity items by activity name
                    List<CartSummaryBean> acts = new ArrayList<CartSummaryBean>();
                    if (null != bean.getActSummaries()) {
                        for (int i = 0; i < bean.getActSummaries().size(); i++) {
                            CartSummaryBean cartSummaryBean = bean.getActSummaries().get(i);
                            // Placeholder group carrying this shop's id, name and price; it is
                            // used only when acts is still empty.
                            CartSummaryBean act = new CartSummaryBean(cartSummaryBean.getShopId(), cartSummaryBean.getShopName(), "", "", cartSummaryBean.getLogostocsPrice(), new ArrayList<ShoppingCartSummary>());

                            for (int j = 0; j < bean.getActSummaries().get(i).getItems().size(); j++) {

                                ShoppingCartSummary shoppingCartSummary = bean.getActSummaries().get(i).getItems().get(j);
                                prtAttention= shoppingCartSummary.getPrtAttention();
                                if (acts.size() != 0) {
                                    boolean x=false;
                                    // Groups are keyed by the activity name of their first item. A
                                    // new group is made only when no name matches, so each first
                                    // name is unique and at most one group matches. Example: shop
                                    // A has items in activities X and Y, shop B has one item in X;
                                    // the result is two groups, A/X holding both X items and A/Y,
                                    // and the merged group keeps shop A's id and name.
                                    for (int z = 0; z < acts.size(); z++) {
                                        if (acts.get(z).getItems().get(0).getActName().equals(shoppingCartSummary.getActName())) {
                                            acts.get(z).addShoppingCartItem(shoppingCartSummary);
                                            x=true;
                                        }

                                    }
                                    if(!x){
                                        act = new CartSummaryBean(cartSummaryBean.getShopId(), cartSummaryBean.getShopName(), "", "", cartSummaryBean.getLogostocsPrice(), new ArrayList<ShoppingCartSummary>());
                                        act.getItems().add(shoppingCartSummary);
                                        act.setActName(shoppingCartSummary.getActName());
                                        acts.add(act);
                                    }
                                } else {
                                    act.getItems().add(shoppingCartSummary);
                                    act.setActName(shoppingCartSummary.getActName());
                                    acts.add(act);
                                }

                            }
                        }
                    }

                    // Activity groups are copied only when the response had activity summaries, so
                    // a response without them yields only the plain summaries.
                    if (null != bean.getActSummaries()) {
                        for (int i = 0; i < acts.size(); i++) {
                            beandata.getSummaries().add(acts.get(i));
                        }
                    }
                    for (int i = 0; i < bean.getSummaries().size(); i++) {
                        beandata.getSummaries().add(bean.getSummaries().get(i));
                    }


                    // The adapter gets the last prtAttention seen, or the value left from earlier
                    // when there were no activity items, plus cartHandler for its callbacks.
                    cartAdapter = new CartAdapter(new WeakReference<>(getActivity()), cartHandler, beandata,prtAttention,bean.getMemberType());
                    cartListView.setAdapter(cartAdapter);

                   // Every group is expanded so items show without tapping a shop header.
                   for(int i = 0; i < beandata.getSummaries().size(); i++){
                       cartListView.expandGroup(i);
                   }

                    // With no activity summaries (null or empty) every item is selected; otherwise
                    // selectACTAll is used.
                    if(null != bean.getActSummaries()){
                        if (bean.getActSummaries().size() == 0) {
                            cartAdapter.selectAll();
                        } else {
                            cartAdapter.selectACTAll();
                        }
                    }else {
                        cartAdapter.selectAll();
                    }

                    cart_shopList_linear.setVisibility(View.VISIBLE);
                    cart_shopList_none_linear.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the adapter's callbacks; the message code selects the action and obj or arg1
     * carries its data.
     */
    Handler cartHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    deleteCartItem(msg.obj.toString());
                    break;
                // obj is the cart id string for deleteCart, which shows the load dialog and posts
                // 114 on success.
                case 4:
                    String cartIds = msg.obj.toString();
                    deleteCart(cartIds);
                    break;
                // obj is the cart id and arg1 the new quantity. The server call runs in the
                // background, and the keyboard is hidden using the window's decor view token, so
                // it closes whichever view had focus.
                case 3:
                    updateShoppingCart(msg.obj.toString(), msg.arg1);
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (null != imm) {
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    }
                    break;
                // obj is the total text and arg1 the selected count; for example "25.00" with 3
                // shows 25.00 and sets the button to "去结算(3)", and the total is kept for the
                // checkout extra.
                case 0:
                    total = msg.obj.toString();
                    cart_total.setText(total);
                    chooseCount = msg.arg1;
                    cart_clearing.setText("去结算"+"("+chooseCount+")");
                    break;
                // setChecked doesn't fire the box's OnClickListener, so mirroring the adapter's
                // state here doesn't call selectAll or cancelAll again.
                case 1:
                    boolean isSelectAll = (Boolean) msg.obj;
                    cart_total_checkbox.setChecked(isSelectAll);
                    break;
                // addAttention got result "1": a logged-in member sees a success toast; otherwise
                // Login opens.
                case 132:
                    if (!SystemInfo.getInstance(getActivity()).getMemberid().equals(""))
                        TT.showShort(getActivity(), "关注成功");
                    else
                        startActivity(new Intent(getActivity(), Login.class));
                    break;
                case 133:
                    // Any result other than "1" from addAttention lands here. A logged-in member
                    // sees the server message; otherwise Login opens.
                    if (SystemInfo.getInstance(getActivity()).getMemberid().equals(""))
                        startActivity(new Intent(getActivity(), Login.class));
                    else if (msg.obj != null)
                        TT.showShort(getActivity(), msg.obj.toString());
                    break;
                // A null or "0" prtAttention means the item is not followed yet. Only a logged-in
                // member triggers addAttention, and everyone else gets a toast; the field
                // prtAttention is overwritten either way.
                case 5:

                    ShoppingCartSummary bean = (ShoppingCartSummary) msg.obj;
                    prtAttention = bean.getPrtAttention();
                    if ("0".equals(prtAttention) || null == prtAttention)
                        if (!SystemInfo.getInstance(getActivity()).getMemberid().equals(""))
                            addAttention(bean.getProductId());
                        else
                            TT.showShort(getActivity(), "关注商品失败，请先登录或注册");
                    else
                        TT.showShort(getActivity(), "已关注");
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Last selected count from case 0, used only in the checkout button label.
     */
    private int chooseCount=0;


    View.OnClickListener okDelete = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Starts Login with LOGIN_CLEARING_CODE so checkout resumes when Login returns 2, then closes
     * the dialog.
     */
    View.OnClickListener ok = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startActivityForResult(new Intent(getActivity(), Login.class), LOGIN_CLEARING_CODE);
            dismissAlertDialog();
        }
    };
    View.OnClickListener cancel = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissAlertDialog();
        }
    };

    View.OnClickListener cancelClearing = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissAlertDialog();
        }
    };

    /**
     * Shows the load dialog and posts the ids as "cartIds". On success, 114 is posted and mHandler
     * dismisses the dialog; a server refusal or a network error dismisses it here and shows a
     * toast.
     */
    private void deleteCart(final String cartIds) {
        showLoadDialog();
        StatService.onEvent(getActivity(), "10033", "10033");
        Map<String, String> params = new HashMap<String, String>();
        String url = InterfaceURL.delCart;
        params.put("cartIds", cartIds);
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if ("1".equals(response.getResult())) {
                            mHandler.sendEmptyMessage(114);
                        } else {
                            dismissLoadDialog();
                            TT.showShort(getActivity(), response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoadDialog();
                TT.showShort(getActivity(), "网络异常，请检查网络再试");
                System.out.println("fail");
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Sends the quantity as a decimal string. Neither outcome changes the UI, so the displayed
     * count is whatever the adapter already shows.
     */
    private void updateShoppingCart(final String cartId, int num) {
        StatService.onEvent(getActivity(), "10035", "10035");
        Map<String, String> params = new HashMap<String, String>();
        String url = InterfaceURL.updateCartNum;
        params.put("cartId", cartId);
        params.put("num", num + "");
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if ("1".equals(response.getResult())) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

                System.out.println("fail");
            }
        });
        addToRequestQueue(userRequest);
    }

    private void deleteCartItem(final String item) {
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * Routes clicks from the back header, the delete area, the login button, the home button and
     * the checkout button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_header_back:
               getActivity().finish();
                break;
            case R.id.home_b2c_cart_delete:
                // Nothing happens before the first list arrives. An empty id string prompts the
                // user to select items; otherwise deletion waits for the dialog's confirm button.
                if (null != cartAdapter) {
                    final String cartIds = cartAdapter.getSelectedItemIdfordelete();
                    if (!cartIds.equals("")) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("删除商品")
                                .setContentText("是否删除已选中的商品？")
                                .setConfirmText("删除")
                                .setCancelText("取消")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        deleteCart(cartIds);
                                    }
                                }).show();
                    } else {
                        TT.showShort(getActivity(), "请选择商品");
                    }
                }

                break;
            case R.id.cart_login_btn:
                Intent intent = new Intent();
                intent.setClass(getActivity(), Login.class);
                startActivityForResult(intent, LOGIN_CARTLIST_CODE);
                break;
            case R.id.cart_back_to_home:

                // Tells receivers to switch to home before ExitUtils.finishAllActivity is called.
                Intent intent_exit = new Intent("sysmain_bottom_bar_to_home");
                getActivity().sendBroadcast(intent_exit);
                ExitUtils.getInstance().finishAllActivity();
                break;
            case R.id.cart_clearing:
                // A logged-out member sees a dialog whose login button starts Login with
                // LOGIN_CLEARING_CODE, so onActivityResult can continue checkout.
                if (SystemInfo.getInstance(getActivity()).getMemberid().equals("")) {
                    CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.no_login_to_buy));
                    builder.setTitle(getResources().getString(R.string.friendly_tips));
                    builder.setPositiveButton(getResources().getString(R.string.login),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivityForResult(new Intent(getActivity(), Login.class), LOGIN_CLEARING_CODE);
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
                } else {
                    toClearing();
                }
                break;
        }
    }
    /**
     * Does nothing without an adapter. The adapter's reply is either ids, an empty string or one
     * of three error messages, and each case is told apart by exact comparison.
     */
    private void toClearing(){
        if (null != cartAdapter) {

            String cartIds = cartAdapter.getSelectedItemId();
            String selectedkind = cartAdapter.getSelectedkind();

            // the adapter returns an error message instead of ids when the selection can't be settled together
            if (cartIds.equals("拼单商品和普通商品不能同时购买哦～～～") ||
                    cartIds.equals("只能结算同一场活动商品～～～") ||
                    cartIds.equals("该订单包含电线电缆商品 请分开结算～～～")) {
                TT.showShort(getActivity(), cartIds);
            } else if (!cartIds.equals("")) {
                Intent intent = new Intent();
                intent.putExtra("cartIds", cartIds);
                intent.putExtra("total", total);

                // Any selected-kind string containing the character 1, such as "01", opens
                // ClearingFight with isCart "1"; otherwise Clearing opens with "0".
                if (selectedkind.contains("1")) {
                    intent.putExtra("isCart", "1");
                    intent.setClass(getActivity(), ClearingFight.class);
                } else {
                    intent.putExtra("isCart", "0");
                    intent.setClass(getActivity(), Clearing.class);
                }
                startActivity(intent);
            } else {
                TT.showShort(getActivity(), "请选择商品");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here cart_clearing is null, so nothing may touch it until onCreateView injects
        // again.
        ButterKnife.reset( this);
        // An answer queued for these views is dropped; onResume loads the cart again.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Only a return from checkout login with result code 2 resumes checkout. The list itself
     * reloads in onResume when the fragment shows again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LOGIN_CLEARING_CODE:
                switch (resultCode) {
                    case 2:

                        toClearing();
                        break;
                }
                break;
            case LOGIN_CARTLIST_CODE:
                break;
        }
    }

    /**
     * Posts the product id as "prtId". Result "1" posts 132 to cartHandler, and any other result
     * posts 133 with the server message. A network error only dismisses the load dialog and shows
     * no message.
     */
    private void addAttention(String id) {
        StatService.onEvent(getActivity(), "10041", "10041");
        String url = InterfaceURL.addAttention;
        Map<String, String> params = new HashMap<String, String>();
        params.put("prtId", id);

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 132;
                            msg.obj = response;
                            cartHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 133;
                            msg.obj = response.getMsg();
                            cartHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoadDialog();
            }
        });
        addToRequestQueue(userRequest);
    }

}
