package com.brivorio;

/**
 * Per-SDK operations on a record passed as Object, so callers need no record type on older SDKs.
 */
interface AccessibilityRecordImpl
{

    public abstract Object obtain();

    public abstract void setFromIndex2(Object obj, int i);

    public abstract void setItemCount2(Object obj, int i);

    public abstract void setScrollable2(Object obj, boolean flag);

    public abstract void setToIndex2(Object obj, int i);
}
