/*
 * Null-object NodeInfoDelegate: every query answers false, 0 or null, and every setter, addAction
 * and recycle ignore their arguments, whatever object is passed.
 */
package com.brivorio;

import android.graphics.Rect;
import android.view.View;

class EmptyViewDelegate
    implements NodeInfoDelegate
{

    EmptyViewDelegate()
    {
    }

    /**
     * Returns null rather than an empty string, so callers that use the class name have to check
     * for null.
     */
    public CharSequence getClassName(Object obj)
    {
        return null;
    }

    public void setCheckable(Object obj, boolean flag)
    {
    }

    public void setChecked(Object obj, boolean flag)
    {
    }

    public boolean isCheckable(Object obj)
    {
        return false;
    }

    public void setClickable(Object obj, boolean flag)
    {
    }

    /**
     * Stays false even right after setChecked(obj, true), since nothing is stored.
     */
    public boolean isChecked(Object obj)
    {
        return false;
    }

    public void setEnabled(Object obj, boolean flag)
    {
    }

    public boolean isClickable(Object obj)
    {
        return false;
    }

    public boolean isEnabled(Object obj)
    {
        return false;
    }

    public boolean isFocusable(Object obj)
    {
        return false;
    }

    public boolean isFocused(Object obj)
    {
        return false;
    }

    public boolean isLongClickable(Object obj)
    {
        return false;
    }

    public boolean isPassword(Object obj)
    {
        return false;
    }

    public boolean isScrollable(Object obj)
    {
        return false;
    }

    public boolean isSelected(Object obj)
    {
        return false;
    }

    public void recycle(Object obj)
    {
    }

    /**
     * Zero means no actions, and addAction never changes that.
     */
    public int getActions(Object obj)
    {
        return 0;
    }

    /**
     * Returns null instead of a copy, so code built on this delegate passes null info objects
     * along.
     */
    public Object obtain(Object obj)
    {
        return null;
    }

    public void addAction(Object obj, int i)
    {
    }

    /**
     * The passed Rect is left as it was; callers keep whatever values it held before.
     */
    public void getBoundsInParent(Object obj, Rect rect)
    {
    }

    public void addChild(Object obj, View view)
    {
    }

    public void setClassName(Object obj, CharSequence charsequence)
    {
    }

    public void setFocusable(Object obj, boolean flag)
    {
    }

    /**
     * No children, so a loop over child indices from 0 runs no iterations.
     */
    public int getChildCount(Object obj)
    {
        return 0;
    }

    public void setMovementGranularities(Object obj, int i)
    {
    }

    /**
     * Like getBoundsInParent, this leaves the caller's Rect untouched.
     */
    public void getBoundsInScreen(Object obj, Rect rect)
    {
    }

    public void setParent(Object obj, View view)
    {
    }

    public void setContentDescription(Object obj, CharSequence charsequence)
    {
    }

    public void setFocused(Object obj, boolean flag)
    {
    }

    public CharSequence getContentDescription(Object obj)
    {
        return null;
    }

    public void setBoundsInParent(Object obj, Rect rect)
    {
    }

    public void setSource(Object obj, View view)
    {
    }

    public void setPackageName(Object obj, CharSequence charsequence)
    {
    }

    public void setLongClickable(Object obj, boolean flag)
    {
    }

    public CharSequence getPackageName(Object obj)
    {
        return null;
    }

    public void setBoundsInScreen(Object obj, Rect rect)
    {
    }

    public void setPassword(Object obj, boolean flag)
    {
    }

    public CharSequence getText(Object obj)
    {
        return null;
    }

    public void setScrollable(Object obj, boolean flag)
    {
    }

    /**
     * Reports not visible, as every boolean query here reports false.
     */
    public boolean isVisibleToUser(Object obj)
    {
        return false;
    }

    public boolean isAccessibilityFocused(Object obj)
    {
        return false;
    }

    /**
     * Null, not an empty id string.
     */
    public String getViewIdResourceName(Object obj)
    {
        return null;
    }
}
