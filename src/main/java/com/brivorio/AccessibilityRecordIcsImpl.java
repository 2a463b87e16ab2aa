/*
 * Backs the record operations with the platform AccessibilityRecord, which exists from SDK 14.
 * obtain returns a new platform record, and each setter casts the opaque object to
 * AccessibilityRecord, so passing any other kind of object throws ClassCastException.
 */
package com.brivorio;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordIcsImpl extends AccessibilityRecordStubImpl
{

    AccessibilityRecordIcsImpl()
    {
    }

    public final Object obtain()
    {
        return AccessibilityRecord.obtain();
    }

    public final void setFromIndex(Object obj, int i)
    {
        ((AccessibilityRecord)obj).setFromIndex(i);
    }

    public final void setItemCount(Object obj, int i)
    {
        ((AccessibilityRecord)obj).setItemCount(i);
    }

    public final void setScrollable(Object obj, boolean flag)
    {
        ((AccessibilityRecord)obj).setScrollable(flag);
    }

    public final void setToIndex(Object obj, int i)
    {
        ((AccessibilityRecord)obj).setToIndex(i);
    }
}
