package com.uc.media;

/**
 * Utility class contains the common operations for String.
 */
public final class StringUtils {

    /**
     * Whether the given string is null or contains only whitespace.
     *
     * @param in the string
     * @return true if null or blank
     */
    public static boolean isEmpty(final String in) {
        // Whitespace-only input also counts as empty, judged by trim().
        return in == null || in.trim().length() == 0;
    }

    /**
     * Split the string by the given delimiter in the regular expression.
     * Before split, all space characters in the given string are removed.
     * For example: "aa;     bb; cc" would be splitted into 3 elements: "aa", "bb" and "cc".
     *
     * @param source    the string to be split.
     * @param delimiter the delimiter in the regular expression.
     * @return the splitted elements.
     */
    public static String[] splitTrimmed(String source, String delimiter) {
        // Only plain spaces are removed; tabs and line breaks stay. The delimiter is a regex, so
        // "." or "|" must be escaped. Trailing empty parts are dropped: "aa; bb;" with ";" gives
        // "aa" and "bb".
        return source.replace(" ", "").split(delimiter);
    }

    /**
     * Whether the given string is not empty or not
     *
     * @param str The string
     * @return true if not empty
     */
    public static boolean isNotEmpty(final String str) {
        return !isEmpty(str);
    }
}
