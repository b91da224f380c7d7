package unnamed;

import android.view.View;

public class ViewAnimUtils {

    /**
     * Shows the view and fades it in over the duration.
     */
    public static void animateIn(View view, long durationMs) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMs).start();
    }
}
