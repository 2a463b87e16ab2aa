/*
 * Static helpers that the ad code calls on an Activity or Context: a connectivity check, a guard
 * for showing dialogs, string and boolean reads and writes on the default SharedPreferences, an
 * installed-package check and store links. rateApp passes the app's own package to openMarket.
 */
package com.brivorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Network, dialog, preference and store helpers of the ad manager.
 */
final class AppUtils {

    static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static boolean canShowDialog(Activity activity) {
        // A finishing activity can no longer show a dialog, so it counts the same as a null one.
        return activity != null && !activity.isFinishing();
    }

    static boolean isValidContext(Activity activity) {
        return canShowDialog(activity);
    }

    static String getStringPref(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    static void putStringPref(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getStringPref right after this call already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    static void putBooleanPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra package details, since only existence matters;
            // NameNotFoundException becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static void openMarket(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    static void rateApp(Activity activity) {
        openMarket(activity, activity.getPackageName());
    }
}
