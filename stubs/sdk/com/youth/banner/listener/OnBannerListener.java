/*
 * Stand-in for the banner library 1.x (com.youth.banner), which no registry serves at that
 * version: only the members this app calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the image at that position of the image list. */
    void OnBannerClick(int position);
}
