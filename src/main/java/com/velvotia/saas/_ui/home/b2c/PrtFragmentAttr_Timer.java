/*
 * Displays a countdown to the end of a sale activity on a product detail page and tells the host,
 * through the Handler passed in, when the sale is running and when it has ended. The constructor
 * takes the end time minus the server time from the product bean, so the countdown follows the
 * server clock rather than the device clock. onActivityCreated starts a scheduler that posts a
 * tick to vipHandler every second. Each tick runs btnStateController, which shows the remaining
 * time through changeTime and then lowers it by one second. onDestroyView resets the views and
 * shuts the scheduler down.
 */
package com.velvotia.saas._ui.home.b2c;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.fight.bean.SalesFightResultBean;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.product.productdetails.ProductDetailsResultBean;
import com.velvotia.saas.utils.FragmentHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情倒计时控制器
 */
public class PrtFragmentAttr_Timer extends RootBaseFragment implements View.OnClickListener {

    @InjectView(R.id.ll_prt_time_start_fight)
    LinearLayout ll_prt_time_start_fight;
    @InjectView(R.id.prt_timer_label)
    TextView prt_timer_label;
    @InjectView(R.id.prt_timer_day1)
    TextView prt_timer_day1;
    @InjectView(R.id.prt_timer_day2)
    TextView prt_timer_day2;
    @InjectView(R.id.prt_timer_hour1)
    TextView prt_timer_hour1;
    @InjectView(R.id.prt_timer_hour2)
    TextView prt_timer_hour2;
    @InjectView(R.id.prt_timer_minute1)
    TextView prt_timer_minute1;
    @InjectView(R.id.prt_timer_minute2)
    TextView prt_timer_minute2;
    @InjectView(R.id.prt_timer_second1)
    TextView prt_timer_second1;
    @InjectView(R.id.prt_timer_second2)
    TextView prt_timer_second2;
    @InjectView(R.id.tv_prt_time_over_fight)
    TextView tv_prt_time_over_fight;

    private FragmentHelper fh;
    private Handler mHandler;
    private ProductDetailsResultBean gdb;
    private SalesFightResultBean salesActivity;

    private long startTime;
    private long endTime;
    /**
     * Taken from gdb.getSysDate(). The deltas are offsets from this server time.
     */
    private long currentServerTime;

    private long deltaTimeStart;
    /**
     * Milliseconds left until endTime, lowered by 1000 on each tick instead of being reread from a
     * clock. Zero or more means running; negative means ended.
     */
    private long deltaTimeEnd;

    /**
     * 0 before the first tick, 1 once the running state has been reported and 2 once the ended
     * state has been reported. This lets messages 242 and 243 each reach mHandler only on a change
     * of state.
     */
    private int currentStatus = 0;

    private ScheduledExecutorService scheduledThreadPool;

    /**
     * Leaves every reference null and both deltas 0. The framework instantiates fragments through
     * a public no-argument constructor.
     */
    public PrtFragmentAttr_Timer() {
    }

    public PrtFragmentAttr_Timer(FragmentHelper fh, Handler mHandler, ProductDetailsResultBean gdb,
                                 SalesFightResultBean salesActivity) {
        this.fh = fh;
        this.mHandler = mHandler;
        this.gdb = gdb;
        this.salesActivity = salesActivity;
        // Both sale dates and the server date must be non-null here, since getTime is called on
        // each.
        startTime = salesActivity.getStartDate().getTime();
        endTime = salesActivity.getEndDate().getTime();
        currentServerTime = gdb.getSysDate().getTime();
        deltaTimeStart = startTime - currentServerTime;
        deltaTimeEnd = endTime - currentServerTime;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_detail_timer, null);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after onCreateView has injected the views, because the first tick fires at
        // once and writes to them.
        execTickHandler();
    }

    private void execTickHandler() {
        // The repeating task only posts a message and never touches views, because scheduler
        // threads are not the thread that created vipHandler, which is where the update then runs.
        scheduledThreadPool = Executors.newScheduledThreadPool(5);
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                vipHandler.sendMessage(msg);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    Handler vipHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An exception from an update is printed and swallowed inside handleMessage,
                    // and the scheduler keeps posting ticks.
                    try {
                        //倒计时更新
                        btnStateController();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void changeTime(long overTime) {
        // Splits milliseconds into days, hours, minutes and seconds, each minus the larger units.
        // For 90061000 ms: day 1, hour 25-24=1, minute 1501-1440-60=1, second
        // 90061-86400-3600-60=1, shown as 01 01 01 01.
        long _day = overTime / (24 * 60 * 60 * 1000);
        long _hour = (overTime / (60 * 60 * 1000) - _day * 24);
        long _min = ((overTime / (60 * 1000)) - _day * 24 * 60 - _hour * 60);
        long _s = (overTime / 1000 - _day * 24 * 60 * 60 - _hour * 60 * 60 - _min * 60);
        String day, hour, minute, second;
        // Padding yields two characters for any part below 100. Hours stay below 24 and minutes
        // and seconds below 60, so only the day can need more.
        if (_day < 10) {
            day = "0" + _day;
        } else {
            day = _day + "";
        }
        if (_hour < 10) {
            hour = "0" + _hour;
        } else {
            hour = _hour + "";
        }
        if (_min < 10) {
            minute = "0" + _min;
        } else {
            minute = _min + "";
        }
        if (_s < 10) {
            second = "0" + _s;
        } else {
            second = _s + "";
        }
        //天数大于99时，显示为99
        if(_day>99){
            prt_timer_day1.setText("9");
            prt_timer_day2.setText("9");
        }else{
            prt_timer_day1.setText(day.split("")[0]);
            prt_timer_day2.setText(day.split("")[1]);
        }
        prt_timer_hour1.setText(hour.split("")[0]);
        prt_timer_hour2.setText(hour.split("")[1]);
        prt_timer_minute1.setText(minute.split("")[0]);
        prt_timer_minute2.setText(minute.split("")[1]);
        prt_timer_second1.setText(second.split("")[0]);
        prt_timer_second2.setText(second.split("")[1]);
    }

    private void btnStateController() {
        // Example with 2500 ms left: ticks show 2 s, 1 s and 0 s as deltaTimeEnd falls to 1500,
        // 500 and -500, and the fourth tick takes the ended branch.
        if (deltaTimeEnd >= 0) {
            if (currentStatus != 1) {
                currentStatus = 1;
                // Sent on the first running tick only.
                mHandler.sendEmptyMessage(242);
            }
            if (prt_timer_label != null) {
                prt_timer_label.setText("距离结束时间");
            }
            changeTime(deltaTimeEnd);
            deltaTimeEnd -= 1000;
        } else if (deltaTimeEnd < 0) {
            if (currentStatus != 2) {
                currentStatus = 2;
                mHandler.sendEmptyMessage(243);
            }
            if (prt_timer_label != null) {
                prt_timer_label.setText("活动结束");
            }
            prt_timer_day1.setText("0");
            prt_timer_day2.setText("0");
            prt_timer_hour1.setText("0");
            prt_timer_hour2.setText("0");
            prt_timer_minute1.setText("0");
            prt_timer_minute2.setText("0");
            prt_timer_second1.setText("0");
            prt_timer_second2.setText("0");
            // Hides the countdown row and shows the ended text in its place.
            ll_prt_time_start_fight.setVisibility(View.GONE);
            tv_prt_time_over_fight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Stops further ticks, so vipHandler gets no new messages once reset has nulled the views.
        scheduledThreadPool.shutdown();
    }
}
