/*
 * Applies a FontTextMode's typeface to a text view; the mode is only set in code through
 * setStyleMode, and the constructors just pass through.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose typeface is chosen by a {@link FontTextMode}.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyleMode(FontTextMode mode) {
        // A null mode throws a NullPointerException here; each call builds the typeface anew
        // through Typeface.create.
        setTypeface(mode.getTypeface());
    }
}
