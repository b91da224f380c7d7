/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

/**
 * The base of an ad object. t is its state and r its session; the stand-in loads no ad, so an ad
 * is not ready unless a subclass says so.
 */
public abstract class y {

    /** The states of an ad. */
    public enum a {
        READY
    }

    protected a t;
    protected AdSession r;

    protected abstract AdCallbackHost.Callback f_();

    public boolean g() {
        return false;
    }

    public boolean o() {
        return false;
    }
}
