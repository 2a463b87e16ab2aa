/*
 * Declares no members, so it holds no state and no behavior.
 */
package com.brivorio;

final class UtilHolder
{
}
