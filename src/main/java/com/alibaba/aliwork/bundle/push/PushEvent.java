/*
 * Immutable event carrying the numeric type and the content text that CallbackService parsed from
 * a push payload.
 */
package com.alibaba.aliwork.bundle.push;

import com.alibaba.footstone.framework.Event;

public class PushEvent implements Event{
	public final int type;
	public final String content;

	public PushEvent(int type, String content) {
		this.type = type;
		this.content = content;
	}

	@Override
	public int getThreadMode() {
		return 2;
	}
}
