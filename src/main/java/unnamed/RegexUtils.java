/*
 * True only for a whole email address; null gives false.
 */
package unnamed;

import android.util.Patterns;

public class RegexUtils {

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
