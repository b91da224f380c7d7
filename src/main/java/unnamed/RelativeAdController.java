/*
 * Extends the ad controller contract with access to a RelativeLayout.
 */
package unnamed;

import android.widget.RelativeLayout;

public interface RelativeAdController extends AdController{
    RelativeLayout getRelativeLayout();


}
