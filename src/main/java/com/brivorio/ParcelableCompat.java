package com.brivorio;

import android.os.Parcelable;

public final class ParcelableCompat
{

    /**
     * Returns a creator that forwards to the delegate; from SDK 13 on it passes the caller's class
     * loader through.
     */
    public static Parcelable.Creator createCreator(ParcelableDelegate parcelabledelegate)
    {
        if(android.os.Build.VERSION.SDK_INT >= 13)
            return new ClassLoaderCreatorAdapter(parcelabledelegate);
        return new ParcelableCreatorAdapter(parcelabledelegate);
    }
}
