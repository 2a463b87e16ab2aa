/*
 * Dispatches numbered messages to actions of the owning AdManager on this handler's looper, and
 * drops every message once the owner's activity is finishing.
 */
package com.brivorio;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

    MessageHandler(AdManager admanager)
    {
        owner = admanager;
    }

    public final void handleMessage(Message message)
    {
        if(!owner.activity.isFinishing())
            switch(message.what)
            {
            default:
                break;

            case 0:
                owner.showBeginAd();
                break;

            case 1:
                // arg1 equal to 1 picks going home as the exit fallback; any other value finishes
                // the activity.
                AdManager.showExitDialog(owner, message.arg1 == 1);
                break;

            case 2:
                AppUtils.rateApp(owner.activity);
                break;

            case 5:
                if(AppUtils.isNetworkAvailable(owner.activity))
                    owner.showInterstitial();
                break;

            case 101:
                AdManager.showRecommendDialog(owner);
                break;

            case 102:
                // Message 102 queues 0 (begin ad) and then 104 (config parse), which are handled
                // later in that order.
                sendEmptyMessage(0);
                sendEmptyMessage(104);
                break;

            case 104:
                (new Thread(new ExeConfigRunnable(this))).start();
                break;
            }
    }

    final AdManager owner;
}
