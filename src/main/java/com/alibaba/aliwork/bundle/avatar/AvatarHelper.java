/*
 * Derives default-avatar details from a name. pickColor maps a string to one of six fixed
 * translucent blues through a stable hash. getInitial shortens the name to display text. The
 * withZoom methods append a size parameter to an image URL.
 */
package com.alibaba.aliwork.bundle.avatar;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.AppResources;

public final class AvatarHelper {

	static int[] COLORS;
	static int COLOR_COUNT;
	static {
		COLORS= new int[]{
                Color.argb(204, 1, 186, 255),
                Color.argb(204, 1, 176, 255),
                Color.argb(204, 1, 164, 255),
                Color.argb(204, 1, 155, 255),
                Color.argb(204, 1, 158, 255),
                Color.argb(204, 1, 181, 255)
        };
		COLOR_COUNT = COLORS.length;
	}

	public static int getDefaultAvatarRes() {
        return AppResources.ic_default_avatar;
    }

    public static int pickColor(String string) {
        if (string == null) {
            // A null string falls back to a fixed default, so null always maps to the same color.
            string = "\u795e\u9cb8";
        }
        int hash = 0;
        for (int index = 0; index < string.length(); index++) {
            // This is the same 31-multiplier rolling hash as String.hashCode, wrapping on
            // overflow. For "ab", 97*31+98 = 3105, and 3105 % 6 = 3 selects COLORS[3].
            hash = (hash * 31) + string.charAt(index);
        }
        return COLORS[(hash < 0 ? -hash : hash) % COLOR_COUNT];
    }

    public static String getInitial(String name) {
        int length;
        if (TextUtils.isEmpty(name)) {
            name = "\u795e\u9cb8";
        } else {
            char charAt = name.charAt(0);
            // This is non-zero when the first character is an ASCII letter; then only that letter
            // is kept, uppercased, so "alice" becomes "A".
            int i = ((charAt > 'z' || charAt < 'a') ? 0 : 1) | ((charAt > 'Z' || charAt < 'A') ? 0 : 1);
            if (i != 0) {
                name = name.substring(0, 1).toUpperCase();
            } else {
                length = name.length();
                // Other names of one or two characters stay unchanged. Three characters keep the
                // last two ("123" gives "23"), and longer names keep the first two ("1234" gives
                // "12").
                if (length != 1 && length != 2) {
                    if (length == 3) {
                        name = name.substring(1, length);
                    } else {
                        name = name.substring(0, 2);
                    }
                }
            }
        }
        return name;
    }

    public static String withZoom300(String url) {
        // 300*300的尺寸
        if (!TextUtils.isEmpty(url) && !url.contains("&zoom=")) {
            url = url + "&zoom=" + (300 + "x" + 300);
        }
        return url;
    }

    public static String withZoom1024(String url) {
        // 1024 * 1024的尺寸
        if (!url.contains("&zoom=")) {
            url = url + String.format("&zoom=%sx%s", 1024, 1024);
        }
        return url;
    }

}
