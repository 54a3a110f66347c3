/*
 * Calls View.postOnAnimation, an API 16 method, to run a task on the next animation frame.
 */
package com.king.app.m_easelib.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable){
        view.postOnAnimation(runnable);
    }

}
