/*
 * Notified with the host and port that a name resolved to.
 */
package com.brivorio;

public abstract interface ResolveCallback
{
  public abstract void onHostResolved(String host, int port);
}
