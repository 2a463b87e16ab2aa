/*
 * Holds a static app name and package name as mutable public strings.
 */
package com.brivorio;

public final class AppInfo {
    public static String appName = "Demo Studio";
    public static String packageName = "com.example.wallpaper";
}
