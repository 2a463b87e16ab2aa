/*
 * Used below SDK 16; it gives every holder a null provider.
 */
package com.brivorio;

class NodeProviderFactoryBase
    implements NodeProviderFactory
{

    NodeProviderFactoryBase()
    {
    }

    public Object createProvider(NodeProviderHolder nodeproviderholder)
    {
        return null;
    }
}
