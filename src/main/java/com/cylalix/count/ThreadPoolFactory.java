/*
 * The analytics SDK's background executor. InterfaceException hands its upload runnable here, and
 * may hand the same runnable again while one run is still draining the queue; one worker thread
 * runs them one after another, so two runs never work through the shared queue at once.
 */
package com.cylalix.count;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {

	private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

	public static void execute(Runnable runnable) {
		if (runnable != null) {
			sExecutor.execute(runnable);
		}
	}
}
