/*
 * Builds the opaque provider object kept by a NodeProviderHolder; implementations may return null.
 */
package com.brivorio;

interface NodeProviderFactory
{

    public abstract Object createProvider(NodeProviderHolder nodeproviderholder);
}
