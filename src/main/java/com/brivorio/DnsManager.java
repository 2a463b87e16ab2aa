/*
 * Holds a host, a port and a listener, and turns each refresh into one listener call: onConnect
 * with a locally resolved address, onRequest with a DnsRequest, or onError. refresh hands the
 * channel type to the single DnsRefreshTask and runs it on the caller's thread. Every refresh on
 * one manager therefore reuses that task and returns only after it finishes.
 */
package com.brivorio;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Drives one DnsListener for a host and port: refreshes resolve the host locally or send a
 * request to the listener.
 */
public final class DnsManager {

    /**
     * Starts as SPDY; HelpersTest reads CHUNKED here after refresh(CHUNKED). volatile makes a
     * write on one thread visible to reads on others.
     */
    volatile ChannelType currentChannelType = ChannelType.SPDY;

    private final DnsListener listener;

    private final String host;

    private final int port;

    private final DnsRefreshTask refreshTask = new DnsRefreshTask(this);

    public DnsManager(DnsListener listener, String host, int port) {
        this.listener = listener;
        this.host = host;
        this.port = port;
    }

    public void refresh(ChannelType channelType) {
        refreshTask.setChannelType(channelType);
        refreshTask.run();
    }

    /**
     * Resolves the host with the local resolver; true when it reached the listener.
     */
    boolean refreshLocalHost(DnsRequest request) {
        try {
            String address = InetAddress.getByName(host).getHostAddress();
            // Passes null channel info, with the host name as the last argument next to its
            // resolved address.
            listener.onConnect(currentChannelType, address, port, null, host);
            return true;
        } catch (UnknownHostException e) {
            // An unresolvable name returns false instead of throwing, so the caller can choose
            // another route.
            return false;
        }
    }

    void sendRequest(DnsRequest request) {
        listener.onRequest(request);
    }

    void reportError(HttpStatus status) {
        listener.onError(status);
    }
}
