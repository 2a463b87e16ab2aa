/*
 * Thin static wrappers over android.util.Log for debug and error entries under a given tag.
 */
package com.brivorio;

import android.util.Log;

final class Logger {

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
