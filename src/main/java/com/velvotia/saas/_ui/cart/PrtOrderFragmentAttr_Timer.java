/*
 * Shows a countdown to the earliest end time among a list of cart summaries, split into two-digit
 * day, hour, minute and second fields. The constructor works out the milliseconds left for each
 * bean and keeps the smallest. Once the activity is created, a scheduled executor posts a message
 * every second to vipHandler, which runs btnStateController. That method shows the remainder and
 * subtracts 1000 while it is non-negative, and shows zeros after that. It reports each status
 * change once to the caller's handler, and onDestroyView unbinds the views and stops the executor.
 */
package com.velvotia.saas._ui.cart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.order.CartSummaryBean;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.FragmentHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PrtOrderFragmentAttr_Timer extends RootBaseFragment implements View.OnClickListener {

    @InjectView(R.id.prt_timer_label_fight)
    TextView prt_timer_label;
    @InjectView(R.id.prt_timer_day1_fight)
    TextView prt_timer_day1;
    @InjectView(R.id.prt_timer_day2_fight)
    TextView prt_timer_day2;

    @InjectView(R.id.prt_timer_hour1_fight)
    TextView prt_timer_hour1;
    @InjectView(R.id.prt_timer_hour2_fight)
    TextView prt_timer_hour2;

    @InjectView(R.id.prt_timer_minute1_fight)
    TextView prt_timer_minute1;
    @InjectView(R.id.prt_timer_minute2_fight)
    TextView prt_timer_minute2;

    @InjectView(R.id.prt_timer_second1_fight)
    TextView prt_timer_second1;
    @InjectView(R.id.prt_timer_second2_fight)
    TextView prt_timer_second2;

    /**
     * Handler supplied by the caller; it receives 242 when counting starts and 243 when the
     * countdown ends.
     */
    private Handler mHandler;
    private FragmentHelper fh;//当前的fragment帮助类
    private List<CartSummaryBean> cartSummaryBeanList;
    /**
     * endTime, currentServerTime and deltaTimeEnd stay index-aligned, because a bean whose times
     * fail to parse adds to none of them.
     */
    private List<Long> endTime;
    private List<Long> currentServerTime;//当前的服务器时间
    private List<Long> deltaTimeEnd;
    /**
     * Milliseconds left on screen; each tick lowers it by 1000 rather than re-reading a clock.
     */
    private long min_deltaTimeEnd;//最小的倒计时
    private ScheduledExecutorService scheduledThreadPool;


    /* 当前的行为状态*/
    private int currentStatus = 0;

    public PrtOrderFragmentAttr_Timer() {
    }

    /**
     * Needs at least one bean whose end and server times both parse, because the minimum search
     * starts from deltaTimeEnd.get(0). An end of 12:00:10 against a server time of 12:00:00 gives
     * 10000 ms, and with deltas 10000 and 4000 the countdown starts at 4000.
     */
    public PrtOrderFragmentAttr_Timer(
            FragmentHelper fh, Handler mHandler, List<CartSummaryBean> cartSummaryBeanList) {
        this.fh = fh;
        this.mHandler = mHandler;
        this.cartSummaryBeanList = cartSummaryBeanList;
        this.endTime = new ArrayList<Long>();
        this.currentServerTime = new ArrayList<Long>();
        this.deltaTimeEnd = new ArrayList<Long>();
        for (int i = 0; i < cartSummaryBeanList.size(); i++) {
            try {
                long end = DateUtil.parseDatetime(cartSummaryBeanList.get(i).getEndTime()).getTime();
                long server = DateUtil.parseDatetime(cartSummaryBeanList.get(i).getServerTime()).getTime();
                endTime.add(end);
                currentServerTime.add(server);
                deltaTimeEnd.add(end - server);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
       /* 计算最小的时间差 */
        min_deltaTimeEnd = deltaTimeEnd.get(0);
        for (int j = 0; j < deltaTimeEnd.size(); j++) {
            min_deltaTimeEnd = min_deltaTimeEnd < deltaTimeEnd.get(j) ? min_deltaTimeEnd : deltaTimeEnd.get(j);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.product_order_timer, null);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Ticks start only here, after onCreateView has bound the views, because the first tick
        // runs at once.
        super.onActivityCreated(savedInstanceState);
        /* 执行秒杀tick*/
        execTickHandler();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }

    }


    /**
     * Each unit is what is left after removing the larger ones. For 90061000 ms that gives d = 1,
     * h = 25 - 24 = 1, m = 1501 - 1500 = 1 and s = 90061 - 90060 = 1, shown as 01 01 01 01. Hours
     * stay below 24 and minutes and seconds below 60, so padding gives two characters.
     */
    private void changeTime(long time_long) {
        long d = time_long / (1000 * 60 * 60 * 24);
        long h = (time_long / (1000 * 60 * 60)) - (d * 24);
        long m = (time_long / (1000 * 60)) - ((d * 24 * 60) + (h * 60));
        long s = (time_long / (1000)) - ((d * 24 * 60 * 60) + (h * 60 * 60) + (m * 60));

        String _d = "";
        String _h = "";
        String _m = "";
        String _s = "";
        if (d < 10)
            _d = "0" + d;
        else
            _d = d + "";

        if (h < 10)
            _h = "0" + h;
        else
            _h = h + "";

        if (m < 10)
            _m = "0" + m;
        else
            _m = m + "";

        if (s < 10)
            _s = "0" + s;
        else
            _s = s + "";


        // 100 days or more is shown as 99.
        if (d >= 100) {
            prt_timer_day1.setText("9");
            prt_timer_day2.setText("9");
        } else {
            // Each padded string is split into characters, and indices 1 and 2 are written as the
            // tens and units digits.
            prt_timer_day1.setText(_d.split("")[1]);
            prt_timer_day2.setText(_d.split("")[2]);
        }

        prt_timer_hour1.setText(_h.split("")[1]);
        prt_timer_hour2.setText(_h.split("")[2]);

        prt_timer_minute1.setText(_m.split("")[1]);
        prt_timer_minute2.setText(_m.split("")[2]);

        prt_timer_second1.setText(_s.split("")[1]);
        prt_timer_second2.setText(_s.split("")[2]);
    }


    /**
     * currentStatus starts at 0, so the first tick always notifies the caller. With 1500 ms left
     * the seconds show 01, then 00 with 500 left, and at -500 the ended state takes over.
     */
    private void btnStateController() {
        if (min_deltaTimeEnd >= 0) {
      /* 秒杀状态开始 */
            if (currentStatus != 1) {
                currentStatus = 1;
                mHandler.sendEmptyMessage(242);
            }

            if (prt_timer_label != null) {
                prt_timer_label.setText("距离结束时间");
            }
            changeTime(min_deltaTimeEnd);
            min_deltaTimeEnd = min_deltaTimeEnd - 1000;
        } else if (min_deltaTimeEnd < 0) {
      /* 秒杀结束 */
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
        }


    }

    /**
     * It is built on the thread that creates the fragment, so ticks run there. The prt_timer_day1
     * check drops ticks that arrive after reset has cleared the views.
     */
    Handler vipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (prt_timer_day1 != null) {
                        btnStateController();
                    }
                    break;
            }
        }
    };


    /* 定时器 tick */
    private void execTickHandler() {
        // The first run has no delay and the rest follow every second at a fixed rate. Each run
        // only posts message 1 and leaves all view work to vipHandler.
        scheduledThreadPool = Executors.newScheduledThreadPool(5);
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() { // 每秒向 vipHandler 发送一次 tick 消息
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                vipHandler.sendMessage(msg);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // shutdown stops further runs, but a message already queued can still arrive, and
        // vipHandler's null check skips it.
        scheduledThreadPool.shutdown();
    }
}
