/*
 * Logs an error and its throwable at Android's error level, passing them on in Log.e's tag,
 * message, throwable order.
 */
package com.pribevel.common.log;

import android.util.Log;

public class SLLog {

    public static void e(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }
}
