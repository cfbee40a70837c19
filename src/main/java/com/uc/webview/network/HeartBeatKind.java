/*
 * Two kind codes that HeartBeatStats turns into key suffixes: H for HOT, T otherwise.
 */
package com.uc.webview.network;

final class HeartBeatKind {
	public static final int HOT = 1;
	public static final int TOTAL = 2;
	private static final int[] VALUES;

	static {
		VALUES = new int[] {HeartBeatKind.HOT, HeartBeatKind.TOTAL};
	}

	protected HeartBeatKind() {
		super();
	}
}
