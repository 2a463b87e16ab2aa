/*
 * The one status a DnsListener's onError receives, as HelpersTest shows.
 */
package com.brivorio;

public enum HttpStatus {
    HTTP_GATEWAY_TIMEOUT
}
