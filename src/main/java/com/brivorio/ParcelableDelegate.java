/*
 * Creation callbacks behind both creator adapters; the class loader argument may be null.
 */
package com.brivorio;

import android.os.Parcel;

public interface ParcelableDelegate
{

    Object createFromParcel(Parcel parcel, ClassLoader classloader);

    Object[] newArray(int i);
}
