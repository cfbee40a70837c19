/*
 * Carries a status code and body bytes across processes as a Parcelable.
 */
package com.alibaba.sdk.android.rpc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The raw answer of a remote service call.
 */
public class ServiceResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ServiceResponseCreator();
    public int code;
    public byte[] data;

    public ServiceResponse() {
    }

    /**
     * Reads in the order writeToParcel writes, code then data; changing one order without the
     * other mixes up the fields.
     */
    ServiceResponse(Parcel in) {
        code = in.readInt();
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        // A null array is written so that createByteArray reads it back as null.
        out.writeByteArray(data);
    }
}
