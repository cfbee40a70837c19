/*
 * Stand-in for com.pnf.dex2jar0, a decompiler's marker class that the decompiled sources call as
 * "dex2jar0.b(dex2jar0.a() ? 1 : 0)" and in similar pairs. It holds no state and does nothing:
 * each query answers false and each setter ignores its value.
 */
package com.pnf;

public final class dex2jar0 {
    private dex2jar0() {
    }

    public static boolean a() { return false; }
    public static boolean check() { return false; }
    public static boolean flag() { return false; }
    public static boolean getFlag() { return false; }
    public static boolean hasFlag() { return false; }
    public static boolean hasMarker() { return false; }
    public static boolean isActive() { return false; }
    public static boolean isEnabled() { return false; }
    public static boolean isFlagSet() { return false; }
    public static boolean isFlagged() { return false; }
    public static boolean isMarked() { return false; }
    public static boolean isSet() { return false; }
    public static boolean probe() { return false; }

    public static void b(int value) { }
    public static void check(int value) { }
    public static void mark(int value) { }
    public static void record(int value) { }
    public static void setActive(int value) { }
    public static void setEnabled(int value) { }
    public static void setFlag(int value) { }
    public static void setMarker(int value) { }
    public static void setMode(int value) { }
    public static void setState(int value) { }
}
