// Stand-in for the online-config SDK's listener; not the real SDK.
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {

    /** The params received, or null when the update failed. */
    void onDataReceived(JSONObject data);
}
