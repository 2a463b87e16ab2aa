/*
 * Holds one SharedInstance, created once when this holder class is first initialized.
 */
package com.brivorio;

/**
 * Singleton pattern.
 */
final class TimeZoneHolder {
    static final SharedInstance instance = new SharedInstance((byte) 0);
}
