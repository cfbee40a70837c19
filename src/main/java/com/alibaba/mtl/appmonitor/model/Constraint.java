/*
 * Holds a named measure's optional lower and upper bounds and a timeout, and can pass between
 * processes as a Parcelable. Equality and hash use the name alone, so two constraints with the
 * same name but different bounds count as one in a set or map.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named measure with optional bounds and a timeout for timed events; a measure value matches
 * when it lies within the bounds.
 */
public class Constraint implements Parcelable {
    public static final Parcelable.Creator<Constraint> CREATOR = new Parcelable.Creator<Constraint>() {
        public Constraint createFromParcel(Parcel in) {
            // Fields are read back in the order writeToParcel writes them: name, min, max,
            // timeout; changing one side alone would mix up the values.
            Constraint c = new Constraint(in.readString());
            c.min = (Double) in.readValue(Double.class.getClassLoader());
            c.max = (Double) in.readValue(Double.class.getClassLoader());
            c.timeout = (Double) in.readValue(Double.class.getClassLoader());
            return c;
        }

        public Constraint[] newArray(int size) {
            return new Constraint[size];
        }
    };
    public String name;
    public Double min;
    public Double max;
    public Double timeout;

    public Constraint(String name) {
        this.name = name;
    }

    public Constraint(String name, Double min, Double max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public Double getTimeout() {
        return timeout;
    }

    public boolean matches(MeasureValue value) {
        if (value == null) {
            return false;
        }
        // A null bound is open and both ends are inclusive: with min 10 and max 100, both 10 and
        // 100 match, but 100.5 does not.
        return (min == null || value.value >= min) && (max == null || value.value <= max);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Constraint && (name == null ? ((Constraint) o).name == null : name.equals(((Constraint) o).name));
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeValue(min);
        out.writeValue(max);
        out.writeValue(timeout);
    }
}
