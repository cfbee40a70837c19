/*
 * Parcelable.Creator behind MeasureValueSet.CREATOR: createFromParcel hands the Parcel to
 * MeasureValueSet.fromParcel and newArray allocates a typed MeasureValueSet array.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MeasureValueSetCreator implements Parcelable.Creator {
    MeasureValueSetCreator() {
    }

    public final Object createFromParcel(Parcel in) {
        return MeasureValueSet.fromParcel(in);
    }

    public final Object[] newArray(int size) {
        return new MeasureValueSet[size];
    }
}
