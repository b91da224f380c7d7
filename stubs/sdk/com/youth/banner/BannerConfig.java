/*
 * Stand-in for the banner library 1.x (com.youth.banner), which no registry serves at that
 * version: only the members this app calls.
 */
package com.youth.banner;

public class BannerConfig {
    /** Banner style: no page indicator of the banner's own. */
    public static final int NOT_INDICATOR = 0;
}
