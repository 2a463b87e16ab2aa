/*
 * Used from SDK 16; it wraps the holder in a NodeProviderHandler behind a platform
 * NodeProviderAdapter.
 */
package com.brivorio;

final class NodeProviderFactoryV16 extends NodeProviderFactoryBase
{

    NodeProviderFactoryV16()
    {
    }

    public final Object createProvider(NodeProviderHolder nodeproviderholder)
    {
        return new NodeProviderAdapter(new NodeProviderHandler(this, nodeproviderholder));
    }
}
