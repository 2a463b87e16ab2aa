/*
 * Transport contract: start and stop its lifecycle, connect with headers and a timeout reporting
 * to a ResponseListener, send data with host-resolution callbacks, and expose result info.
 */
package com.brivorio;

import android.content.Context;

import java.util.Map;

public abstract interface NetworkClient
{
  public abstract void close();

  public abstract ResultInfo getResultInfo();

  public abstract long getTimeout();

	int sendData(String url, byte[] data, ResolveCallback callback, DataSink sink);

  public abstract void start();

  public abstract void stop();

	void connect(Object tag, Context ctx, String method, Map _headers, long timeout, ResponseListener l, ChannelInfo info, String refer);

}
