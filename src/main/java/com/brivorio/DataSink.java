package com.brivorio;

/**
 * Where received data goes, named by NetworkClient and ResponseListener.
 */
public interface DataSink {
}
