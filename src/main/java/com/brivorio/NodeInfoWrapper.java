/*
 * Holds one untyped object, fixed at construction, and returns it unchanged from getInfo.
 */
package com.brivorio;

/**
 * Wraps a platform accessibility node-info object.
 */
public final class NodeInfoWrapper {

    private final Object info;

    public NodeInfoWrapper(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }
}
