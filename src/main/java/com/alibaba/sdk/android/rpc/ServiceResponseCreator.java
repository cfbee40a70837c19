/*
 * Parcelable creator that rebuilds ServiceResponse objects through the ServiceResponse(Parcel)
 * constructor and allocates ServiceResponse arrays of the requested size.
 */
package com.alibaba.sdk.android.rpc;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceResponseCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		return new ServiceResponse(in);
	}

	@Override
	public Object[] newArray(int size) {
		return new ServiceResponse[size];
	}
}
