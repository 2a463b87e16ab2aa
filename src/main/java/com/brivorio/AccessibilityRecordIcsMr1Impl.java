/*
 * Chosen for SDK 15; it inherits every record operation unchanged from the ICS implementation.
 */
package com.brivorio;

class AccessibilityRecordIcsMr1Impl extends AccessibilityRecordIcsImpl
{

    AccessibilityRecordIcsMr1Impl()
    {
    }
}
