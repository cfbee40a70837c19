/*
 * Parcelable.Creator behind DimensionSet.CREATOR: createFromParcel hands the Parcel to
 * DimensionSet.fromParcel and newArray allocates a typed DimensionSet array.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DimensionSetCreator implements Parcelable.Creator {
    DimensionSetCreator() {
    }

    public final Object createFromParcel(Parcel in) {
        return DimensionSet.fromParcel(in);
    }

    public final Object[] newArray(int size) {
        return new DimensionSet[size];
    }
}
