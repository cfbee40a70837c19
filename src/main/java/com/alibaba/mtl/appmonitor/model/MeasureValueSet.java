/*
 * Maps measure names to MeasureValue instances taken from and returned to ReusePool, so a set can
 * be merged with another or sent across a Parcel. obtain takes a pooled set and putValue stores
 * pooled values in it. mergeFrom adds a second set's values name by name, and clean gives every
 * value back to the pool before emptying the map.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mtl.appmonitor.pool.Reusable;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.pnf.dex2jar0;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeasureValueSet implements Parcelable, IMerge, Reusable {
    public static final Parcelable.Creator<MeasureValueSet> CREATOR = new MeasureValueSetCreator();
    /**
     * A LinkedHashMap keeps insertion order, but a set read by fromParcel holds the HashMap that
     * Parcel.readHashMap returns.
     */
    public Map<String, MeasureValue> measures;

    @Deprecated
    public MeasureValueSet() {
        this.measures = new LinkedHashMap();
    }

    public static MeasureValueSet obtain() {
        return (MeasureValueSet) ReusePool.getInstance().poll(MeasureValueSet.class, new Object[0]);
    }

    static MeasureValueSet fromParcel(Parcel in) {
        MeasureValueSet valueSet = null;
        try {
            valueSet = obtain();
            valueSet.measures = in.readHashMap(BaseStat.class.getClassLoader());
        } catch (Throwable th) {
        }
        return valueSet;
    }

    public final MeasureValue getMeasure(String measureName) {
        return (MeasureValue) this.measures.get(measureName);
    }

    public final MeasureValueSet putValue(String measureName, double value) {
        this.measures.put(measureName, (MeasureValue) ReusePool.getInstance().poll(MeasureValue.class, Double.valueOf(value)));
        return this;
    }

    /**
     * Visits only names already in this set: a name found only in vs is ignored, and a name
     * missing from vs passes null, which MeasureValue.add skips.
     */
    public final void mergeFrom(MeasureValueSet vs) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        for (String name : this.measures.keySet()) {
            ((MeasureValue) this.measures.get(name)).add(vs.getMeasure(name));
        }
    }

    public final void putMeasure(String measureName, MeasureValue measureValue) {
        this.measures.put(measureName, measureValue);
    }

    /**
     * The values go back to ReusePool, so a MeasureValue fetched through getMeasure must not be
     * used after this call.
     */
    public void clean() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        for (MeasureValue mv : this.measures.values()) {
            ReusePool.getInstance().offer(mv);
        }
        this.measures.clear();
    }

    public int describeContents() {
        return 0;
    }

    public void fill(Object... args) {
        if (this.measures == null) {
            this.measures = new LinkedHashMap();
        }
    }

    public void merge(Object valueSet) {
        mergeFrom((MeasureValueSet) valueSet);
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeMap(this.measures);
    }
}
