/*
 * Mutable holder of two strings, both null until set. HelpersTest sees mode n and a time in
 * yyyy-MM-dd HH:mm:ss form.
 */
package com.brivorio;

/**
 * A request for the host's address: when it was made and its mode.
 */
public final class DnsRequest {

    private String time;

    private String mode;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
