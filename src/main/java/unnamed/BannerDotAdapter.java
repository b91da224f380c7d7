/*
 * Feeds an indicator a fixed count of identical dot views, with the count set at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.Indicator;
import com.welvozo.R;

public class BannerDotAdapter extends Indicator.IndicatorAdapter {

    private int count;

    public BannerDotAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The position is ignored: a recycled view is returned as it is, otherwise the dot layout
        // is inflated without attaching it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_banner_dot, parent, false);
        }

        return convertView;
    }
}
