package com.brivorio;

/**
 * The result of a transfer, named by NetworkClient.
 */
public final class ResultInfo {
}
