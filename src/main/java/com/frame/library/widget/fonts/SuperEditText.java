/*
 * Adds no behaviour of its own: each constructor only hands its arguments to AppCompatEditText, so
 * input, styling and state all work as in that class.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Plain EditText used for the value of a form row.
 */
public class SuperEditText extends AppCompatEditText {

    public SuperEditText(Context context) {
        super(context);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
