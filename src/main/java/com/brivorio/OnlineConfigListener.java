/*
 * Reacts to each online config update for its AdManager, then reloads recommended apps from the
 * "eet" parameter when the network is up.
 */
package com.brivorio;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class OnlineConfigListener
    implements UmengOnlineConfigureListener
{

    OnlineConfigListener(AdManager admanager)
    {
        owner = admanager;
    }

    public final void onDataReceived(JSONObject jsonobject)
    {
        if(jsonobject != null)
        {
            // A received config sets "finish_rock", which showBeginAd requires, and stores the
            // "vv" parameter in prefs.
            AppUtils.putBooleanPref(owner.activity, "finish_rock", true);
            AppUtils.putStringPref(owner.activity, "vv", OnlineConfigAgent.getInstance().getConfigParams(owner.activity, "vv"));
        } else
        if(!AppUtils.getBooleanPref(owner.activity, "finish_rock", false) && owner.needShowBeginAd)
        {
            // With no data and no earlier received config, the begin ad is given up and an
            // interstitial is requested through message 5, which also checks the network.
            owner.needShowBeginAd = false;
            owner.handler.sendEmptyMessage(5);
        }
        // This runs for both outcomes, so recommended apps are loaded again on every update.
        String s = OnlineConfigAgent.getInstance().getConfigParams(owner.activity, "eet");
        if(AppUtils.isNetworkAvailable(owner.activity) && s != null && !s.equals(""))
        {
            AdConfig.getInstance();
            AdConfig.loadAds(owner.activity, s, owner.handler);
        }
    }

    final AdManager owner;
}
