/*
 * Counts started activities after registration: the count moving from 0 to 1 signals foreground,
 * moving back to 0 signals background, and the other lifecycle events are ignored.
 */
package com.velvotia.saas.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (the first activity starts) and when
 * it goes to the background (the last started activity stops).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

	public interface Listener {
		void onBecameForeground(Activity activity);

		void onBecameBackground(Activity activity);
	}

	private static ForegroundCallbacks instance;
	/**
	 * Copy-on-write, so a listener added during a notification loop does not break the iteration.
	 */
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private int started = 0;

	/**
	 * Registers once per process; later calls return the same instance, and get() stays null until
	 * init runs.
	 */
	public static ForegroundCallbacks init(Application application) {
		if (instance == null) {
			instance = new ForegroundCallbacks();
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	public static ForegroundCallbacks get() {
		return instance;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (started++ == 0) {
			for (Listener l : listeners) {
				l.onBecameForeground(activity);
			}
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Example: A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1), B stops (1
		// to 0, background). The check on started keeps the count from going below 0.
		if (started > 0 && --started == 0) {
			for (Listener l : listeners) {
				l.onBecameBackground(activity);
			}
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
