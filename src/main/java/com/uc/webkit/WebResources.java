/*
 * Caches web UI resources by string key in five per-instance maps of ResourceEntry: texts, bitmap
 * paths, drawables, colors and resource IDs. Each getter checks its map, then calls
 * notifyResourceRequested so a listener can push a value through the matching setter, then checks
 * again. For every type except bitmap paths it finally falls back to loadResourceByType, which
 * fills the map from native code, the built-in default colors or Android resource IDs.
 * onResourcesChanged clears chosen maps by bit flag so later lookups run this path again.
 */
package com.uc.webkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;

import com.uc.webview.browser.interfaces.IWebResources;
import com.uc.webview.browser.interfaces.IWebResourcesListener;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

public final class WebResources implements IWebResources {

	/**
	 * Classes loaded by reflection for com.android.internal.R keys, keyed by class name and shared
	 * by all instances.
	 */
	private static HashMap<String, Class> internalClassCache = new HashMap<String, Class>();
	private static HashMap<String, Integer> resourceIdMap = new DefaultResourceIdMap();
	/**
	 * Fallback colors as packed signed ints, filled when the class loads; loadResourceByType
	 * copies an entry into an instance's colors map on demand.
	 */
	private static HashMap<String, Integer> defaultColors = new HashMap<String, Integer>();

	static {
		initDefaultColors();
	}

	/**
	 * ID of the constructing thread; notifyResourceRequested calls the listener directly only on
	 * this thread.
	 */
	private long ownerThreadId = 0;
	private final Resources resources;
	private final HashMap<String, ResourceEntry> texts;
	private final HashMap<String, ResourceEntry> bitmaps;
	private final HashMap<String, ResourceEntry> drawables;
	protected final HashMap<String, ResourceEntry> colors;
	private final HashMap<String, ResourceEntry> resourceIds;

	public WebResources(Resources res) {
		texts = new HashMap<String, ResourceEntry>();
		bitmaps = new HashMap<String, ResourceEntry>();
		drawables = new HashMap<String, ResourceEntry>();
		colors = new HashMap<String, ResourceEntry>();
		resourceIds = new HashMap<String, ResourceEntry>();
		resources = res;
		ownerThreadId = Thread.currentThread().getId();
	}

	private static void initDefaultColors() {
		// Both branches put the same twenty keys, so a later call from onResourcesChanged
		// overwrites every entry with the table for the current night-mode setting.
		if (GlobalSettings.getInstance().getBoolValue("IsNightMode")) {
			defaultColors.put("focusFrameBorder", -16751933);
			defaultColors.put("focusFrameFilled", 862905855);
			defaultColors.put("focusFrameBorderGrey", 1277569327);
			defaultColors.put("focusFrameFilledGrey", 421536295);
			defaultColors.put("scrollbarThumb", -867730760);
			defaultColors.put("scrollbarBg", -15329511);
			defaultColors.put("textSelectionBg", -1227887873);
			defaultColors.put("textSelectionFg", 1228125669);
			defaultColors.put("contentEditableTextSelBg", -16226817);
			defaultColors.put("contentEditableTextSelFg", 1711298047);
			defaultColors.put("textSearchBorder", -2708477);
			defaultColors.put("textSearchFilled", 1728049152);
			defaultColors.put("textSelectionCaretStart", -15887393);
			defaultColors.put("textSelectionCaretEnd", -16623932);
			defaultColors.put("textSelectionCaretShadowStart", 495310463);
			defaultColors.put("textSelectionCaretShadowEnd", 495310336);
			defaultColors.put("webviewBg", -13618892);
			defaultColors.put("freecopymenu_textcolor", -6908266);
			defaultColors.put("drop_down_bg_color", -15657958);
			defaultColors.put("drop_down_text_color", -11183522);
		} else {
			defaultColors.put("focusFrameBorder", -16751933);
			defaultColors.put("focusFrameFilled", 862905855);
			defaultColors.put("focusFrameBorderGrey", 1277569327);
			defaultColors.put("focusFrameFilledGrey", 421536295);
			defaultColors.put("scrollbarThumb", -4994329);
			defaultColors.put("scrollbarBg", -1);
			defaultColors.put("textSelectionBg", -1227887873);
			defaultColors.put("textSelectionFg", 1228125669);
			defaultColors.put("contentEditableTextSelBg", -16226817);
			defaultColors.put("contentEditableTextSelFg", 1711311871);
			defaultColors.put("textSearchBorder", -2708477);
			defaultColors.put("textSearchFilled", 1728049152);
			defaultColors.put("textSelectionCaretStart", -15887393);
			defaultColors.put("textSelectionCaretEnd", -16623932);
			defaultColors.put("textSelectionCaretShadowStart", 495310463);
			defaultColors.put("textSelectionCaretShadowEnd", 495310336);
			defaultColors.put("webviewBg", -1);
			defaultColors.put("freecopymenu_textcolor", -1);
			defaultColors.put("drop_down_bg_color", -855310);
			defaultColors.put("drop_down_text_color", -6710887);
		}
	}

	/**
	 * Fetches encoded image bytes from native code and stores a drawable entry for the key even
	 * when no bytes come back, in which case the entry holds null.
	 */
	private void loadBitmap(String key) {
		byte[] bits = UCMobileWebKit.nativeGetBitmapArray(key);
		Drawable drawable = null;
		// Keys in this set decode at their natural pixel size; every other image is scaled for
		// screen density below.
		boolean isIcon = key.equals("freecopy_down") || key.equals("media_enterfull_button_normal")
				|| key.equals("media_exitfull_button_normal") || key.equals("media_fullscreen_pause_button_normal")
				|| key.equals("media_fullscreen_play_button_normal") || key.equals("seekbar_scrubber_control_focused");

		if (bits != null) {
			ByteArrayInputStream inStream = new ByteArrayInputStream(bits);
			Rect padding = new Rect();
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (!isIcon) {
				// Images are taken as authored for 240 dpi and scaled to the display, so on a 480
				// dpi screen a 100 pixel wide image decodes 200 pixels wide, and on 160 dpi about
				// 67.
				options.inDensity = 240;
				options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
				options.inScaled = true;
			}

			Bitmap bitmap = BitmapFactory.decodeStream(inStream, padding, options);
			// A nine-patch chunk means the image is stretchable, so it becomes a NinePatchDrawable
			// using the padding the decoder filled in; plain images become a BitmapDrawable.
			if (bitmap.getNinePatchChunk() != null) {
				NinePatchDrawable npd = new NinePatchDrawable(resources, bitmap, bitmap.getNinePatchChunk(), padding,
						null);
				drawable = npd;
			} else {
				drawable = new BitmapDrawable(resources, bitmap);
			}
		}

		setDrawable(key, drawable);
	}

	/**
	 * On the owner thread the listener runs synchronously, so anything it stores through a setter
	 * is seen by the getter's second check; on any other thread the request goes to
	 * ListenerCenter.onStateChanged with state code 4 instead.
	 */
	private void notifyResourceRequested(String key, int resType) {
		if (Thread.currentThread().getId() == ownerThreadId) {
			IWebResourcesListener listener = ListenerCenter.getInstance().getWebResourcesListener();
			if (listener != null) {
				listener.willGetResource(key, resType);
			}
		} else {
			ListenerCenter.onStateChanged(4, key, resType);
		}
	}

	/**
	 * Type 1 has no branch here, so bitmap paths come only from setBitmapPath.
	 */
	private void loadResourceByType(String key, int resType) {
		if (resType == 0) {
			String value = UCMobileWebKit.nativeGetLocalTextRes(key);
			// The native text is stored even when null, and text entries are valid, so getText
			// then returns that null without asking native code again until texts is cleared.
			setText(key, value);
		} else if (resType == 3) {
			// Keys missing from the default table store nothing, so getColor ends up returning -1.
			if (defaultColors.containsKey(key)) {
				int value = defaultColors.get(key).intValue();
				setColor(key, value);
			}
		} else if (resType == 2) {
			loadBitmap(key);
		} else if (resType == 4) {
			if (resourceIdMap.containsKey(key)) {
				int value = resourceIdMap.get(key).intValue();
				setResourceId(key, value);
			} else if (key.startsWith("com.android.internal.R")) {
				// Any failure, such as a missing class or field, is swallowed and stores nothing,
				// so getResourceId returns -1 for the key.
				try {
					int pos = key.lastIndexOf(".");
					String className = key.substring(0, pos);
					String attrName = key.substring(pos + 1);
					if (internalClassCache.containsKey(className)) {
						internalClassCache.get(className);
					}
					Class clazz = Class.forName(className);
					internalClassCache.put(className, clazz);
					Field f = clazz.getDeclaredField(attrName);
					// The field may not be public, so access checks are turned off before
					// getInt(null) reads it as a static field.
					if (!f.isAccessible()) {
						f.setAccessible(true);
					}
					int value = f.getInt(null);
					setResourceId(key, value);
				} catch (Exception ex) {
					// do nothing, we tried
				}
			}
		}
	}

	/**
	 * No loader fallback: returns null unless a path was stored before the call or during the
	 * listener notification.
	 */
	@Override
	public final String getBitmapPath(String key) {
		try {
			if (bitmaps.containsKey(key)) {
				ResourceEntry entry = bitmaps.get(key);
				if (entry.isValid()) {
					return entry.getStringValue();
				}
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getBitmap, key = [" + key + "], mBitmaps.get value exception.");
		}

		notifyResourceRequested(key, 1);

		try {
			if (bitmaps.containsKey(key)) {
				return bitmaps.get(key).getStringValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getBitmap, key = [" + key + "], mBitmaps.get value exception.");
		}

		return null;
	}

	/**
	 * Returns -1 when no source supplies the key; -1 is also stored as a real default, such as
	 * webviewBg in day mode, so the result alone does not show whether the key was found.
	 */
	@Override
	public final int getColor(String key) {
		try {
			if (colors.containsKey(key)) {
				ResourceEntry entry = colors.get(key);
				if (entry.isValid()) {
					return entry.getIntValue();
				}
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getColor, key = [" + key + "], mColors.get value exception.");
		}

		notifyResourceRequested(key, 3);

		try {
			if (colors.containsKey(key)) {
				return colors.get(key).getIntValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getColor, key = [" + key + "], mColors.get value exception.");
		}

		loadResourceByType(key, 3);

		try {
			if (colors.containsKey(key)) {
				return colors.get(key).getIntValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getColor:default, key = [" + key + "], mColors.get value exception.");
		}

		return -1;
	}

	@Override
	public final Drawable getDrawable(String key) {
		try {
			if (drawables.containsKey(key)) {
				ResourceEntry entry = drawables.get(key);
				// ResourceEntry(Drawable) sets valid to false, so a cached drawable entry is
				// removed here and the lookup falls through to the notification and reload steps.
				if (!entry.isValid()) {
					drawables.remove(key);
				} else {
					return entry.getDrawableValue();
				}
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getDrawable, key = [" + key + "], mDrawables.get value exception.");
		}

		notifyResourceRequested(key, 2);

		// Only a non-null drawable ends the lookup here, so a null stored by an earlier failed
		// loadBitmap leads to another load attempt.
		try {
			if (drawables.containsKey(key)) {
				Drawable drawable = drawables.get(key).getDrawableValue();
				if (drawable != null) {
					return drawable;
				}
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getDrawable, key = [" + key + "], mDrawables.get value exception.");
		}

		loadResourceByType(key, 2);

		try {
			if (drawables.containsKey(key)) {
				return drawables.get(key).getDrawableValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getDrawable:default, key = [" + key + "], mDrawables.get value exception.");
		}
		return null;
	}

	/**
	 * Returns -1 when neither the listener, the ID map nor reflection yields an ID.
	 */
	@Override
	public final int getResourceId(String key) {
		try {
			if (resourceIds.containsKey(key)) {
				ResourceEntry entry = resourceIds.get(key);
				if (entry.isValid()) {
					return entry.getIntValue();
				}
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getResourceId, key = [" + key + "], mResourceIds.get value exception.");
		}

		notifyResourceRequested(key, 4);

		try {
			if (resourceIds.containsKey(key)) {
				return resourceIds.get(key).getIntValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getResourceId, key = [" + key + "], mResourceIds.get value exception.");
		}
		loadResourceByType(key, 4);

		try {
			if (resourceIds.containsKey(key)) {
				return resourceIds.get(key).getIntValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getResourceId:default, key = [" + key + "], mResourceIds.get value exception.");
		}

		return -1;
	}

	@Override
	public final String getText(String key) {
		try {
			if (texts.containsKey(key)) {
				ResourceEntry entry = texts.get(key);
				if (entry.isValid()) {
					return entry.getStringValue();
				}
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getText, key = [" + key + "], mTexts.get value exception.");
		}

		notifyResourceRequested(key, 0);

		try {
			if (texts.containsKey(key)) {
				return texts.get(key).getStringValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getText, key = [" + key + "], mTexts.get value exception.");
		}

		loadResourceByType(key, 0);

		try {
			if (texts.containsKey(key)) {
				return texts.get(key).getStringValue();
			}
		} catch (Exception ex) {
			Log.e("WebResources", "getText:default, key = [" + key + "], mTexts.get value exception.");
		}
		return null;
	}

	/**
	 * Each bit clears one map: 1 texts, 2 bitmap paths, 4 drawables, 8 colors, 16 resource IDs;
	 * for example 9 (8 | 1) clears colors and texts and keeps the rest.
	 */
	@Override
	public final void onResourcesChanged(int resources) {
		if (1 == (resources & 1)) {
			texts.clear();
		}

		if (2 == (resources & 2)) {
			bitmaps.clear();
		}

		if (4 == (resources & 4)) {
			drawables.clear();
		}

		if (8 == (resources & 8)) {
			colors.clear();
		}

		if (16 == (resources & 16)) {
			resourceIds.clear();
		}

		// Refills the shared default table from the current night-mode setting; cleared colors
		// then reload lazily through getColor.
		if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
			initDefaultColors();
		}
	}

	/**
	 * Each setter replaces any existing entry for the key, using the same type code its getter
	 * reports to the listener.
	 */
	@Override
	public final void setBitmapPath(String key, String path) {
		ResourceEntry entry = new ResourceEntry(path, 1);
		bitmaps.put(key, entry);
	}

	@Override
	public final void setColor(String key, int color) {
		ResourceEntry entry = new ResourceEntry(color, 3);
		colors.put(key, entry);
	}

	@Override
	public final void setDrawable(String key, Drawable drawable) {
		ResourceEntry entry = new ResourceEntry(drawable);
		drawables.put(key, entry);
	}

	@Override
	public final void setResourceId(String key, int resourceId) {
		ResourceEntry entry = new ResourceEntry(resourceId, 4);
		resourceIds.put(key, entry);
	}

	/**
	 * Resolves the string now through Resources.getString, which throws
	 * Resources.NotFoundException for an unknown ID, and stores the text itself, so the entry does
	 * not follow later configuration changes.
	 */
	@Override
	public final void setText(String key, int resourceId) {
		setText(key, resources.getString(resourceId));
	}

	@Override
	public final void setText(String key, String text) {
		ResourceEntry entry = new ResourceEntry(text, 0);
		texts.put(key, entry);
	}

}
