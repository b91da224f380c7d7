/*
 * Adds no behaviour of its own: each constructor only passes its arguments to AppCompatEditText,
 * so the view acts exactly like that class and takes its look from layout attributes.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Plain EditText used for typed comments.
 */
public class SecurityEditText extends AppCompatEditText {

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
