/*
 * Callbacks for DNS outcomes: a channel connection to a host and port, an error status, or an
 * outgoing request.
 */
package com.brivorio;

public abstract interface DnsListener
{
  public abstract void onConnect(ChannelType channelType, String host, int port, ChannelInfo channelInfo, String refer);

  public abstract void onError(HttpStatus httpStatus);

  public abstract void onRequest(DnsRequest request);
}
