package com.app.sifa.utility;

import android.util.Log;

/**
 * Logs every uncaught exception of the app before the platform's handler deals with it as usual.
 * init() may be called from any number of screens; the handler is installed once.
 */
public class UncaughtExceptionUtil implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UncaughtException";

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private UncaughtExceptionUtil(Thread.UncaughtExceptionHandler defaultHandler) {
        mDefaultHandler = defaultHandler;
    }

    public static void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof UncaughtExceptionUtil)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionUtil(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
