package com.brivorio;

import android.app.Activity;
import android.os.Handler;

import com.umeng.onlineconfig.OnlineConfigAgent;

final class ExeConfigRunnable
    implements Runnable
{

    ExeConfigRunnable(MessageHandler messagehandler)
    {
        messageHandler = messagehandler;
    }

    /**
     * Runs on its own thread. It parses only a non-null, non-empty 'exe' value and, unlike 'eet',
     * checks no network.
     */
    public final void run()
    {
        Object obj = OnlineConfigAgent.getInstance().getConfigParams(messageHandler.owner.activity, "exe");
        if(obj != null && !((String) (obj)).equals(""))
        {
            AdConfig.getInstance();
            Activity activity = messageHandler.owner.activity;
            Handler handler = messageHandler.owner.handler;
            AdConfig.parseConfig(activity, ((String) (obj)));
        }
    }

    final MessageHandler messageHandler;
}
