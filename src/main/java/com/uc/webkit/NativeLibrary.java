/*
 * Names the four core libraries by file name; each constant's loaded flag is mutable, process-wide
 * state shared by every user of the enum.
 */
package com.uc.webkit;

/** The core's native libraries in the library folder; loaded is set once System.load succeeded. */
enum NativeLibrary {
    Png_UC("libPng_UC.so"),
    XSLT_UC("libXSLT_UC.so"),
    V8_UC("libV8_UC.so"),
    WEBCORE_UC("libWebCore_UC.so");

    final String fileName;
    boolean loaded;

    NativeLibrary(String fileName) {
        this.fileName = fileName;
    }
}
