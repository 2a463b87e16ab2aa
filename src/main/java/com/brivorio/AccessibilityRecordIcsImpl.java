package com.brivorio;

import android.view.accessibility.AccessibilityRecord;

/**
 * Casts each value to AccessibilityRecord. Any other object throws ClassCastException.
 */
class AccessibilityRecordIcsImpl extends AccessibilityRecordStubImpl
{

    AccessibilityRecordIcsImpl()
    {
    }

    /**
     * Takes a record from the platform's obtain pool.
     */
    public final Object obtain()
    {
        return AccessibilityRecord.obtain();
    }

    public final void setFromIndex2(Object obj, int i)
    {
        ((AccessibilityRecord)obj).setFromIndex(i);
    }

    public final void setItemCount2(Object obj, int i)
    {
        ((AccessibilityRecord)obj).setItemCount(i);
    }

    public final void setScrollable2(Object obj, boolean flag)
    {
        ((AccessibilityRecord)obj).setScrollable(flag);
    }

    public final void setToIndex2(Object obj, int i)
    {
        ((AccessibilityRecord)obj).setToIndex(i);
    }
}
