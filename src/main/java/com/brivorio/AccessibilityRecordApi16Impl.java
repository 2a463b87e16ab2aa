/*
 * Chosen for SDK 16 and up; it adds nothing to the record operations it inherits.
 */
package com.brivorio;

final class AccessibilityRecordApi16Impl extends AccessibilityRecordIcsMr1Impl
{

    AccessibilityRecordApi16Impl()
    {
    }
}
