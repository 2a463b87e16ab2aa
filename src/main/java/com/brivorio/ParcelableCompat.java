package com.brivorio;

import android.os.Parcelable;

public final class ParcelableCompat
{

    /**
     * Returns a creator that forwards to the delegate.
     */
    public static Parcelable.Creator createCreator(ParcelableDelegate parcelabledelegate)
    {
        if(android.os.Build.VERSION.SDK_INT >= 13)
            new ClassLoaderCreatorAdapter(parcelabledelegate);
        return new ParcelableCreatorAdapter(parcelabledelegate);
    }
}
