/*
 * Sizes a blank row to the item's style height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvozo.bean.special.base.BaseSpecialInfo;

public class SpacerSpecialHolder extends BaseSpecialHolder {
    public SpacerSpecialHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder h, BaseSpecialInfo item, int position) {
        // Example: no style or a height of 0 gives 10, a height of 24 gives 24; the value is used
        // as pixels at full width.
        int height = (item.getStyle() == null || item.getStyle().getHeight() <= 0 ) ? 10 : item.getStyle().getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        itemView.setLayoutParams(params);
    }
}
