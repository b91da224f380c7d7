/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei), which no registry serves: only the
 * members this app calls.
 */
package com.shizhefei.view.utils;

import android.graphics.Color;

/**
 * Blends one colour into another in a fixed number of steps: step 0 is the start colour, step
 * {@code steps} the end colour.
 */
public class ColorGradient {

    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        if (steps <= 0 || step >= steps) {
            return endColor;
        }
        if (step <= 0) {
            return startColor;
        }
        float f = step / (float) steps;
        return Color.argb(
                blend(Color.alpha(startColor), Color.alpha(endColor), f),
                blend(Color.red(startColor), Color.red(endColor), f),
                blend(Color.green(startColor), Color.green(endColor), f),
                blend(Color.blue(startColor), Color.blue(endColor), f));
    }

    private static int blend(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
