/*
 * Fallback for SDK levels below 14: obtain yields null and every setter ignores its arguments, so
 * wrappers built on it do nothing.
 */
package com.brivorio;

class AccessibilityRecordStubImpl
    implements AccessibilityRecordImpl
{

    AccessibilityRecordStubImpl()
    {
    }

    public Object obtain()
    {
        return null;
    }

    public void setFromIndex(Object obj, int i)
    {
    }

    public void setItemCount(Object obj, int i)
    {
    }

    public void setScrollable(Object obj, boolean flag)
    {
    }

    public void setToIndex(Object obj, int i)
    {
    }
}
