/*
 * Shows an add-to-cart popup where the user sets a purchase quantity for one product SKU and
 * submits it. The constructor inflates the layout and fills the quantity with the minimum order
 * count. It then asks CartPresenter for the SKU's stock, and the presenter answers through the
 * CartView callbacks, with getSalesAttributeSuccess storing the stock in prtAmount. Typed edits
 * and the submit button check the quantity text with judgeBuyCount against prtAmount and salesVol,
 * and the plus and minus icons reach it through the text watcher. A successful addCart shows the
 * server message and closes the popup, and both fail callbacks close it too.
 */
package com.velvotia.saas.ui.product.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;
import com.velvotia.saas.ui.product.presenter.CartPresenter;
import com.velvotia.saas.ui.product.view.CartView;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.dialog.MProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加到购物车popupwindow
 */
public class PopupAddCart extends PopupWindow implements CartView, View.OnClickListener {
    /**
     * The hosting Activity; it is used for the inflater, the keyboard service,
     * messages and runOnUiThread.
     */
    private Activity context;
    private View contentView;
    private EditText mBuyNumEdt;
    private Button mAddCartBtn;
    private ImageView mCloseIv, mCartAddIv, mCartReduceIv;
    private TextView mStockTv, mSoldNumTv;
    private RelativeLayout linearlayout_popup;
    private CartPresenter cartPresenter;
    private String skuId;//skuId用于用户选择不同销售属性获取数据
    private String shopId, prtId;
    private MProgressDialog mLoadingDialog;
    /**
     * Stock count from the inventory response. It stays 0 until getSalesAttributeSuccess runs, so
     * until then judgeBuyCount reports insufficient stock and rejects every quantity.
     */
    private long prtAmount;//商品库存
    private LinearLayout cart_middle_layout;
    /**
     * Minimum order quantity. It is the initial quantity text and the lower bound that
     * judgeBuyCount enforces.
     */
    private int salesVol;//最低起订量

    public PopupAddCart(Activity context, final int salesVol,
                        String prtId, String salesActId, String skuId, String shopId) {
        this.context = context;
        this.shopId = shopId;
        this.skuId = skuId;
        this.prtId = prtId;
        this.salesVol = salesVol;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_add_to_cart, null);

        mBuyNumEdt = (EditText) contentView.findViewById(R.id.cart_buy_num_edt);
        mStockTv = (TextView) contentView.findViewById(R.id.product_stock_num);
        mSoldNumTv = (TextView) contentView.findViewById(R.id.product_sold_num);
        mAddCartBtn = (Button) contentView.findViewById(R.id.cart_add_btn);
        mCloseIv = (ImageView) contentView.findViewById(R.id.cart_close);
        mCartReduceIv = (ImageView) contentView.findViewById(R.id.cart_reduce_iv);
        mCartAddIv = (ImageView) contentView.findViewById(R.id.cart_add_iv);
        linearlayout_popup = (RelativeLayout) contentView.findViewById(R.id.linearlayout_popup);
        cart_middle_layout = (LinearLayout) contentView.findViewById(R.id.cart_middle_layout);

        mCloseIv.setOnClickListener(this);
        mCartReduceIv.setOnClickListener(this);
        mCartAddIv.setOnClickListener(this);
        mAddCartBtn.setOnClickListener(this);
        //1、设置销量
        mSoldNumTv.setText("≥"+salesVol);
        //2、设置商品购买数量
        mBuyNumEdt.setText(String.valueOf(salesVol));
        // 设置光标默认在最后
        mBuyNumEdt.setSelection(mBuyNumEdt.getText().toString().length());
        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.update();

        // 设置加载ProgressDialog
        mLoadingDialog = new MProgressDialog(context);
        cartPresenter = new CartPresenter(context, this);
        // Starts the stock lookup. The result arrives later through getSalesAttributeSuccess or
        // getSalesAttributeFail, so prtAmount is not yet set when the constructor returns.
        cartPresenter.getSalesAttribute(prtId, "", salesActId, skuId);

        mBuyNumEdt.setFocusable(true);
        mBuyNumEdt.setFocusableInTouchMode(true);
        mBuyNumEdt.requestFocus();
        //打开软件盘
        final Timer timer = new Timer();
        // Forces the keyboard open once, 200 ms after construction, from the Timer's own thread.
        // Cancelling the timer inside the task ends that thread after the single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 200);
        mBuyNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates every edit. Because judgeBuyCount may call setText, this watcher runs
                // again with the replaced value: with salesVol 5 and stock 20, typing 0 becomes 5
                // and typing 30 becomes 20, and the second pass accepts the new text. An empty box
                // only warns and stays empty.
                String temp_value = s.toString();
                if (temp_value.isEmpty()) {
                    TT.showShort(context, "请填写选购数量！");
                } else {
                    judgeBuyCount(temp_value,salesVol);
                    mBuyNumEdt.setSelection(mBuyNumEdt.getText().toString()
                            .length());
                }
            }
        });
        mBuyNumEdt.setOnKeyListener(new View.OnKeyListener() {
            boolean isconsume=false;
            // Consumes only an Enter key-down, which hides the keyboard and refills an empty box
            // with 1. Every other key returns false, so the EditText handles it normally.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
                    isconsume=true;
                    // 关闭软键盘
                    AppUtil.closeSoftInput(context);
                    String mCount=mBuyNumEdt.getText().toString();
                    if(mCount.isEmpty()){
                        mBuyNumEdt.setText("1");
                    }
                }else{
                    isconsume=false;
                }
                return isconsume;
            }
        });

    }

    /**
     * Called once the stock is known. Zero stock disables the submit button and both quantity
     * icons, and any other value enables them.
     */
    private void judgeStockNum(long prtAmount) {
        if (prtAmount == 0) {
            TT.showShort(context , context.getString(R.string
                    .goods_stock_is_not_enough));
            mAddCartBtn.setEnabled(false);
            mCartReduceIv.setEnabled(false);
            mCartAddIv.setEnabled(false);
        } else {
            mAddCartBtn.setEnabled(true);
            mCartReduceIv.setEnabled(true);
            mCartAddIv.setEnabled(true);
        }
    }


    @Override
    public void onClick(View view) {
        // Reads the quantity before the switch for every click, counting empty text as 0, so the
        // plus icon turns an empty box into 1.
        String num_temp = mBuyNumEdt.getText().toString().trim();
        if (num_temp.isEmpty()) {
            num_temp = "0";
        }
        int buy_num = Integer.valueOf(num_temp);
        switch (view.getId()) {
            case R.id.cart_close://关闭
                // Hides the keyboard only when the Activity already has a decor view, since
                // peekDecorView does not create one.
                View v = context.getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager inputmanger = (InputMethodManager)
                            context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                this.dismiss();
                break;
            case R.id.cart_reduce_iv://减数量
                // Stops at 0. Reaching 0 sends the text through the watcher, which puts salesVol
                // back when prtAmount is nonzero.
                if (buy_num > 0){
                    buy_num--;
                    mBuyNumEdt.setText(String.valueOf(buy_num));
                    mBuyNumEdt.setSelection(mBuyNumEdt.getText().toString().length());
                }
                break;
            case R.id.cart_add_iv://加数量
                // Has no upper bound here, so a value above prtAmount is clamped by the watcher.
                // For example, with 20 in stock and 20 shown, pressing plus gives 21 and the
                // watcher sets 20 again.
                buy_num = buy_num + 1;
                mBuyNumEdt.setText(String.valueOf(buy_num));
                mBuyNumEdt.setSelection(mBuyNumEdt.getText().toString().length());
                break;
            case R.id.cart_add_btn://添加到购物车
                String temp_count = mBuyNumEdt.getText().toString();
                if (temp_count.isEmpty()) {
                    TT.showLong(context, "请添加商品数量");
                } else {
                    // Calls the presenter only when judgeBuyCount accepts the text, and sends the
                    // count as the raw string from the box.
                    boolean flag = judgeBuyCount(temp_count,salesVol);
                    if (flag) {
                        cartPresenter.addCart(shopId, prtId, skuId, temp_count);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns true only when stock is nonzero and salesVol ≤ count ≤ prtAmount. The checks run in
     * order: zero stock warns, a count of 0 warns and rewrites the text to salesVol, a count above
     * stock rewrites it to prtAmount, and a count below salesVol only warns. The rewrite branches
     * return false even when the new text is valid, so the watcher's second pass judges it.
     * Example with salesVol 5 and stock 20: 3 warns and 8 passes.
     */
    private boolean judgeBuyCount(String count,int salesVol) {
        boolean flag = false;
        int temp = Integer.valueOf(count);
        if (prtAmount == 0) {
            TT.showShort(context , context.getString(R.string.goods_stock_is_not_enough));
        } else if (temp == 0) {
            TT.showShort(context,"该商品"+salesVol + "件起售");
            mBuyNumEdt.setText(String.valueOf(salesVol));
        } else if (temp > prtAmount) {
            mBuyNumEdt.setText(String.valueOf(prtAmount));
        } else {
            if (temp < salesVol) {
                TT.showShort(context, "该商品" + salesVol + "件起售");
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showCartPopup(View parent) {
        // Toggles the popup: shows it below parent when hidden, and dismisses it when already
        // visible.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void timeOut() {
        TT.showShort(context , "连接接口超时，请稍后再试!");
    }

    @Override
    public void showProgress() {
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void getSalesAttributeSuccess(
            ProductDetailsGetInventoryResultBean resultBean) {
        // Stores the stock before judgeStockNum runs, so later quantity checks use it.
        prtAmount = resultBean.getSkuItem().getPrtAmount();
        mStockTv.setText(String.valueOf(prtAmount));
        judgeStockNum(prtAmount);
    }

    @Override
    public void getSalesAttributeFail() {
        TT.showShort(context, "销售属性获取失败，请稍后再试!");
        PopupAddCart.this.dismiss();
    }

    @Override
    public void addCartSuccess(final BaseBean baseBean) {
        // Posts the toast and the dismiss to the Activity's UI thread, so they run there whichever
        // thread the presenter calls this from.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TT.showShort(context,baseBean.getMsg());
                PopupAddCart.this.dismiss();
            }
        });
    }

    @Override
    public void addCartFail() {
        TT.showShort(context, "加入购物车失败，请稍后再试!");
        PopupAddCart.this.dismiss();
    }
}
