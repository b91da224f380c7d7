package unnamed;

import android.view.View;

/**
 * The over-scroll mode of a list: View.OVER_SCROLL_ALWAYS, OVER_SCROLL_IF_CONTENT_SCROLLS or
 * OVER_SCROLL_NEVER.
 */
public class RecyclerViewHelper {

    public static int getScrollMode(View view) {
        return view.getOverScrollMode();
    }

    public static void setScrollMode(View view, int overScrollMode) {
        view.setOverScrollMode(overScrollMode);
    }
}
