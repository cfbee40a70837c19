/*
 * Contract for loading one invitation of type T by id, answering through onLoadData or onError.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

public interface InvitationDetailInteractor<T> {
	void loadData(long invitationId, Callback<T> callback);

	public interface Callback<T> {
		void onLoadData(T entity);
		void onError(String code, String message);
	}
}
