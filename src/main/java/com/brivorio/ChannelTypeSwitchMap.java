/*
 * Builds a table from ChannelType ordinal to case number once, at class load, so code can branch
 * on channel type with an int.
 */
package com.brivorio;

final class ChannelTypeSwitchMap
{
  /**
   * Indexed by ChannelType ordinal: CHUNKED holds 1, every other type keeps 0.
   */
  static final int[] caseByOrdinal = new int[ChannelType.values().length];

  static
  {
    // If CHUNKED is absent, its entry stays 0 and the class still loads.
    try
    {
      caseByOrdinal[ChannelType.CHUNKED.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
