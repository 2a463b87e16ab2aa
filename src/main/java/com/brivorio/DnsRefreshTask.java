/*
 * Refreshes DNS state through the shared DnsManager as a Runnable that lets only one run proceed
 * at a time. Each run builds a request stamped with the current time in mode "n". It then either
 * switches the manager to this task's channel type and sends the request, or tries a local-host
 * refresh first and sends only if that fails.
 */
package com.brivorio;

final class DnsRefreshTask
  implements Runnable
{
  /**
   * Checked and set under the task's lock; cleared in finally only by the run that set it.
   */
  private volatile boolean running;
  private volatile ChannelType channelType;
  final DnsManager manager;

  DnsRefreshTask(DnsManager dnsManager)
  {
    this.manager = dnsManager;
    this.running = false;
    this.channelType = ChannelType.SPDY;
  }

  public final void run()
  {
    synchronized (this)
    {
      if (this.running)
      {
        Logger.debug("DNSManager", "DNSRemote[runing....]");
        return;
      }
      this.running = true;
    }
    try
    {
      DnsRequest nullRequest = new DnsRequest();
      nullRequest.setTime(TimeUtils.format(System.currentTimeMillis()));
      nullRequest.setMode("n");
      // A pending channel switch takes priority: the local refresh is skipped and the request goes
      // out on the new channel type.
      if (manager.currentChannelType != this.channelType)
      {
        Logger.debug("DNSManager", "currentChannleType[" + manager.currentChannelType.getName() + "]!=channelType[" + this.channelType.getName() + "]");
        manager.currentChannelType = this.channelType;
        manager.sendRequest(nullRequest);
        return;
      }
      if (manager.refreshLocalHost(nullRequest))
      {
        Logger.debug("DNSManager", "refreshLocalHost successfully");
        return;
      }
      manager.sendRequest(nullRequest);
      return;
    }
    catch (Throwable localThrowable)
    {
      Logger.error("DNSManager", "host Throwable", localThrowable);
      manager.reportError(HttpStatus.HTTP_GATEWAY_TIMEOUT);
      return;
    }
    finally
    {
      this.running = false;
    }

  }

  public final void setChannelType(ChannelType channelType)
  {
    this.channelType = channelType;
  }
}
