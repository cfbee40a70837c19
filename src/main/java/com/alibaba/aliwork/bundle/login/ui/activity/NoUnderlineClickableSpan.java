/*
 * A clickable text span that passes taps to an optional listener and draws its text with no
 * underline and a background colour of 0.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class NoUnderlineClickableSpan extends ClickableSpan{
	
	final RegistActivity activity;
	private final android.view.View.OnClickListener clickListener;
	
	public NoUnderlineClickableSpan(RegistActivity registActivity,
			View.OnClickListener listener) {
		this.activity = registActivity;
		this.clickListener = listener;
	}

	@Override
	public final void onClick( View view )
	{
		// With a null listener the span still looks the same, but taps do nothing.
		if (clickListener != null)
		clickListener.onClick( view );
		}

		@Override
		public final void updateDrawState( TextPaint paint )
		{
			paint.setUnderlineText( false );
			paint.bgColor = 0;
		}

}
