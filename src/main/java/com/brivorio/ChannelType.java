/*
 * Two channel kinds, each carrying a lowercase name that getName returns.
 */
package com.brivorio;

public enum ChannelType {
    SPDY("spdy"),
    CHUNKED("chunked");

    private final String name;

    ChannelType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
