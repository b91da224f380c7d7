package com.frame.library.widget.fonts;

import android.graphics.Typeface;

/**
 * Typeface styles a {@link FontTextView} can take.
 */
public enum FontTextMode {
    /**
     * Bold sans-serif, the system's stand-in for Arial Bold MT.
     */
    FONT_STYLE_ARIAL_BOLD_MT(Typeface.SANS_SERIF, Typeface.BOLD);

    private final Typeface family;
    private final int style;

    FontTextMode(Typeface family, int style) {
        this.family = family;
        this.style = style;
    }

    public Typeface getTypeface() {
        return Typeface.create(family, style);
    }
}
