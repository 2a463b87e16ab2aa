package com.brivorio;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    /**
     * Log tag.
     */
    private static final String  TAG                   = AdConfig.class.getName();

    /**
     * List of the ads to show.
     */
    public static ArrayList      activeAds             = new ArrayList();

    /**
     * List of ads parsed from the ads config.
     */
    public static ArrayList        loadedAds             = new ArrayList();

    /**
     * Dismiss the enter-ad screen after the dialog.
     */
    public static boolean        dismissAfterDialog    = false;

    /**
     * Dismiss the enter-ad screen if there is no ad to show.
     */
    public static boolean        dismissIfNone         = false;

    /**
     * Have ads been loaded? (Loading parses the JSON ads config.)
     */
    public static boolean        adsLoaded             = false;

    /**
     * Flag read from the config key "zh".
     */
    public static boolean        zhEnabled             = false;

    /**
     * Flag read from the config key "ts".
     */
    public static boolean        tsEnabled             = false;

    private static AdConfig		  instance;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * Parse the config flags, then copy the loaded ads into the active list.
     */
    public static void parseConfig(Activity activity, String configContent) {
        // An invalid context returns before anything is touched, so activeAds and both flags keep
        // their current values.
        if (!AppUtils.isValidContext(activity)) {
            return;
        }

        // Cleared before the empty check, so empty, ";" or full-width "；" content leaves activeAds
        // empty.
        AdConfig.activeAds.clear();

        if (configContent == null || configContent.equals("")
                || configContent.equals(";") || configContent.equals("；")) {
            return;
        }

        // Find the ads to show...
        ArrayList targetAds = AdConfig.activeAds;
        ArrayList globalAds = new ArrayList();
        // Works from a copy of loadedAds, so activeAds stays empty until loadAds has filled that
        // list.
        globalAds.addAll(AdConfig.loadedAds);

        try {
            JSONObject tree = new JSONObject(configContent);

            // getInt throws when "zh" is missing or not numeric; "ts" is then not read, and both
            // flags keep their previous values.
            int value = tree.getInt("zh");
            if (value == 1) {
            	AdConfig.zhEnabled = true;
            } else {
            	AdConfig.zhEnabled = false;
            }

            value = tree.getInt("ts");
            if (value == 1) {
            	AdConfig.tsEnabled = true;
            } else {
            	AdConfig.tsEnabled = false;
            }

        } catch (JSONException e) {
        }


        // Runs even when the JSON failed to parse, so after non-empty content activeAds always
        // mirrors loadedAds.
        targetAds.addAll(globalAds);

        return;
    }

    /**
     * Parse the ad contents, fill the loaded ads list and notify the handler.
     */
    public static void loadAds(Activity activity, String configContent, Handler handler) {
        // Returns without sending message 102, so the handler gets no reply for an invalid
        // context.
        if (!AppUtils.isValidContext(activity)) {
            return;
        }

        AdConfig.loadedAds.clear();

        if (configContent == null || configContent.equals("")
                || configContent.equals(";") || configContent.equals("；")) {
            // Empty content still counts as loaded and sends 102, so anyone waiting is released
            // with an empty list.
            adsLoaded = true;
            handler.sendEmptyMessage(102);
            return;
        }

        // Find the ads to show...
        ArrayList targetAds = AdConfig.loadedAds;
        ArrayList globalAds = new ArrayList();
        JSONObject jObject = null;
        JSONObject tree = null;

        try {
            tree = new JSONObject(configContent);

            // In this method "zh" drives dismissAfterDialog; parseConfig maps the same key to
            // zhEnabled.
            int value = tree.getInt("zh");
            if (value == 1) {
                AdConfig.dismissAfterDialog = true;
            } else {
                AdConfig.dismissAfterDialog = false;
            }

            // A missing "zh" or "wk" ends parsing here, before any ad entry is read, leaving
            // loadedAds empty.
            value = tree.getInt("wk");
            if (value == 1) {
                AdConfig.dismissIfNone = true;
            } else {
                AdConfig.dismissIfNone = false;
            }

            // Read up to ten ad entries (ga0..ga9).
            for (int i = 0; i < 10; i++) {
                // Only keys ga0 to ga9 are looked at; gaps are skipped and ga10 or higher is
                // ignored.
                if (tree.has("ga" + i)) {

                    // Every entry needs na, de, pk, ok and ca; a missing key throws and ends the
                    // loop, keeping the ads added before it.
                    jObject = (JSONObject)tree.get("ga" + i);

                    String name = (String)jObject.get("na");
                    String desc = (String)jObject.get("de");
                    String pack = (String)jObject.get("pk");
                    String okStr = (String)jObject.get("ok");
                    String category = (String)jObject.get("ca");

                    // ignore if app already installed.
                    if (!AppUtils.isPackageInstalled(activity, pack)) {
                        // AdItem takes the description before the name.
                        AdItem newAd = new AdItem(desc, name, pack, okStr, category);

                        // Duplicate package names are dropped, so the first entry for a package
                        // wins.
                        Iterator itADs = globalAds.iterator();
                        boolean found = false;
                        while (itADs.hasNext()) {
                            AdItem existsAd = (AdItem)itADs.next();
                            if (existsAd.packageName.equals(newAd.packageName)) {
                                found = true;
                            }
                        }

                        if (!found) {
                            globalAds.add(newAd);
                        }
                    }
                }
            }

        } catch (JSONException e) {
        }

        targetAds.addAll(globalAds);

        // Set, and 102 sent, even when parsing stopped part way.
        adsLoaded = true;

        handler.sendEmptyMessage(102);

        return;
    }

    /**
     * Clears only the loaded list and the singleton; activeAds and all flags keep their values.
     */
    public static void reset() {
        adsLoaded = false;
        AdConfig.loadedAds.clear();
        instance = null;
    }
}
