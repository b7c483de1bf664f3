/*
 * Runs Runnables either on the main thread, through a lazily created Handler, or on a fixed-size
 * pool of named worker threads. It also offers static helpers that detect the main thread and read
 * the clock in seconds. runInBackground hands work to the pool only when asked to or when called
 * from the main thread; otherwise it runs the task inline on the caller's thread.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Background Helper class
 */
public class BackgroundTasksHelper {

    private static final String TAG = BackgroundTasksHelper.class.getSimpleName();

    private final ExecutorService executor;
    private Handler handler;
    /**
     * Only touched inside the thread factory, so worker names count up from 0: a base name of
     * "net" gives "net.0", "net.1", and so on.
     */
    private int threadCounter = 0;

    public BackgroundTasksHelper(int initialSize, String baseName) {
        executor = Executors.newFixedThreadPool(initialSize, runnable -> {
            Thread thread = new Thread(runnable);
            thread.setName(baseName + "." + threadCounter);
            threadCounter++;
            return thread;
        });
    }

    public void stop() {
        executor.shutdownNow();
    }


    /**
     * Method runs task on UI thread
     */
    public void runOnUI(final Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }

    /**
     * Method runs task in background (if needed in new thread)
     */
    public void runInBackground(final Runnable task, boolean useNewThread) {
        // Queued when called from the main thread or with useNewThread; once stop() has run,
        // execute rejects the task and the exception is logged rather than thrown.
        if (useNewThread || isMain()) {
            try {
                executor.execute(task);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            task.run();
        }
    }

    public void runInBackground(Runnable task) {
        runInBackground(task, false);
    }

    public static boolean isMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Truncates milliseconds since the epoch to whole seconds, e.g. 5999 ms gives 5.
     */
    public static long getTime() {
        return TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
    }
}
