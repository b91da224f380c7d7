/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

/** An event of an ad: the ad object it happened to and its type. */
public class AdResponseEvent {

    public AdObject adObject;
    public EventType eventType;

    /** The ad an event happened to. */
    public static class AdObject {
        public Controller adController;
    }

    /** The controller of an ad, with its ad unit. */
    public static class Controller {
        public AdUnit adUnit;
    }

    /** The types of ad events; an is the name of the type. */
    public enum EventType {
        EV_RENDERED("rendered");

        public final String an;

        EventType(String name) {
            this.an = name;
        }
    }
}
