/*
 * Empty holder type whose only constructor takes a byte and ignores it.
 */
package com.brivorio;

/**
 * The singleton that TimeZoneHolder holds.
 */
final class SharedInstance {

    SharedInstance(byte unused) {
    }
}
