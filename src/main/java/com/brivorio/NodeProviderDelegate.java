/*
 * Argument-free callbacks that NodeProviderAdapter forwards its three provider calls to.
 */
package com.brivorio;

import java.util.List;

interface NodeProviderDelegate
{

    public abstract boolean performAction();

    public abstract List findNodeInfos();

    public abstract Object createNodeInfo();
}
