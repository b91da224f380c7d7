package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, shown on the application context so they outlive the screen that asks for them.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
