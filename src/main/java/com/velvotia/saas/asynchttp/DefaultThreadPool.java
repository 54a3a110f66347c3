package com.velvotia.saas.asynchttp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool that runs the app's HttpClient requests off the main thread.
 */
public class DefaultThreadPool {
	private static final DefaultThreadPool instance = new DefaultThreadPool();
	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	public static DefaultThreadPool getInstance() {
		return instance;
	}

	public void execute(Runnable r) {
		pool.execute(r);
	}
}
