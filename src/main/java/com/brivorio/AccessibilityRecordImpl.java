/*
 * Contract for version-specific record access: obtain makes the opaque record, and the setters
 * write fields onto that same object.
 */
package com.brivorio;

interface AccessibilityRecordImpl
{

    public abstract Object obtain();

    public abstract void setFromIndex(Object obj, int i);

    public abstract void setItemCount(Object obj, int i);

    public abstract void setScrollable(Object obj, boolean flag);

    public abstract void setToIndex(Object obj, int i);
}
