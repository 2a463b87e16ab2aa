/*
 * Adapts a ParcelableDelegate to the plain platform Creator used below SDK 13; the class loader
 * given to the delegate is always null.
 */
package com.brivorio;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreatorAdapter
    implements Parcelable.Creator
{

    public ParcelableCreatorAdapter(ParcelableDelegate parcelabledelegate)
    {
        delegate = parcelabledelegate;
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return delegate.createFromParcel(parcel, null);
    }

    public final Object[] newArray(int i)
    {
        return delegate.newArray(i);
    }

    final ParcelableDelegate delegate;
}
