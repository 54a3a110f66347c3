package com.velvotia.saas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Map;
import java.util.HashMap;

/**
 * Host fix: Android hands a registered receiver the context that registered it (an Activity's receiver gets
 * the Activity, which the app's "close this page" receivers cast to Activity); Robolectric hands it the
 * sender's ContextImpl. Receivers are registered here through a wrapper that passes the registering context.
 * Also as on Android, a broadcast still queued for a receiver that has unregistered meanwhile is dropped.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ReceiverContextShadow extends ShadowContextImpl {
    private static final Map<BroadcastReceiver, BroadcastReceiver> WRAPPED = new HashMap<>();
    @RealObject private Context self;

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context outer;
        try {
            java.lang.reflect.Method m = self.getClass().getDeclaredMethod("getOuterContext");
            m.setAccessible(true);
            outer = (Context) m.invoke(self);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (receiver == null || outer == self) return super.registerReceiver(receiver, filter);
        BroadcastReceiver w = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synchronized (WRAPPED) {
                    if (WRAPPED.get(receiver) != this) return;
                }
                receiver.onReceive(outer, intent);
            }
        };
        synchronized (WRAPPED) { WRAPPED.put(receiver, w); }
        return super.registerReceiver(w, filter);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver w;
        synchronized (WRAPPED) { w = WRAPPED.remove(receiver); }
        super.unregisterReceiver(w == null ? receiver : w);
    }
}
