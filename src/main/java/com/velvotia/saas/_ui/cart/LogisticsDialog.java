/*
 * Shows a modal dialog that lists delivery options from the caller's list and reports the user's
 * pick. onCreate binds a LogisticsListAdapter over that list to the ListView and loads the in and
 * out animations. Tapping a row marks it checked in the adapter, sends empty message 82 to the
 * caller's Handler, and starts the exit animation. When that animation ends the view is hidden and
 * cancel is posted. The message carries no row index; the position goes only to
 * adapter.setCheckedItem.
 */
package com.velvotia.saas._ui.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.adapter.LogisticsListAdapter;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import com.orhanobut.logger.Logger;

import java.util.List;

public class LogisticsDialog extends AlertDialog implements View.OnClickListener {
    private Context ctx;
    private ListView common_clearing_logisticsListview;

    private LayoutInflater inflater;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private View mDialogView;
    private Handler mHandler;

    private LogisticsListAdapter adapter;

    /**
     * The caller's list reference, handed directly to the adapter in onCreate.
     */
    private List<DeliveryTypeBean> deliveryList;

    /**
     * Stores references and inflates the layout once; the views inside are looked up later in
     * onCreate.
     */
    public LogisticsDialog(Context context, Handler mHandler, List<DeliveryTypeBean> deliveryList) {
        super(context, R.style.custom_alert_dialog);
        // cancel() is not overridden, so back or an outside touch closes without the exit
        // animation.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.ctx = context;
        this.mHandler = mHandler;
        this.deliveryList = deliveryList;
        inflater = LayoutInflater.from(context);
        mDialogView = inflater.inflate(R.layout.common_clearing_logistics_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        common_clearing_logisticsListview = (ListView) mDialogView.findViewById(R.id.common_clearing_logisticsListview);
        adapter = new LogisticsListAdapter(ctx, deliveryList, R.layout.common_clearing_logistics_item);
        common_clearing_logisticsListview.setAdapter(adapter);

        common_clearing_logisticsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.d("position = " + position);
                // The row is marked before the message is queued, so by the time the handler runs
                // the adapter already holds the new position.
                adapter.setCheckedItem(position);
                // The what value 82 is the whole signal; no arg or obj is attached.
                mHandler.sendEmptyMessage(82);
                dismissWithAnimation();
            }
        });

        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
                R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
                R.anim.modal_out);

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
                        LogisticsDialog.super.cancel();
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
        // The in-animation plays each time the dialog starts.
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void show() {
        super.show();

        // The content view is set only after super.show has created the window; the soft-input
        // settings keep the keyboard hidden and let the window resize.
        setContentView(mDialogView);
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Only starts the animation; the dialog is cancelled by the listener when the animation ends.
     */
    private void dismissWithAnimation() {
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
