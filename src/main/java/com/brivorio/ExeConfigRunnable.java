/*
 * Reads the "exe" online parameter on a worker thread that MessageHandler starts for message 104,
 * and hands any non-empty value to AdConfig.parseConfig with the owner's activity.
 */
package com.brivorio;

import com.umeng.onlineconfig.OnlineConfigAgent;

final class ExeConfigRunnable
    implements Runnable
{

    ExeConfigRunnable(MessageHandler messagehandler)
    {
        messageHandler = messagehandler;
    }

    public final void run()
    {
        String s = OnlineConfigAgent.getInstance().getConfigParams(messageHandler.owner.activity, "exe");
        if(s != null && !s.equals(""))
        {
            AdConfig.getInstance();
            AdConfig.parseConfig(messageHandler.owner.activity, s);
        }
    }

    final MessageHandler messageHandler;
}
