package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.frame.library.FrameApplication;

/**
 * Conversions from dp to pixels and the screen size, in pixels.
 */
public class DensityUtils2 {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }

    /**
     * On the application's resources, for callers without a context.
     */
    public static int dp2px(float dp) {
        return dp2px(FrameApplication.getInstance(), dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * With drawBehind false the screen's content is laid out below the status bar; with true it
     * may draw behind it.
     */
    public static void adaptStatusBar(Activity activity, boolean drawBehind) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(!drawBehind);
            ViewCompat.requestApplyInsets(root);
        }
    }
}
