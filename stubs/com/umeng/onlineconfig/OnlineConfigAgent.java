// Stand-in for the online-config SDK and its server; not the real SDK. The server's params are
// one JSON object of string values in the file named by the system property onlineconfig.file.
package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigAgent {

    private static OnlineConfigAgent instance;

    private UmengOnlineConfigureListener listener;

    public static synchronized OnlineConfigAgent getInstance() {
        if (instance == null) {
            instance = new OnlineConfigAgent();
        }
        return instance;
    }

    /**
     * Ignored here, whereas the SDK's debug mode turns on its log output.
     */
    public void setDebugMode(boolean debug) {
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    /**
     * On the main thread's next turn: stores every param and hands them to the listener, or null
     * when the file is not set, can't be read or can't be parsed.
     */
    public void updateOnlineConfig(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                JSONObject params = fetch();
                if (params != null) {
                    SharedPreferences.Editor editor = preferences(context).edit();
                    for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        editor.putString(key, params.optString(key));
                    }
                    editor.commit();
                }
                if (listener != null) {
                    listener.onDataReceived(params);
                }
            }
        });
    }

    /**
     * The stored value of a param, "" when none was received.
     */
    public String getConfigParams(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    private static JSONObject fetch() {
        String file = System.getProperty("onlineconfig.file");
        if (file == null) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("onlineconfig", Context.MODE_PRIVATE);
    }
}
