/*
 * A placeholder shown when there is no data, with an image, a message and a submit button. init
 * inflates the layout into this view and binds the four fields through ButterKnife. Clicks on the
 * button go to onSubmitClick, and clicks on the image or text go to onContentClick, if a listener
 * is set.
 */
package com.welvozo.view.xstate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvozo.R;

public class EmptyView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    @BindView(R.id.no_data_iv)
    ImageView iv;
    @BindView(R.id.no_data_tv)
    TextView tv;
    @BindView(R.id.no_data_submit_tv)
    TextView btnSubmit;

    private OnEmptyListener emptyListener;

    public interface OnEmptyListener {

        void onSubmitClick();

        void onContentClick();
    }

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor nothing is inflated or bound, so the bound fields stay null there.
        if (isInEditMode()) {
            return;
        }
        View.inflate(context, R.layout.view_default_empty, this);
        // ButterKnife.bind(target, source) finds EmptyView_ViewBinding by class name and fills the
        // annotated fields from this view's inflated children.
        ButterKnife.bind(this,this);
        btnSubmit.setOnClickListener(this);
        iv.setOnClickListener(this);
        tv.setOnClickListener(this);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The inflated inner layout has its own background, so it must be recolored too or it
        // would cover the outer color.
        super.setBackgroundColor(color);
        empty_ll.setBackgroundColor(color);
    }

    public void setNoDataImage(int resId) {
        iv.setImageResource(resId);
    }

    public void setNoDataText(int resId) {
        tv.setText(resId);
    }

    public void setNoDataText(String text) {
        tv.setText(text);
    }

    public void setTvSubmit(int resId) {
        btnSubmit.setText(resId);
    }

    public void setTvSubmit(String str) {
        btnSubmit.setText(str);
    }

    public void showSubmitButton() {
        btnSubmit.setVisibility(View.VISIBLE);
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        emptyListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the submit button has this id, so any other registered click, from the image or the
        // text, counts as a content click.
        if (view.getId() == R.id.no_data_submit_tv) {
            if (emptyListener != null) {
                emptyListener.onSubmitClick();
            }
        } else {
            if (emptyListener != null) {
                emptyListener.onContentClick();
            }
        }
    }
}
