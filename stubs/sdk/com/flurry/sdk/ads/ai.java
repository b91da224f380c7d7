/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

/**
 * The states of a cache entry as int constants a..e, numbered from 1. a(int) maps a stored
 * zero-based index back to its constant.
 */
public final class ai {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;
    public static final int d = 4;
    public static final int e = 5;

    private ai() {
    }

    /** The constant at a zero-based index, or a for an index out of range. */
    public static int a(int index) {
        return index >= 0 && index < e ? index + 1 : a;
    }
}
