/*
 * Shows a modal dialog where the user picks a purchase quantity for one cart line, kept between
 * salesVol (the minimum order) and amount (the stock). The constructor stores the bounds and the
 * group and child position, and inflates the layout once. onCreate wires the four buttons, adds a
 * text watcher that keeps the button states in step with the typed number, and loads the in and
 * out animations. show installs the inflated view as content. Confirming sends a what=1 Message to
 * the caller's Handler with the position in arg1/arg2 and the text in obj, then plays the exit
 * animation, and the end of that animation cancels the dialog.
 */
package com.velvotia.saas._ui.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.TT;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择购物车商品数量
 */
public class Cart_Number_Dialog extends AlertDialog implements View.OnClickListener {
    private Context ctx;
    private Button cart_num_dialog_cancel, cart_num_dialog_confirm, cart_num_dialog_plus, cart_num_dialog_reduce;
    private EditText cart_num_dialog_amount;
    private TextView cart_num_dialog_tips;

    private LayoutInflater inflater;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    /**
     * Inflated once in the constructor and reused by onCreate, show and both animations; onCreate
     * can find its children before setContentView runs in show because they already exist in this
     * tree.
     */
    private View mDialogView;
    /**
     * Caller's Handler that receives the what=1 result message sent from onClick.
     */
    private Handler numHandler;

    //传递的值
    private int groupIndex;
    /**
     * Passed back unchanged as arg1 and arg2 so the receiver knows which cart line the confirmed
     * quantity belongs to.
     */
    private int childIndex;
    //显示的总数量
    private int amount;
    //起订量
    private int salesVol;
    //当前的购买量
    private int num;

    /**
     * 创建一个选择数量的dialog
     */
    public Cart_Number_Dialog(Context context, Handler mHandler, int groupIndex, int childIndex, int salesVol, int amount, int num) {
        super(context, R.style.custom_alert_dialog);
        // cancel() is not overridden, so closing with back or an outside touch skips the exit
        // animation.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ctx = context;
        numHandler = mHandler;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.amount = amount; // 商品库存
        this.num = num;
        this.salesVol = salesVol; // 起订量
        inflater = LayoutInflater.from(context);
        mDialogView = inflater.inflate(R.layout.cart_num_dialog, null);

        AppUtil.showSoftInput(ctx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cart_num_dialog_tips = (TextView) mDialogView.findViewById(R.id.cart_num_dialog_tips);
        cart_num_dialog_confirm = (Button) mDialogView.findViewById(R.id.cart_num_dialog_confirm);
        cart_num_dialog_cancel = (Button) mDialogView.findViewById(R.id.cart_num_dialog_cancel);
        cart_num_dialog_plus = (Button) mDialogView.findViewById(R.id.cart_num_dialog_plus);
        cart_num_dialog_reduce = (Button) mDialogView.findViewById(R.id.cart_num_dialog_reduce);
        cart_num_dialog_amount = (EditText) mDialogView.findViewById(R.id.cart_num_dialog_amount);

        cart_num_dialog_confirm.setOnClickListener(this);
        cart_num_dialog_cancel.setOnClickListener(this);
        cart_num_dialog_plus.setOnClickListener(this);
        cart_num_dialog_reduce.setOnClickListener(this);
        // With salesVol 5 and amount 100 this reads "可购买数量范围:5-100".
        cart_num_dialog_tips.setText("可购买数量范围:" + salesVol + "-" + amount);
        cart_num_dialog_amount.setText(num + "");
        // Puts the caret after the first character, which is the end of the text for a one-digit
        // num such as 3.
        cart_num_dialog_amount.setSelection(1);

        cart_num_dialog_amount.setFocusable(true);
        cart_num_dialog_amount.setFocusableInTouchMode(true);
        cart_num_dialog_amount.requestFocus();

        // The toggle runs on the timer's thread 200 ms later, after the window has had time to
        // take focus; cancelling inside run ends the timer after this single task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 200);

        // Sets the initial button state from num. Because of the else-if, when num equals both
        // bounds only reduce is disabled; for example, with salesVol=1, amount=1 and num=1, plus
        // stays enabled until the watcher first runs.
        if (num <= salesVol) {
            cart_num_dialog_reduce.setEnabled(false);
        } else if (num >= amount) {
            cart_num_dialog_plus.setEnabled(false);
        }

        cart_num_dialog_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    int count = Integer.valueOf(s.toString());

                    // A value over stock triggers a toast and is replaced by amount. That setText
                    // re-enters this watcher with count == amount and takes the in-range branch,
                    // so it does not loop. For example, with amount 50, typing 75 gives "50",
                    // confirm enabled and plus disabled.
                    if (count <= amount) {
                        if (s != null && !String.valueOf(s).equals("")) {

                            int tempCount = Integer.parseInt(s.toString());
                            // Confirm is enabled only inside [salesVol, amount]; with salesVol 10
                            // and typed 3, confirm and reduce both turn off.
                            if (tempCount >= salesVol && tempCount <= amount) {
                                cart_num_dialog_confirm.setEnabled(true);
                            } else {
                                cart_num_dialog_confirm.setEnabled(false);
                            }

                            // Reduce is enabled only strictly above the minimum and plus only
                            // strictly below the stock, so the step buttons cannot move the value
                            // past either bound.
                            cart_num_dialog_reduce.setEnabled(tempCount > salesVol);
                            cart_num_dialog_plus.setEnabled(tempCount >= amount ? false : true);
                        } else {
                            cart_num_dialog_reduce.setEnabled(false);
                            cart_num_dialog_confirm.setEnabled(false);
                        }
                    } else {
                        TT.showShort(ctx, "您输入的数量太多了~~");
                        cart_num_dialog_amount.setText(String.valueOf(amount));
                    }
                }
            }
        });

        // onStart plays the in-animation and dismissWithAnimation plays the out-animation.
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);

        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        Cart_Number_Dialog.super.cancel();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays each time the dialog starts.
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void show() {
        super.show();
        // The content view is set only after super.show has created the window. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the window work with the input method so the EditText can
        // raise the keyboard, and ADJUST_RESIZE shrinks the window to make room for it.
        setContentView(mDialogView);
        this.getWindow().clearFlags(
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Looks up the confirm button inside the same mDialogView that is now the content, and
        // sets this listener on it again.
        cart_num_dialog_confirm = (Button) findViewById(R.id.cart_num_dialog_confirm);
        cart_num_dialog_confirm.setOnClickListener(this);
    }

    /**
     * Only starts the animation; the dialog is cancelled by the listener when the animation ends.
     */
    private void dismissWithAnimation() {
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        Message msg;
        switch (v.getId()) {
            case R.id.cart_num_dialog_cancel:
                dismissWithAnimation();
                // peekDecorView returns null if the window has no decor yet, so the keyboard is
                // hidden only when there is a window token to use.
                View view = this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.cart_num_dialog_confirm:
                // Checks only the empty case and the minimum here; the upper bound is already held
                // by the watcher's clamp. For example, groupIndex 2, childIndex 0 and text "6"
                // send what=1, arg1=2, arg2=0 and obj "6" as a String that the receiver must
                // parse.
                if (TextUtils.isEmpty(cart_num_dialog_amount.getText())) {
                    TT.showShort(ctx, "数量不能为空~~");
                } else if (Integer.valueOf(cart_num_dialog_amount.getText().toString()) < salesVol) {
                    TT.showShort(ctx, "数量太少啦~~");
                } else {
                    msg = new Message();
                    msg.what = 1;
                    msg.arg1 = groupIndex;
                    msg.arg2 = childIndex;
                    msg.obj = cart_num_dialog_amount.getText().toString();
                    numHandler.sendMessage(msg);
                    dismissWithAnimation();

                    view = this.getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                break;
            case R.id.cart_num_dialog_plus:
                if (TextUtils.isEmpty(cart_num_dialog_amount.getText())) {
                    TT.showShort(ctx, "数量不能为空~~");
                    break;
                }
                // Going from "4" to "5" fires the watcher, which updates the buttons and clamps
                // anything above amount.
                int tempPlus = Integer.parseInt(cart_num_dialog_amount.getText().toString());
                tempPlus++;
                cart_num_dialog_amount.setText(tempPlus + "");
                break;
            case R.id.cart_num_dialog_reduce:
                if (TextUtils.isEmpty(cart_num_dialog_amount.getText())) {
                    TT.showShort(ctx, "数量不能为空~~");
                    break;
                }
                // With salesVol 5, going from "6" to "5" makes the watcher disable reduce, so the
                // value cannot be stepped below the minimum.
                int tempReduce = Integer.parseInt(cart_num_dialog_amount.getText().toString());
                tempReduce--;
                cart_num_dialog_amount.setText(tempReduce + "");
                break;
        }
    }


}
