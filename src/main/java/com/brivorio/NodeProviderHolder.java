/*
 * Holds a provider object, either passed in or built by a factory that the static block picks once
 * by SDK level. The static query methods give fixed answers (null, null and false), which
 * NodeProviderHandler passes on.
 */
package com.brivorio;

import java.util.List;

public final class NodeProviderHolder
{

    public NodeProviderHolder()
    {
        // The static block has already set factory before any constructor runs; below SDK 16 this
        // provider is null.
        provider = factory.createProvider(this);
    }

    public NodeProviderHolder(Object obj)
    {
        provider = obj;
    }

    public static List getChildIds()
    {
        return null;
    }

    public static NodeInfoWrapper getRootInfo()
    {
        return null;
    }

    public static boolean isEnabled()
    {
        return false;
    }

    public final Object getProvider()
    {
        return provider;
    }

    private final Object provider;
    private static NodeProviderFactory factory;

    static 
    {
        if(android.os.Build.VERSION.SDK_INT >= 16)
            factory = new NodeProviderFactoryV16();
        else
            factory = new NodeProviderFactoryBase();
    }
}
