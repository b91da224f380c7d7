/*
 * Fills one step of a refund progress list from an OrderRefundDetailBean.ProgressBean, writing its
 * status, info and time into three text views. The line and the grey and green circle views are
 * public and bindData leaves them untouched, so their styling is up to the code holding this
 * object.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.bean.order.refund.OrderRefundDetailBean;

public class RefundProgressHolder {

    private Context context;

    public View lineView;
    public ImageView grayCircle;
    public ImageView greenCircle;
    public TextView progressText;
    public TextView contentText;
    public TextView dateText;

    public RefundProgressHolder(View v, Context c) {
        this.context = c;
        lineView = v.findViewById(R.id.line_grey);
        grayCircle = (ImageView) v.findViewById(R.id.view_circle_gray);
        greenCircle = (ImageView) v.findViewById(R.id.view_circle_green);
        progressText = (TextView) v.findViewById(R.id.tv_progress);
        contentText = (TextView) v.findViewById(R.id.tv_content);
        dateText = (TextView) v.findViewById(R.id.tv_date);
    }

    /**
     * The model is read without a null check, so callers must pass a non-null step; each getter's
     * value goes straight into setText.
     */
    public void bindData(OrderRefundDetailBean.ProgressBean model){
        progressText.setText(model.getStatus());
        contentText.setText(model.getInfo());
        dateText.setText(model.getTime());
    }

}
