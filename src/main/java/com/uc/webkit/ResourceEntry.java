/*
 * Holds one cached resource value with the type code WebResources uses: 0 text, 1 bitmap path, 2
 * drawable, 3 color, 4 resource ID.
 */
package com.uc.webkit;

import android.graphics.drawable.Drawable;

final class ResourceEntry {
	final int getIntValue() {
		if(resType != 3 && resType != 4) {
			new StringBuilder("getIntValue, but mResType = ").append(resType);
		}
		return intValue;
	}
	final String getStringValue() {
		if(resType != 0 && resType != 1) {
			new StringBuilder("getStringValue, but mResType = ").append(resType);
		}
		return stringValue;
	}
	final Drawable getDrawableValue() {
		if(resType != 2) {
			new StringBuilder("getDrawableValue, but mResType = ").append(resType);
		}
		return this.drawableValue;
	}
	final boolean isValid() {
		return valid;
	}
	private int resType = -1;
	private int intValue = 0;
	private String stringValue = null;
	private Drawable drawableValue = null;
	private boolean valid = false;
	
	/**
	 * Used for color (3) and resource ID (4) entries; stringValue stays null and intValue holds
	 * the value.
	 */
	public ResourceEntry(int value, int type) {
		resType = type;
		intValue = value;
		valid = true;
	}
	
	public ResourceEntry(String value, int type) {
		resType = type;
		stringValue = value;
		valid = true;
	}
	
	/**
	 * Unlike the other constructors this leaves the entry marked not valid, which
	 * WebResources.getDrawable tests before returning a cached drawable.
	 */
	public ResourceEntry(Drawable value) {
		resType = 2;
		drawableValue = value;
		valid = false;
	}
}
