/*
 * A single numeric measure with an optional running sum, pooled through ReusePool and carried
 * across a Parcel. fill sets value and optionally sum, add and merge accumulate another instance
 * into this one, and clean resets all three fields for reuse. add, fill and clean hold the
 * instance lock.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mtl.appmonitor.pool.Reusable;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.pnf.dex2jar0;

public class MeasureValue implements Parcelable, IMerge, Reusable {
    public static final Parcelable.Creator<MeasureValue> CREATOR = new MeasureValueCreator();
    public boolean valid;
    public Double sum;
    public double value;

    @Deprecated
    public MeasureValue() {
    }

    /**
     * Reads an int flag, then sum, then value, in the order writeToParcel writes them. A null sum
     * was written as 0.0, so it comes back as Double 0.0 rather than null. A failed read or pool
     * lookup yields null.
     */
    static MeasureValue fromParcel(Parcel in) {
        MeasureValue valueSet = null;
        try {
            boolean isNeedAggregate = in.readInt() != 0;
            Double sum = Double.valueOf(in.readDouble());
            double value = in.readDouble();
            valueSet = (MeasureValue) ReusePool.getInstance().poll(MeasureValue.class, new Object[0]);
            valueSet.valid = isNeedAggregate;
            valueSet.sum = sum;
            valueSet.value = value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return valueSet;
    }

    public final void add(MeasureValue vs) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        synchronized (this) {
            if (vs != null) {
                try {
                    // value grows on every call with a non-null vs. sum changes only when vs has
                    // one and starts from 0 if this has none: value 2 with no sum plus value 3
                    // with sum 5 gives value 5 and sum 5.
                    this.value += vs.value;
                    if (vs.sum != null) {
                        if (this.sum == null) {
                            this.sum = Double.valueOf(0.0d);
                        }
                        this.sum = Double.valueOf(this.sum.doubleValue() + vs.sum.doubleValue());
                    }
                } catch (Throwable th) {
                }
            }
        }
    }

    public void clean() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        synchronized (this) {
            this.value = 0.0d;
            this.sum = null;
            this.valid = false;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void fill(Object... args) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        synchronized (this) {
            // args[0] must be a Double value and args[1] a Double sum, which may be null.
            // Supplying a sum also clears valid, while a one-argument fill leaves sum and valid as
            // they were.
            if (args.length > 0) {
                this.value = ((Double) args[0]).doubleValue();
            }
            if (args.length > 1) {
                this.sum = (Double) args[1];
                this.valid = false;
            }
        }
    }

    public void merge(Object valueSet) {
        add((MeasureValue) valueSet);
    }

    public void writeToParcel(Parcel out, int flags) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        try {
            out.writeInt(this.valid ? 1 : 0);
            out.writeDouble(this.sum == null ? 0.0d : this.sum.doubleValue());
            out.writeDouble(this.value);
        } catch (Throwable th) {
        }
    }
}
