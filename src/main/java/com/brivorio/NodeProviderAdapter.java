/*
 * Exposes a NodeProviderDelegate as a platform AccessibilityNodeProvider and forwards each
 * provider call without its arguments.
 */
package com.brivorio;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class NodeProviderAdapter extends AccessibilityNodeProvider
{

    NodeProviderAdapter(NodeProviderDelegate nodeproviderdelegate)
    {
        delegate = nodeproviderdelegate;
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i)
    {
        // The delegate's result is discarded, and null is returned for every virtual view id.
        delegate.createNodeInfo();
        return null;
    }

    public final List findAccessibilityNodeInfosByText(String s, int i)
    {
        // The search text and view id are not passed on, so the answer cannot depend on the query.
        return delegate.findNodeInfos();
    }

    public final boolean performAction(int i, int j, Bundle bundle)
    {
        // The view id, action and arguments are dropped; the delegate alone decides the result.
        return delegate.performAction();
    }

    final NodeProviderDelegate delegate;
}
