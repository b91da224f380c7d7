/*
 * Lets the buyer score and review each goods item of one order, then submit all reviews at once.
 * Per-item edits arrive as TypedPayload events and are written into the order's goods list, which
 * is handed back to the ReviewAdapter after most changes. Picked images go to
 * ImageUploadPresenter, and the returned URLs are added to the item last reported by the adapter's
 * selection listener. The string "Add photo" is kept in an item's images list as a placeholder
 * entry. On submit, the list becomes JSON for ReviewSubmitPresenter; success posts event 251 and
 * closes the screen.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.ImageUploadResult;
import com.welvozo.bean.order.OrderBean;
import com.welvozo.bean.order.refund.ReviewParamsBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompleteContract;
import unnamed.ImageUploadContract;
import unnamed.ImageUploadPresenter;
import unnamed.ListUtils;
import unnamed.ReviewAdapter;
import unnamed.ReviewSubmitPresenter;
import unnamed.ToastUtils;
import unnamed.TypedPayload;

public class OrderReviewActivity extends BaseLoadActivity implements View.OnClickListener, ImageUploadContract.View2, CompleteContract.View2 {
    ImageUploadPresenter uploadPresenter;

    ReviewSubmitPresenter submitPresenter;
    TextView submitButton;
    RecyclerView recyclerView;

    ReviewAdapter goodsAdapter;

    /**
     * Read from the saved-state bundle under "DATA". When no bundle is given it stays null, no
     * goods are shown and submit does nothing.
     */
    private OrderBean order;
    /**
     * Index of the goods item that receives uploaded images. It starts at 0 and is updated by the
     * adapter's selection callback.
     */
    private int selectedPosition = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            order = savedInstanceState.getParcelable("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(getString(R.string.awaiting_review));
        uploadPresenter = new ImageUploadPresenter(this);
        submitPresenter = new ReviewSubmitPresenter(this);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        goodsAdapter = new ReviewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsAdapter);
        fillGoodsImages();
        bindListeners();
    }

    private void bindListeners() {
        goodsAdapter.setOnReviewItemListener(new ReviewAdapter.OnReviewItemListener() {
            @Override
            public void onItemSelected(int position) {
                selectedPosition = position;
            }
        });
        submitButton.setOnClickListener(this);
    }

    /**
     * Gives every goods item a new images list holding only the placeholder, replacing what it
     * had, then hands the list to the adapter. Example: an order with two items starts with two
     * lists of ["Add photo"].
     */
    private void fillGoodsImages() {
        if (order == null || order.extend_order_goods == null) {
            return;
        }
        int count = order.extend_order_goods.size();
        for (int i = 0; i < count; i++) {
            List<String> imgs = new ArrayList<>();
            imgs.add("Add photo");
            order.extend_order_goods.get(i).images = imgs;
        }
        goodsAdapter.setData(order.extend_order_goods);
    }

    @Override
    protected boolean isLoginRequired() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_review;
    }

    @Override
    public void noContentView(String desc, int page, String msg) {

    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void noNetErrorView(String desc) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            if (order == null) {
                return;
            }
            List<ReviewParamsBean> reviewParams = new ArrayList<>();
            // The goods id becomes the sku_id string. The message, score and anonymous flag are
            // copied as the events below last set them, and images come from each item's getImgs.
            for (int i = 0; i < order.extend_order_goods.size(); i++) {
                ReviewParamsBean paramsBean = new ReviewParamsBean();
                paramsBean.sku_id = order.extend_order_goods.get(i).goods_id + "";
                paramsBean.message = order.extend_order_goods.get(i).comment;
                paramsBean.score = order.extend_order_goods.get(i).score;
                paramsBean.isanonymous = order.extend_order_goods.get(i).isanonymous;
                paramsBean.images = order.extend_order_goods.get(i).getImgs();
                reviewParams.add(paramsBean);
            }
            // One JSON array with a sku_id, message, score, anonymous flag and images for each goods
            // item, in list order.
            String json = new Gson().toJson(reviewParams);
            showLoading();
            submitPresenter.submitComment(order.order_id, json);
        }
    }

    /**
     * Dispatches on event.type; first and second carry the payload and are cast differently for
     * each type. Every position-based type ignores positions outside the goods list.
     */
    @Override
    public void onMessageEvent(TypedPayload event) {
        super.onMessageEvent(event);
        // Type 150 is handled only for the "evaluate" tag. A non-empty path list shows the loading
        // indicator and starts the upload.
        if (150 == event.type) {
            if (!"evaluate".equals(event.second)) {
                return;
            }
            List<String> data = (List) event.first;
            if (ListUtils.isEmpty(data)) {
                return;
            }
            showLoading();
            uploadPresenter.uploadImages(data, "evaluate");
        } else if (255 == event.type) {
            int position = (int) event.first;
            int grade = (int) event.second;
            if (position < 0 || position >= order.extend_order_goods.size()) {
                return;
            }
            order.extend_order_goods.get(position).score = grade;
            goodsAdapter.setData(order.extend_order_goods);
        } else if (256 == event.type) {
            int position = (int) event.first;
            String message = (String) event.second;
            if (position < 0 || position >= order.extend_order_goods.size()) {
                return;
            }
            order.extend_order_goods.get(position).comment = message;
        } else if (257 == event.type) {
            int position = (int) event.first;
            int imgPosition = (int) event.second;
            if (position < 0 || position >= order.extend_order_goods.size()) {
                return;
            }
            if (order.extend_order_goods.get(position).images.size() <= imgPosition) {
                return;
            }
            order.extend_order_goods.get(position).images.remove(imgPosition);
            if (!order.extend_order_goods.get(position).images.contains("Add photo")) {
                order.extend_order_goods.get(position).images.add("Add photo");
            }
            goodsAdapter.setData(order.extend_order_goods);
        } else if (event.type == 258) {
            //设置是否匿名
            int position = (int) event.first;
            // For type 258 the second value is the anonymous flag, stored on the item as an int
            // before a refresh.
            int isAnonymous = (int) event.second;
            if (position < 0 || position >= order.extend_order_goods.size()) {
                return;
            }
            order.extend_order_goods.get(position).isanonymous = isAnonymous;
            goodsAdapter.setData(order.extend_order_goods);
        }
    }

    /**
     * Replaces the placeholder on the selected item with the returned file URLs, then re-adds it
     * if fewer than three entries result. Example: ["Add photo"] plus two URLs gives [u1, u2, "Add
     * photo"], while three URLs give [u1, u2, u3]. A null list returns before hideLoading.
     */
    @Override
    public void onImagesUploaded(boolean isSuccess, List<ImageUploadResult> list, String toJson, String type) {
        if (!isAlive() || list == null) {
            return;
        }
        hideLoading();
        if (selectedPosition >= 0 && selectedPosition < order.extend_order_goods.size() && order.extend_order_goods.get(selectedPosition).images.contains("Add photo")) {
            order.extend_order_goods.get(selectedPosition).images.remove("Add photo");
        }
        for (int i = 0; i < list.size(); i++) {
            order.extend_order_goods.get(selectedPosition).images.add(list.get(i).file_url);
        }
        if (order.extend_order_goods.get(selectedPosition).images.size() < 3) {
            order.extend_order_goods.get(selectedPosition).images.add("Add photo");
        }
        goodsAdapter.setData(order.extend_order_goods);
    }

    /**
     * Shared by both presenters: hides the loading indicator and toasts the message.
     */
    @Override
    public void errorView(String message, int code, String desc, long time) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(ShopApp.getInstance2(), message);
    }

    @Override
    public void onComplete() {
        if (!isAlive()) {
            return;
        }
        // Runs only after a successful submit: hide loading, toast, post event 251 to other
        // listeners, then close.
        hideLoading();
        ToastUtils.show(context, "Success");
        postEvent(251);
        finish();
    }
}
