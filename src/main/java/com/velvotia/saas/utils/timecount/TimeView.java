/*
 * Counts down to a fixed end time, rewriting its text once a second from a runnable that re-posts
 * itself on the view. reStart sets the end time; detaching cancels the ticks and attaching resumes
 * them if time remains. Each tick reads the wall clock, so the shown time stays right after a
 * pause.
 */
package com.velvotia.saas.utils.timecount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** TextView counting down to zero once a second, shown as "HH:mm:ss" (with "N天" before it). */
public class TimeView extends TextView {
    private long mEnd;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Rounds up: with 1500ms left, (1500+999)/1000 gives 2, so 00:00:02 shows until each
            // second has fully passed; never below 0.
            long left = Math.max(0, (mEnd - System.currentTimeMillis() + 999) / 1000);
            // For example, 90061s gives 1 day, 01:01:01.
            long d = left / 86400, h = left / 3600 % 24, m = left / 60 % 60, s = left % 60;
            setText((d > 0 ? d + "天" : "") + String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts (again) a countdown of the given number of seconds. */
    public void reStart(long seconds) {
        // Drops any pending tick so only one chain of ticks runs.
        removeCallbacks(mTick);
        mEnd = System.currentTimeMillis() + seconds * 1000;
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnd > System.currentTimeMillis()) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }
}
