/*
 * Declares initialization request calls: with several handlers, with one typed handler returning
 * T, or with none.
 */
package com.alibaba.sdk.android.initialization;

public interface InitializationServiceClient {

	public void request(InitializationHandler... handler);

	public <T> T request(InitializationHandler<T> handler, Class<T> interfaceClass);
	
	public void request();
}
