/*
 * Builds a refund request for one order item. It loads the refund data for the "orderId" and
 * "goodsId" extras, fills in the first goods entry, and pre-sets the refund amount and quantity.
 * The user picks a reason, attaches photos through event 150 tagged "refund", and submits after
 * local checks. On success the refund detail opens, event 251 is posted and the screen closes. The
 * string "add_photo" in the photo list stands for the add tile and is appended whenever the list
 * has fewer than four entries.
 */
package com.welvozo.activity.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.adapter.ListCameraPhotoAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.ImageUploadResult;
import com.welvozo.bean.order.refund.RefundInfo;
import com.welvozo.bean.order.refund.RefundOrderInfo;
import com.welvozo.bean.order.refund.RefundReasonInfo;
import com.welvozo.popup.PopupRefundReasonView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.ImageUploadContract;
import unnamed.ImageUploadPresenter;
import unnamed.ListUtils;
import unnamed.RefundContract;
import unnamed.RefundRequestPresenter;
import unnamed.ToastUtils;
import unnamed.TypedPayload;

/**
 * 功能：申请退款
 */

public class RefundApplyActivity extends BaseLoadActivity implements
        PopupRefundReasonView.OnReasonSelectedListener, ImageUploadContract.View2, RefundContract.View2 {

    @BindView(R.id.popup_show)
    View popupShow; // 弹出按钮触发背景
    @BindView(R.id.iv)
    NetImageView niv; // 商品图片
    @BindView(R.id.name_tv)
    TextView tvName; // 商品名
    @BindView(R.id.details_tv)
    TextView tvDetails; // 商品详情
    @BindView(R.id.price_tv)
    TextView tvPrice; // 商品价格
    @BindView(R.id.old_price_tv)
    TextView tvOldPrice; // 商品原价
    @BindView(R.id.num_tv)
    TextView tvNum; // 商品数量
    @BindView(R.id.amount_edt)
    EditText edtAmount; // 退款金额
    @BindView(R.id.num_edt)
    EditText edtNum; // 退款数量
    @BindView(R.id.reason_tv)
    TextView tvReason; // 退货原因
    @BindView(R.id.photo_num_tv)
    TextView tvPhotoNum; // 最大上传数
    @BindView(R.id.notes_edt)
    EditText edtNotes; // 退款说明

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    // data
    private String orderId, goodsId; // 订单id，商品id
    /**
     * Defaults to -1 when the extra is absent. It is only passed on to the refund detail screen.
     */
    private int isBuyer;
    private RefundInfo refundInfo;
    private PopupRefundReasonView reasonPopup;
    private RefundReasonInfo reasonInfo;
    private ListCameraPhotoAdapter photoAdapter;

    private RefundRequestPresenter refundPresenter;
    ImageUploadPresenter uploadPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.refund);

        orderId = getIntent().getStringExtra("orderId");
        goodsId = getIntent().getStringExtra("goodsId");
        isBuyer = getIntent().getIntExtra("isBuyer", -1);

        // 图片显示
        List<String> photoUrls = new ArrayList<>();
        // The grid starts with just the add tile.
        photoUrls.add("add_photo");
        this.photoAdapter = new ListCameraPhotoAdapter(this, photoUrls);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(this.photoAdapter);

        this.photoAdapter.setOnItemClickListener(new BaseGoodsAdapter.OnItemClickListener2() {

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                int id = v.getId();
                // After a delete, the add tile is put back if it is missing and fewer than four
                // entries remain, and then the count label is refreshed.
                if (id == R.id.iv_delete) {
                    List<String> urls = photoAdapter.getData();
                    if (!urls.contains("add_photo") && urls.size() < 4) {
                        urls.add("add_photo");
                        photoAdapter.setItems(urls);
                    }
                    updatePhotoCount();
                }
            }
        });

        this.uploadPresenter = new ImageUploadPresenter(this);

        // The loading state stays until showRefundInfo or one of the error callbacks hides it.
        showLoading();
        // 开始
        this.refundPresenter = new RefundRequestPresenter(this);
        this.refundPresenter.loadRefundPrepare(orderId, goodsId);
    }

    @OnClick({R.id.reason_layout, R.id.submit_tv})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reason_layout) { // 退货原因
            // Reasons come from refundInfo, so taps before the preparation data arrives are
            // ignored.
            if (refundInfo == null) return;
            // The popup is created on first use and reused afterwards, and its reasons are
            // reloaded on each opening.
            if (reasonPopup == null) {
                reasonPopup = new PopupRefundReasonView(RefundApplyActivity.this);
                reasonPopup.setOnReasonSelectedListener(RefundApplyActivity.this);
            }
            reasonPopup.setReasons(refundInfo.getRefund_reason());
            // 显示
            reasonPopup.setDismissBackground(popupShow, R.color.color_f9f9f9);
        } else if (id == R.id.submit_tv) {
            // The checks run in order: reason, non-empty amount, numeric amount, amount not above
            // the maximum, non-empty quantity. Example: with a maximum of 50.0, "60" is rejected
            // as too large and "abc" as missing.
            if (reasonInfo == null) {
                ToastUtils.show(this, "Please choose refund reason!!");
                return;
            }
            String amount = edtAmount.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show(this, "Please input refund amount!!");
                return;
            }
            double amountValue;
            try {
                amountValue = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                ToastUtils.show(this, "Please input refund amount!!");
                return;
            }
            if (amountValue > refundInfo.getMax_refund_amount()) {
                ToastUtils.show(this, "More than the maximum refunds!!");
                return;
            }

            // The quantity is only checked for emptiness and is sent as the trimmed text without
            // parsing.
            String number = edtNum.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.show(this, "Please input refund number!!");
                return;
            }

            // submit
            showLoading();

            // The photo list is sent as the adapter holds it, which includes the "add_photo" entry
            // whenever fewer than four photos are attached.
            this.refundPresenter.submitRefund(orderId, goodsId,
                    number, /*请输入退款数量*/
                    amount, /*请输入退款金额*/
                    reasonInfo.getReason_id(),/*请选择原因*/
                    edtNotes.getText().toString().trim(), /*退款说明*/
                    photoAdapter.getData());
        }
    }

    @Override
    public void onMessageEvent(TypedPayload payload) {
        super.onMessageEvent(payload);
        // Event 150 carries the picked image paths in first and the tag in second. Only the
        // "refund" tag with a non-empty list starts an upload.
        if (150 == payload.type) {
            if ("refund".equals(payload.second)) {
                List<String> images = (List<String>) payload.first;
                if (ListUtils.isEmpty(images)) return;
                showLoading();
                this.uploadPresenter.uploadImages(images, "refund");
            }
        }
    }

    /**
     * A null result is only logged, so the form stays blank and reason taps stay ignored.
     */
    @Override
    public void showRefundInfo(RefundInfo refundInfo) {
        hideLoading();
        this.refundInfo = refundInfo;
        if (this.refundInfo != null) {
            fillOrderData();
        } else {
            logger.e("RefundApplyActivity requestDataView refundInfo is null !!");
        }
    }

    @Override
    public void showRefundMessage(String data) {
        hideLoading();
        // The presenter's string result is passed to the refund detail screen together with
        // isBuyer.
        UISkipUtils.gotoRefundDetail(context, data, isBuyer);
        postEvent(251);
        finish();
    }

    @Override
    public void noNetErrorView(String msg) {
        // Loss of network and empty results only hide the loading state, with no message.
        hideLoading();
    }

    @Override
    public void noContentView(String msg, int code, String note) {
        hideLoading();
    }

    @Override
    public void onImagesUploaded(boolean successful, List<ImageUploadResult> data, String remark, String tag) {
        hideLoading();
        // A failed upload leaves the photo list unchanged.
        if (successful) {
            List<String> urls = photoAdapter.getData();
            // The add tile is taken out so that new URLs come after the existing photos, and it is
            // re-appended only if room remains. Example: [p1, add] plus two uploads gives [p1, u1,
            // u2, add], and plus three gives [p1, u1, u2, u3].
            if (urls.contains("add_photo")) {
                urls.remove("add_photo");
            }
            for (int i = 0; i < data.size(); i++) {
                urls.add(data.get(i).file_url);
            }

            if (urls.size() < 4) {
                urls.add("add_photo");
            }
            photoAdapter.setItems(urls);

            updatePhotoCount();
        }
    }

    @Override
    public void errorView(String msg, int code, String note, long timeStamp) {
        ToastUtils.show(this, msg);
        hideLoading();
    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    private void updatePhotoCount() {
        List<String> urls = photoAdapter.getData();
        // The add tile is not counted. Example: [p1, add] shows 1 out of /4.
        int count = urls.contains("add_photo") ? urls.size() - 1 : urls.size();
        String photo = "<font color='#0a0a0a'>" + count + "</font><font color='#cccccc'>/4</font>";
        tvPhotoNum.setText(Html.fromHtml(photo));
    }

    /**
     * Only the first entry of the order's goods list is shown. With no goods, the form stays blank
     * without a message.
     */
    private void fillOrderData() {
        RefundOrderInfo orderInfo = refundInfo.getOrder();
        logger.test_i("RefundOrderInfo : ", (orderInfo != null) + "");
        if (orderInfo != null) {
            logger.test_i("setData : ", orderInfo.getExtend_order_goods() != null ? orderInfo.getExtend_order_goods().size() + "" : "false");
            if (orderInfo.getExtend_order_goods() != null && orderInfo.getExtend_order_goods().size() > 0) {
                RefundOrderInfo.ExtendOrderGoodsEntity info = orderInfo.getExtend_order_goods().get(0);
                niv.loadImage(info.getGoods_image_240(), R.mipmap.ic_default_icon, 240, 240);
                tvName.setText(info.getGoods_name());
                StringBuffer buffer = new StringBuffer();
                // Each spec becomes a "key:value" line.
                for (RefundOrderInfo.ExtendOrderGoodsEntity.GoodsSpecNameEntity gain : info.getGoods_spec_name()) {
                    buffer.append(gain.getKey());
                    buffer.append(":");
                    buffer.append(gain.getValue());
                    buffer.append("\n");
                }
                tvDetails.setText(buffer.toString());
                // 价格
                tvPrice.setText(getString(R.string.price_format, info.getGoods_sale_price()));
                tvOldPrice.setText(getString(R.string.price_format, info.getGoods_price()));
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Both prices are parsed from strings. The struck-through original price is shown
                // only when it is higher than the sale price, for example 99.00 against 79.00.
                float price = Float.parseFloat(info.getGoods_sale_price());
                float oldPrice = Float.parseFloat(info.getGoods_price());
                if (oldPrice > price) {
                    tvOldPrice.setVisibility(View.VISIBLE);
                } else {
                    tvOldPrice.setVisibility(View.GONE);
                }
                // 数量
                tvNum.setText(context.getString(R.string.quantity_format, String.valueOf(info.getGoods_num())));

                // refundData
                edtAmount.setText(String.valueOf(refundInfo.getMax_refund_amount()));
                edtAmount.setSelection(edtAmount.getText().toString().trim().length());
                edtNum.setText(String.valueOf(info.getGoods_num()));
            }
        } else {
            ToastUtils.show(this, R.string.no_data_hint);
        }
    }

    @Override
    public void onReasonSelected(RefundReasonInfo reasonInfo) {
        this.reasonInfo = reasonInfo;
        tvReason.setText(reasonInfo.getReason_info());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void onLoadingView() {

    }
}
