/*
 * Shows a confirm/cancel dialog with a title, a flash-sale price and a struck-through market
 * price, sliding in on start and out on dismissal. The constructor stores the texts and inflates
 * the layout without attaching it; onCreate fills the text views, wires both buttons and loads the
 * in and out animations; show then attaches the view as content. Pressing the confirm button posts
 * message 250 to the caller's Handler before the exit animation starts, and either button ends in
 * cancel once that animation finishes.
 */
package com.velvotia.saas._ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.OptAnimationLoader;

/**
 * @apiNote 秒杀活动页 Ok dialog对话框
 */
public class ActivityWarnDialog extends AlertDialog  implements View.OnClickListener{
    private LayoutInflater inflater;
    private View mDialogView;
    private String title,price,yPrice;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Context ctx;
    private  Handler mHandler;
    /**
     * Handler must be non-null, since the confirm button sends to it; title and prices are only
     * shown when onCreate runs.
     */
    public ActivityWarnDialog(Context context,Handler handler,String title,String price,String yPrice) {
        super(context,R.style.custom_alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ctx = context;
        mHandler = handler;
        this.title = title;
        this.price=price;
        this.yPrice=yPrice;
        inflater = LayoutInflater.from(context);
        mDialogView = inflater.inflate(R.layout.common_activity_warn_dialog, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView)mDialogView.findViewById(R.id.act_dialog_title)).setText(title);
        ((TextView)mDialogView.findViewById(R.id.act_dialog_price)).setText("秒杀价：¥"+price);
        ((TextView)mDialogView.findViewById(R.id.act_dialog_yprice)).setText("市场价："+yPrice);
        ((TextView)mDialogView.findViewById(R.id.act_dialog_yprice)).getPaint().setFlags(((TextView)mDialogView.findViewById(R.id.act_dialog_yprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mDialogView.findViewById(R.id.act_dialog_ok).setOnClickListener(this);
        mDialogView.findViewById(R.id.act_dialog_cancel).setOnClickListener(this);
        mModalInAnim = (AnimationSet)OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet)OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // Only the exit animation has a listener; the entrance animation just plays.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view first keeps it from reappearing in its unanimated state before
                // the dialog closes.
                mDialogView.setVisibility(View.GONE);
                // Cancel is posted instead of called inside the animation callback, so the dialog
                // is closed on a later pass of the message loop.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        ActivityWarnDialog.super.cancel();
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
        // Runs on every start, so each show replays the entrance animation.
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void show() {
        super.show();
        // super.show triggers onCreate for a new dialog, so the view already carries its texts and
        // listeners when set as content here.
        setContentView(mDialogView);
        // Clearing this flag lets the window take soft keyboard input; the input mode keeps the
        // keyboard hidden at first and resizes the window when it appears.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void dismissWithAnimation(){
        mDialogView.startAnimation(mModalOutAnim);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_dialog_ok:
                // The message is sent before the exit animation, so the caller can react while the
                // dialog is still fading out.
                mHandler.sendEmptyMessage(250);
                dismissWithAnimation();
                break;
            case R.id.act_dialog_cancel:
                dismissWithAnimation();
                break;
            default:
                break;
        }
    }
}
