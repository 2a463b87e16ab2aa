/*
 * Answers the adapter's provider calls by querying the NodeProviderHolder methods, and unwraps
 * child info wrappers into their raw objects.
 */
package com.brivorio;

import java.util.ArrayList;
import java.util.List;

final class NodeProviderHandler
    implements NodeProviderDelegate
{

    NodeProviderHandler(NodeProviderFactoryV16 nodeproviderfactoryv16, NodeProviderHolder nodeproviderholder)
    {
        factory = nodeproviderfactoryv16;
        host = nodeproviderholder;
    }

    public final Object createNodeInfo()
    {
        // The root info is fetched and discarded, and null is returned in every case.
        host.getRootInfo();
        return null;
    }

    public final List findNodeInfos()
    {
        List list = host.getChildIds();
        ArrayList arraylist = new ArrayList();
        // A holder with no list answers no nodes.
        int i = list == null ? 0 : list.size();
        for(int j = 0; j < i; j++)
            arraylist.add(((NodeInfoWrapper)list.get(j)).getInfo());

        return arraylist;
    }

    public final boolean performAction()
    {
        // The action result is simply the holder's isEnabled value, currently false.
        return host.isEnabled();
    }

    final NodeProviderFactoryV16 factory;
    final NodeProviderHolder host;
}
