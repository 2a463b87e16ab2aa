/*
 * Receives the stages of a request, keyed by a caller tag: request start, start, progress, data
 * with its sink, then finish or failure with status and cause.
 */
package com.brivorio;

import java.util.Map;

public abstract interface ResponseListener
{
  public abstract void onData(Object tag, byte[] data, DataSink sink);

  public abstract void onFailure(Object tag, long l, HttpStatus httpStatus, Map map, Throwable throwable, ChannelInfo channelInfo);

  public abstract void onFinish(Object tag, long l);

  public abstract void onProgress(Object tag, long l1, long l2, Map map);

  public abstract void onRequestStart(DnsRequest request);

  public abstract void onStart(Object tag, long l);
}
