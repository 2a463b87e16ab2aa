package com.brivorio;

/**
 * Details of a channel, named by NetworkClient, ResponseListener and DnsListener.
 */
public final class ChannelInfo {
}
