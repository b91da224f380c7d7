/*
 * Keeps a checked flag and exposes it as drawable state. setChecked and toggle change the flag and
 * request a new state, and onCreateDrawableState adds state_checked while the flag is set.
 */
package com.frame.library.widget.mixed;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * Text with compound drawables that can be checked. The checked state is a drawable state, so
 * colour and drawable selectors with state_checked follow it.
 */
public class MixedTextDrawView extends AppCompatTextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public MixedTextDrawView(Context context) {
        super(context);
    }

    public MixedTextDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixedTextDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // do no work.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into free space at the end
        // of the array and does not grow it.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
