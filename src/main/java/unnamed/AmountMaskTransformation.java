/*
 * Replaces the displayed text with the same number of '*' characters, so "12.50" shows as "*****".
 * The underlying text is unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Arrays;

/**
 * Shows an amount as one '*' per character while the amount is hidden.
 */
public class AmountMaskTransformation implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        char[] mask = new char[source.length()];
        Arrays.fill(mask, '*');
        return new String(mask);
    }

    /**
     * Nothing to update on focus, since the mask does not depend on it.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
            Rect previouslyFocusedRect) {
    }
}
