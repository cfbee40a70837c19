/*
 * Holds an ordered list of Constraint entries that a MeasureValueSet is checked against, and
 * carries that list across a Parcel. Callers build a set with create() and chained addValue calls.
 * matches then requires each constraint's name to be present among the measures and its own
 * matches test to pass on that measure. CREATOR sends unparcelling through fromParcel, which reads
 * back the Parcelable array that writeToParcel writes.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public class DimensionSet implements Parcelable {
    public static final Parcelable.Creator<DimensionSet> CREATOR = new DimensionSetCreator();
    /**
     * Starts with capacity 3; addValue keeps out entries that Constraint.equals reports as already
     * present.
     */
    public List<Constraint> dimensionValues;

    private DimensionSet() {
        this.dimensionValues = new ArrayList(3);
    }

    public static DimensionSet create() {
        return new DimensionSet();
    }

    /**
     * Starts from an empty set, so a null array or a failed read still returns a usable instance
     * with an empty list. The array is read with DimensionSet's class loader and each element is
     * cast to Constraint.
     */
    static DimensionSet fromParcel(Parcel in) {
        DimensionSet valueSet = new DimensionSet();
        try {
            Parcelable[] values = in.readParcelableArray(DimensionSet.class.getClassLoader());
            if (values != null) {
                List<Constraint> list = new ArrayList(values.length);
                for (int i = 0; i < values.length; i++) {
                    list.add((Constraint) values[i]);
                }
                valueSet.dimensionValues = list;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return valueSet;
    }

    /**
     * Skips a value already present by Constraint.equals and returns this so calls can be chained:
     * create().addValue("a").addValue("a") leaves one entry.
     */
    public final DimensionSet addValue(Constraint value) {
        if (!this.dimensionValues.contains(value)) {
            this.dimensionValues.add(value);
        }
        return this;
    }

    public final DimensionSet addValue(String name) {
        return addValue(new Constraint(name));
    }

    /**
     * A null list accepts anything and an empty list also returns true, while null values fails
     * once the list is non-null. Null entries are skipped. A name absent from values.measures
     * fails at once rather than being passed to Constraint.matches as null.
     */
    public final boolean matches(MeasureValueSet values) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        if (this.dimensionValues == null) {
            return true;
        }
        if (values == null) {
            return false;
        }
        for (int i = 0; i < this.dimensionValues.size(); i++) {
            Constraint expectedValue = (Constraint) this.dimensionValues.get(i);
            if (expectedValue != null) {
                String name = expectedValue.getName();
                if (values.measures.containsKey(name)) {
                    if (!expectedValue.matches(values.getMeasure(name))) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        if (this.dimensionValues != null) {
            try {
                // Copied into a typed Constraint[] because writeParcelableArray takes Parcelable
                // elements; a null list writes nothing to the Parcel.
                Object[] values = this.dimensionValues.toArray();
                Constraint[] tmp = null;
                if (values != null) {
                    tmp = new Constraint[values.length];
                    for (int i = 0; i < values.length; i++) {
                        tmp[i] = (Constraint) values[i];
                    }
                }
                out.writeParcelableArray(tmp, flags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
