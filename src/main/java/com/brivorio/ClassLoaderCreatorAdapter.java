/*
 * Adapts a ParcelableDelegate to the platform ClassLoaderCreator, so unparceling receives the
 * caller's class loader when one is supplied and null otherwise; newArray passes straight through.
 */
package com.brivorio;

import android.os.Parcel;
import android.os.Parcelable;

final class ClassLoaderCreatorAdapter
    implements Parcelable.ClassLoaderCreator
{

    public ClassLoaderCreatorAdapter(ParcelableDelegate parcelabledelegate)
    {
        delegate = parcelabledelegate;
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return delegate.createFromParcel(parcel, null);
    }

    public final Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        return delegate.createFromParcel(parcel, classloader);
    }

    public final Object[] newArray(int i)
    {
        return delegate.newArray(i);
    }

    private final ParcelableDelegate delegate;
}
