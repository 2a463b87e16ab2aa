/*
 * Wraps an opaque accessibility record object and forwards each setter to one implementation,
 * which the static block picks once by SDK level. obtain creates the record through that
 * implementation. Below SDK 14 the stub returns null, so the wrapper holds null and every setter
 * does nothing. Equality and hash code follow the wrapped object, and two wrappers that both hold
 * null count as equal.
 */
package com.brivorio;

public final class AccessibilityRecordCompat
{

    private AccessibilityRecordCompat(Object obj)
    {
        value = obj;
    }

    public static AccessibilityRecordCompat obtain()
    {
        return new AccessibilityRecordCompat(impl.obtain());
    }

    public final boolean equals(Object obj)
    {
        boolean flag;
        if(this == obj)
            flag = true;
        else
        if(obj == null)
            flag = false;
        else
        if(getClass() != obj.getClass())
            flag = false;
        else
        if(value == null)
            flag = ((AccessibilityRecordCompat)obj).value == null;
        else
            flag = value.equals(((AccessibilityRecordCompat)obj).value);
        return flag;
    }

    public final int hashCode()
    {
        int i;
        if(value == null)
            i = 0;
        else
            i = value.hashCode();
        return i;
    }

    public final void setItemCount(int i)
    {
        impl.setItemCount(value, i);
    }

    public final void setScrollable(boolean flag)
    {
        impl.setScrollable(value, flag);
    }

    public final void setFromIndex(int i)
    {
        impl.setFromIndex(value, i);
    }

    public final void setToIndex(int i)
    {
        impl.setToIndex(value, i);
    }

    private static AccessibilityRecordImpl impl;
    private final Object value;

    static 
    {
        // The checks run from newest to oldest so the most specific implementation wins; SDK 15
        // and 16 both end up with the ICS setters through inheritance.
        if(android.os.Build.VERSION.SDK_INT >= 16)
            impl = new AccessibilityRecordApi16Impl();
        else
        if(android.os.Build.VERSION.SDK_INT >= 15)
            impl = new AccessibilityRecordIcsMr1Impl();
        else
        if(android.os.Build.VERSION.SDK_INT >= 14)
            impl = new AccessibilityRecordIcsImpl();
        else
            impl = new AccessibilityRecordStubImpl();
    }
}
