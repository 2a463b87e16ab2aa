package com.brivorio;

/**
 * Used below SDK 14: obtain returns null and every setter ignores its arguments.
 */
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

    public void setFromIndex2(Object obj, int i)
    {
    }

    public void setItemCount2(Object obj, int i)
    {
    }

    public void setScrollable2(Object obj, boolean flag)
    {
    }

    public void setToIndex2(Object obj, int i)
    {
    }
}
