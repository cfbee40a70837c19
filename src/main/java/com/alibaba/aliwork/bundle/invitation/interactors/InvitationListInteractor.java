/*
 * Contract for loading invitation lists from the start, optionally only valid ones, or loading
 * more, with results or errors reported through Callback.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import java.util.List;

public interface InvitationListInteractor<T> {
	public interface Callback<T> {
		public void onError(String errorCode, String errorMsg);

		public void onResult(List<T> data, int totalCount);
	}

	public void loadData(Callback<T> callback);

	public void loadData(Callback<T> callback, boolean valid);

	public void loadMoreData(Callback<T> callback);
}
