/*
 * Keeps one lazily created MTJApplication behind a synchronized getter; the constructor is
 * private, so getInstance is the only way to create one.
 */
package com.bravavan.mmb_mtj_android_v1.mobstat;

import android.app.Application;

public class MTJApplication extends Application {

    private static MTJApplication instance = null;

    private MTJApplication() {
    }

    public static synchronized MTJApplication getInstance() {
        if (null == instance) {
            instance = new MTJApplication();
        }
        return instance;
    }
}
