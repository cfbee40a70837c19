/*
 * Parcelable.Creator behind MeasureValue.CREATOR: createFromParcel hands the Parcel to
 * MeasureValue.fromParcel and newArray allocates a typed MeasureValue array.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MeasureValueCreator implements Parcelable.Creator {
    MeasureValueCreator() {
    }

    public final Object createFromParcel(Parcel in) {
        return MeasureValue.fromParcel(in);
    }

    public final Object[] newArray(int size) {
        return new MeasureValue[size];
    }
}
