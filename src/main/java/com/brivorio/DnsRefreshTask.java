package com.brivorio;

final class DnsRefreshTask
  implements Runnable
{
  /**
   * Cleared in finally on every exit, including the early return below.
   */
  private volatile boolean running;
  private volatile ChannelType channelType;
  final DnsManager manager;

  DnsRefreshTask(DnsManager dnsManager)
  {
    this.manager = dnsManager;
    this.running = false;
    // Defaults to SPDY until setChannelType changes it.
    this.channelType = ChannelType.SPDY;
  }

  public final void run()
  {
    try
    {
      if (this.running)
      {
        Logger.debug("DNSManager", "DNSRemote[runing....]");
        return;
      }
      DnsRequest nullRequest = new DnsRequest();
      nullRequest.setTime(TimeUtils2.format(System.currentTimeMillis()));
      nullRequest.setMode("n");
      this.running = true;
      // A channel switch adopts the new type and always sends a request, skipping the local
      // refresh.
      if (manager.currentChannelType != this.channelType)
      {
        Logger.debug("DNSManager", "currentChannleType[" + manager.currentChannelType.getName() + "]!=channelType[" + this.channelType.getName() + "]");
        manager.currentChannelType = this.channelType;
        manager.sendRequest(nullRequest);
        return;
      }
      // A successful local refresh needs no remote request.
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
      // Any failure reaches the manager as a gateway timeout.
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
