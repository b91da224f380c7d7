/*
 * Plain stand-in for the SVGA animation player (com.opensource.svgaplayer), which no registry
 * serves: only the members this app calls. It renders no animation; it lets the app's code run.
 */
package com.opensource.svgaplayer;

/**
 * A parsed animation. The stand-in keeps nothing of the file: SVGAParser makes one for each
 * animation file it could read.
 */
public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
