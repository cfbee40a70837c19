package com.uc.webview.network.dns2;

import java.util.ArrayList;
import java.util.Iterator;

/** Splits a name at a separator, dropping empty parts ("www.example.com." gives www, example, com). */
public final class DomainSplitter {
    private DomainSplitter() {
    }

    public static Iterator<String> split(String name, char separator) {
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= name.length(); i++) {
            if (i == name.length() || name.charAt(i) == separator) {
                if (i > start) {
                    parts.add(name.substring(start, i));
                }
                start = i + 1;
            }
        }
        return parts.iterator();
    }
}
