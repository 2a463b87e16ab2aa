package com.brivorio;

/**
 * Per-SDK node-info operations; EmptyViewDelegate is the no-op one.
 */
interface NodeInfoDelegate {
}
