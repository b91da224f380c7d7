/*
 * Shows the detail of one refund. initView creates the presenter and calls reloadData, which puts
 * the state controller into loading and asks the presenter for the refund identified by refundId
 * and refundType. The presenter answers through the View2 callbacks, which switch the controller
 * to the error, empty or content state. showRefundDetail fills the three-step header, the text
 * fields, the product row, up to three refund images and the progress list. Every callback returns
 * early once isAlive() is false, and both the empty view's content tap and the error view's reload
 * button go back through reloadData.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;
import com.welvozo.bean.order.refund.OrderRefundDetailBean;
import com.welvozo.view.AuditProgressView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.PriceFormatter;
import unnamed.RefundDetailContract;
import unnamed.RefundDetailPresenter;
import unnamed.RefundProgressHolder;
import unnamed.ErrorView;

public class OrderRefundDetailActivity extends ToolbarActivity implements RefundDetailContract.View2 {

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.step_one)
    AuditProgressView stepOne;
    @BindView(R.id.step_two)
    AuditProgressView stepTwo;
    @BindView(R.id.step_three)
    AuditProgressView stepThree;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @BindView(R.id.tv_application_time)
    TextView tv_application_time;
    @BindView(R.id.tv_refund_number)
    TextView tv_refund_number;
    @BindView(R.id.tv_refund_notes)
    TextView tvRefundNotes;
    @BindView(R.id.tv_refund_quantity)
    TextView tv_refund_quantity;
    @BindView(R.id.tv_refund_images_tip)
    TextView tv_refund_images_tip;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    /**
     * Read from the saved-state bundle in initData and passed unchanged to the presenter on every
     * load. It stays null, and refundType stays 0, when that bundle is null.
     */
    String refundId;
    int refundType = 0;
    /**
     * Created in initView before the first reloadData call; reloadData depends on it being set.
     */
    RefundDetailPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Values are read only when a bundle is given; otherwise the field defaults remain.
        if (savedInstanceState != null) {
            refundId = savedInstanceState.getString("DATA");
            refundType = savedInstanceState.getInt("DATA2");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(getString(R.string.refund_detail));
        presenter = new RefundDetailPresenter(this);
        // Tapping the empty view's content area retries the load; the submit button on that view
        // does nothing here.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                reloadData();
            }

            @Override
            public void onSubmitClick() {

            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                reloadData();
            }
        });
        // The first load starts as soon as the presenter and listeners are in place.
        reloadData();
    }

    /**
     * The loading state is shown before the request, so the controller has a visible state until a
     * callback replaces it.
     */
    public void reloadData() {
        mXStateController.showLoading();
        presenter.loadRefundDetail(refundId, refundType);
    }


    @Override
    public void errorView(String message, int code, String desc, long time) {
        // Presenter callbacks can arrive after the screen is gone. Views are touched only while
        // isAlive() holds.
        if (!isAlive()) {
            return;
        }
        mXStateController.showErrorView();
    }

    /**
     * A network failure leads to the same error view as any other error, and its reload button
     * calls reloadData.
     */
    @Override
    public void noNetErrorView(String message) {
        if (!isAlive()) {
            return;
        }
        mXStateController.showErrorView();
    }

    /**
     * Does nothing; reloadData shows the loading state itself before each request.
     */
    @Override
    public void onLoadingView() {

    }

    @Override
    public void noContentView(String message, int code, String desc) {
        if (!isAlive()) {
            return;
        }
        mXStateController.showEmpty();
    }

    @Override
    public void showRefundDetail(OrderRefundDetailBean response) {
        if (!isAlive()) {
            return;
        }
        // Content is shown first, and every field below is filled within this same call.
        mXStateController.showContent();

        // The header always has three steps, and the progress size decides how many are marked
        // complete. The list is read back to front, so its last entry labels step one. Example:
        // with three entries, step one shows index 2, step two shows index 1 and step three shows
        // index 0, and all three steps are complete.
        if (!ListUtils.isEmpty(response.getProgress())) {
            if (response.getProgress().size() == 3) {
                stepOne.setIsFirstStep(true);
                stepOne.setIsCurrentComplete(true);
                stepOne.setIsLastStep(false);
                stepOne.setStepCount(3);
                stepOne.setIsNextComplete(true);
                stepOne.setText(response.getProgress().get(2).getStatus());
                stepTwo.setIsFirstStep(false);
                stepTwo.setIsCurrentComplete(true);
                stepTwo.setIsLastStep(false);
                stepTwo.setStepCount(3);
                stepTwo.setIsNextComplete(true);
                stepTwo.setText(response.getProgress().get(1).getStatus());
                stepThree.setIsFirstStep(false);
                stepThree.setIsCurrentComplete(true);
                stepThree.setIsLastStep(true);
                stepThree.setStepCount(3);
                stepThree.setIsNextComplete(false);
                stepThree.setText(response.getProgress().get(0).getStatus());
            } else if (response.getProgress().size() == 2) {
                stepOne.setIsFirstStep(true);
                stepOne.setIsCurrentComplete(true);
                stepOne.setIsLastStep(false);
                stepOne.setStepCount(3);
                stepOne.setIsNextComplete(true);
                stepOne.setText(response.getProgress().get(1).getStatus());
                stepTwo.setIsFirstStep(false);
                stepTwo.setIsCurrentComplete(true);
                stepTwo.setIsLastStep(false);
                stepTwo.setStepCount(3);
                stepTwo.setIsNextComplete(true);
                stepTwo.setText(response.getProgress().get(0).getStatus());
                stepThree.setIsFirstStep(false);
                stepThree.setIsCurrentComplete(false);
                stepThree.setIsLastStep(true);
                stepThree.setStepCount(3);
                stepThree.setIsNextComplete(false);
            } else if (response.getProgress().size() == 1) {
                stepOne.setIsFirstStep(true);
                stepOne.setIsCurrentComplete(true);
                stepOne.setIsLastStep(false);
                stepOne.setStepCount(3);
                stepOne.setIsNextComplete(true);
                stepOne.setText(response.getProgress().get(0).getStatus());
                stepTwo.setIsFirstStep(false);
                stepTwo.setIsCurrentComplete(false);
                stepTwo.setIsLastStep(false);
                stepTwo.setStepCount(3);
                stepTwo.setIsNextComplete(true);
                stepThree.setIsFirstStep(false);
                stepThree.setIsCurrentComplete(false);
                stepThree.setIsLastStep(true);
                stepThree.setStepCount(3);
                stepThree.setIsNextComplete(false);
            }
        }

        // The amount is formatted by PriceFormatter and then placed into the goods_price_unit
        // string resource.
        tv_total_amount.setText(getString(R.string.goods_price_unit, PriceFormatter.format(response.getRefund_amount())));
        tv_pay_method.setText(response.getPayment_code_desc());
        tv_refund_reason.setText(response.getReason_info());
        tv_application_time.setText(response.getAdd_time_str());
        tv_refund_number.setText(response.getRefund_sn());
        // Appending "" turns the goods count into a String, so setText shows the number as text
        // instead of treating it as a resource id.
        tv_refund_quantity.setText(response.getGoods_num() + "");
        tvRefundNotes.setText(response.getBuyer_message());
        // The product row is built before the progress list, and building it also fills the refund
        // image strip.
        addProductView(response);
        bindProgress(response);
    }

    /**
     * Inflates one product row with no parent, adds it to ll_product, then loads the goods image
     * with a default icon and fills the spec info and quantity.
     */
    private void addProductView(OrderRefundDetailBean response) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.order_product_item_prepare, null, false);
        ll_product.addView(itemView);
        NetImageView ivGoodImage = (NetImageView) itemView.findViewById(R.id.iv_good_image);
        TextView tvGoodName = (TextView) itemView.findViewById(R.id.tv_good_name);
        TextView tvGoodPrice = (TextView) itemView.findViewById(R.id.tv_good_price);
        TextView tvGoodPriceSource = (TextView) itemView.findViewById(R.id.tv_good_price_source);
        TextView productInfoTv = (TextView) itemView.findViewById(R.id.product_info_tv);
        TextView productQuantityTv = (TextView) itemView.findViewById(R.id.product_quantity_tv);

        // Both price fields of the shared row layout are hidden, so the row shows only the image,
        // spec info and quantity.
        tvGoodPrice.setVisibility(View.GONE);
        tvGoodPriceSource.setVisibility(View.GONE);

        //加载数据
        ivGoodImage.loadImage(response.getGoods_image(), R.drawable.ic_default_icon);
        // The quantity goes into the quantity_format string as text.
        productQuantityTv.setText(context.getString(R.string.quantity_format, response.getGoods_num() + ""));
        productInfoTv.setText(response.getSpecInfo());
        bindRefundImages(response);
    }

    /**
     * Clears the strip first, then shows at most three images in list order. Example: five
     * pictures produce a strip of the first three, and two pictures produce two. A null or empty
     * list hides both the tip text and the strip.
     */
    private void bindRefundImages(OrderRefundDetailBean response) {
        ll_image.removeAllViews();
        if (response.getPic_info() != null && response.getPic_info().size() > 0) {
            ll_image.setVisibility(View.VISIBLE);
            List<String> pic = new ArrayList<>();
            if (response.getPic_info().size() > 3) {
                pic.addAll(response.getPic_info().subList(0, 3));
            } else {
                pic.addAll(response.getPic_info());
            }

            for (int i = 0; i < pic.size(); i++) {
                // Each image gets its own inflated item, loaded with the default icon as fallback
                // and appended after the ones before it.
                View itemView = LayoutInflater.from(context).inflate(R.layout.refund_commom_image, null, false);
                NetImageView netImageView = itemView.findViewById(R.id.iv_image);
                netImageView.loadImage(pic.get(i), R.drawable.ic_default_icon);
                ll_image.addView(itemView);
            }
        } else {
            tv_refund_images_tip.setVisibility(View.GONE);
            ll_image.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out one row per progress entry in ll_progress. A child already at the same index is
     * reused and made visible, and a new row is inflated only when none exists yet. A null list
     * leaves the container as it was.
     */
    private void bindProgress(OrderRefundDetailBean response) {
        if (response.getProgress() == null) {
            return;
        }
        int size = response.getProgress().size();
        for (int i = 0; i < size; i++) {
            OrderRefundDetailBean.ProgressBean progressBean = response.getProgress().get(i);
            View itemView = ll_progress.getChildAt(i);
            if (itemView == null) {
                itemView = LayoutInflater.from(this).inflate(R.layout.activity_order_refund_detail_progress_item, null, false);
                ll_progress.addView(itemView);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            // A new holder is made for every row on every pass. It binds the entry first, and the
            // visibility and colour rules below then override parts of that row.
            RefundProgressHolder refundProgressHolder = new RefundProgressHolder(itemView, this);
            refundProgressHolder.bindData(progressBean);

            // The last row hides its grey connecting line and its content and date texts. Every
            // other row shows them again, which matters when a reused row was the last one on an
            // earlier pass.
            if (i == size - 1) {
                itemView.findViewById(R.id.line_grey).setVisibility(View.GONE);
                refundProgressHolder.contentText.setVisibility(View.GONE);
                refundProgressHolder.dateText.setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.line_grey).setVisibility(View.VISIBLE);
                refundProgressHolder.contentText.setVisibility(View.VISIBLE);
                refundProgressHolder.dateText.setVisibility(View.VISIBLE);
            }

            // Only the first row is highlighted, with color_dc2828 text and the green circle;
            // later rows use color_333333 and the grey circle. Example: with three entries, row 0
            // is highlighted, and row 2 also loses its line and texts.
            if (i == 0) {
                refundProgressHolder.progressText.setTextColor(getResources().getColor(R.color.color_dc2828));
                refundProgressHolder.grayCircle.setVisibility(View.GONE);
                refundProgressHolder.greenCircle.setVisibility(View.VISIBLE);
            } else {
                refundProgressHolder.progressText.setTextColor(getResources().getColor(R.color.color_333333));
                refundProgressHolder.grayCircle.setVisibility(View.VISIBLE);
                refundProgressHolder.greenCircle.setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund_detail;
    }
}
