/*
 * Draws one entry of a vertical tracking timeline from an OrderExpressBean: day, track text, and
 * day plus time beside a circle icon and a connecting line. The position decides the styling, so
 * the entry at index 0 looks different from every later one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.bean.order.OrderExpressBean;

public class OrderExpressViewHolder extends BaseRecyclerAdapter.BaseViewHolder2<OrderExpressBean>{

    private TextView dayText;

    private TextView logisticsText;

    private TextView timeText;

    private ImageView circleIcon;

    private LinearLayout lineLayout;

    private View lineView;


    public OrderExpressViewHolder(View v) {
        super(v);
        initViews(v);
    }

    private void initViews(View v) {
        dayText = (TextView) v.findViewById(R.id.tv_day);
        logisticsText = (TextView) v.findViewById(R.id.tv_logistics_log);
        timeText = (TextView) v.findViewById(R.id.tv_time);
        circleIcon = (ImageView) v.findViewById(R.id.iv_cicle);
        lineLayout = (LinearLayout) v.findViewById(R.id.layout_line);
        lineView = v.findViewById(R.id.view_line);
    }

    @Override
    public void bindData(OrderExpressBean model, int position) {
        super.bindData(model, position);
        // The first entry hides its connector line, adds 12dp top padding and uses the highlighted
        // circle.
        if(position == 0){
            lineView.setVisibility(View.GONE);
            lineLayout.setPadding(0, DensityUtils2.dp2px(12.0F), 0, 0);
            circleIcon.setImageResource(R.mipmap.no_return_details);
        }else {
            // Later entries reset padding, line and icon explicitly, since a recycled holder may
            // last have been bound at position 0.
            lineLayout.setPadding(0, 0, 0, 0);
            lineView.setVisibility(View.VISIBLE);
            circleIcon.setImageResource(R.mipmap.no_return_details_unselect);
        }

        dayText.setText(model.getDay());
        // The time text is the day and the time joined by one space.
        timeText.setText(model.getDay() + " " + model.getTime());
        logisticsText.setText(model.getTrack());
    }
}
