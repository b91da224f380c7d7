/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

/**
 * The kinds of a cached URL as int constants numbered from 1: a is an unknown kind, b a URL with
 * a scheme. a(int) maps a stored zero-based index back to its constant.
 */
public final class aj {
    public static final int a = 1;
    public static final int b = 2;

    private aj() {
    }

    /** b for a URL with a scheme (http:, file:, ...), a for anything else. */
    public static int a(String url) {
        if (url == null) {
            return a;
        }
        int colon = url.indexOf(':');
        return colon > 0 ? b : a;
    }

    /** The constant at a zero-based index, or a for an index out of range. */
    public static int a(int index) {
        return index >= 0 && index < b ? index + 1 : a;
    }
}
