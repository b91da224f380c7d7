/*
 * Fills each row of a flash-sale product list and drives its action button from a sale phase
 * shared by the whole list. The owner calls configure to set the phase and phone flag. Each bind
 * then draws the image, name, prices, discount badge, cash-back, stock text or progress bar and
 * button style for that phase. A button tap reads the phase again and either opens product
 * details, sends the user to login, or asks for a phone number and hands a remind request to the
 * presenter. The presenter calls back into this adapter, which hides loading and shows a toast; on
 * success it also marks the stored row as reminded and redraws it.
 */
package com.welvozo.adapter.flashsale;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.widget.imgv.NetImageView;
import com.frame.library.widget.progress.ProgressSaleBar;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.bean.market.flashsale.FlashSaleGoodsInfo;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;

import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;
import unnamed.PriceFormatter;
import unnamed.ToastUtils;
import unnamed.FlashSaleRemindContract;
import unnamed.FlashSaleRemindPresenter;
import unnamed.PhoneNumberDialog;
import unnamed.ColorUtils;

public class FlashSaleListAdapter extends BaseGoodsAdapter implements FlashSaleRemindContract.FlashSaleRemindView {
    /**
     * Sale phase for every row. The bind and click code only act on 1, 2 or 3; any other value
     * leaves the button and stock views as the recycled row had them. It stays 0 until configure
     * is called.
     */
    private int saleStatus;
    /**
     * When true, phase 1 rows show the grab button, and a tap opens details instead of asking for
     * a reminder.
     */
    private boolean needPhone;
    /**
     * The presenter reports back through this adapter's view callbacks and keeps the row index of
     * the pending remind request.
     */
    private FlashSaleRemindPresenter presenter = new FlashSaleRemindPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_market_ver_falsh_sale_good_item_view;
    }


    public FlashSaleListAdapter(Context context, List data) {
        super(context, data);
    }

    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder2 holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * The item is cast to a flash-sale goods record, so the list data must hold only that type.
     */
    public void bindItem(ViewHolder viewHolder, int position) {
        super.bindViewHolder(viewHolder, position);
        FlashSaleGoodsInfo info = (FlashSaleGoodsInfo) getItem(position);
        viewHolder.riv.loadImage(info.getCover(), position);
        viewHolder.goodName.setText(info.getName());
        GoodFlashSaleInfo saleInfo = info.getFlash_sale();
        // Without flash-sale price data, the price texts and discount badge are left untouched.
        if (saleInfo != null && saleInfo.getPrice() != null) {
            viewHolder.salePrice.setText(getContext().getString(R.string.price_format, PriceFormatter.format(saleInfo.getPrice().getSale())));
            viewHolder.tv_price_orign.setText(PriceFormatter.format(saleInfo.getPrice().getOrigin()));
            // A discount of 20 shows as "20%" after formatting; zero or a negative value hides the
            // badge.
            if (saleInfo.getPrice().getDiscount() > 0f) {
                viewHolder.saleView.setVisibility(View.VISIBLE);
                viewHolder.saleView.setTvSale(PriceFormatter.format(saleInfo.getPrice().getDiscount()) + "%");
            } else
                viewHolder.saleView.setVisibility(View.GONE);
        }

        if (saleInfo != null && saleInfo.getPrice() != null)
            viewHolder.tvCashBack.showCashBackIfVip(saleInfo.getPrice().getCommission());

        // Both stay 0 when stock data is absent, so the text reads zero pieces and phase 3 shows
        // the sold-out icon.
        long residue = 0;
        int percent = 0;
        if (saleInfo != null && saleInfo.getStock() != null) {
            residue = saleInfo.getStock().getResidue();
            // Percent sold, truncated: a residue of 30 from an origin of 120 gives (1 - 0.25) *
            // 100 = 75.
            percent = (int) ((1 - ((float) residue / saleInfo.getStock().getOrigin())) * 100);
        }

        switch (saleStatus) {
            case 1:
                // A user not yet reminded, with no phone requirement, gets the remind button;
                // everyone else gets the grab style.
                if (!info.isRemind() && !needPhone) {
                    viewHolder.tvEnter.setText(R.string.btn_remind_me);
                    viewHolder.tvEnter.setTextColor(ColorUtils.getColor(getContext(), R.color.white));
                    viewHolder.tvEnter.setBackgroundResource(R.drawable.coupon_collect_btn_select_2);
                } else {
                    viewHolder.tvEnter.setText(R.string.btn_grab_upcase);
                    viewHolder.tvEnter.setTextColor(ColorUtils.getColor(getContext(), R.color.white));
                    viewHolder.tvEnter.setBackgroundResource(R.drawable.coupon_collect_btn_select);
                }
                viewHolder.saleBar.setVisibility(View.GONE);
                viewHolder.tvPCS.setVisibility(View.VISIBLE);
                viewHolder.tvPCS.setText(getContext().getString(R.string.pcs_available, residue));
                viewHolder.ivSoldOut.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.saleBar.updateProgress(100, percent);
                viewHolder.saleBar.setVisibility(View.VISIBLE);
                viewHolder.tvPCS.setVisibility(View.VISIBLE);
                String strStock = getContext().getString(R.string.stock_residue_left, residue);
                // The stock string is parsed as HTML, so any markup in the resource text renders
                // as styling.
                viewHolder.tvPCS.setText(Html.fromHtml(strStock));
                viewHolder.tvEnter.setText(R.string.btn_grab_upcase);
                viewHolder.tvEnter.setTextColor(ColorUtils.getColor(getContext(), R.color.white));
                viewHolder.tvEnter.setBackgroundResource(R.drawable.coupon_collect_btn_select);
                viewHolder.ivSoldOut.setVisibility(View.GONE);
                break;
            case 3:
                // Phase 3 draws a full bar whatever the real stock is, and the sold-out icon
                // depends on residue alone.
                viewHolder.saleBar.updateProgress(100, 100);
                viewHolder.saleBar.setVisibility(View.VISIBLE);
                viewHolder.tvPCS.setVisibility(View.GONE);
                viewHolder.tvEnter.setText(R.string.buy_only);
                viewHolder.tvEnter.setTextColor(ColorUtils.getColor(getContext(), R.color.color_c5c5c5));
                viewHolder.tvEnter.setBackgroundResource(R.drawable.btn_edit_bg);
                if (residue > 0)
                    viewHolder.ivSoldOut.setVisibility(View.GONE);
                else viewHolder.ivSoldOut.setVisibility(View.VISIBLE);
                break;
        }

        // The listener reads saleStatus and needPhone when tapped, not when bound, so a configure
        // call after binding changes what a tap does even before the row redraws.
        viewHolder.tvEnter.setOnClickListener(view -> {
            switch (saleStatus) {
                case 1:
                    if (LoadStore.getInstances().isLogin()) {
                        if (!info.isRemind() && !needPhone) {
                            AnalyticsManger.getInstances().getMarket().marketSaleRemindClick();
                            PhoneNumberDialog phoneNumberDialog = new PhoneNumberDialog(getContext(), UserUtils.getInstances().getMobile());
                            // The dialog passes back whether the user confirmed and the entered
                            // phone number s; cancelling does nothing.
                            phoneNumberDialog.setCallback((isOk, s) -> {
                                if (isOk) {
                                    showLoading();
                                    // Only one index is kept, so starting another remind before
                                    // this one answers replaces the row that onRemindSuccess will
                                    // update.
                                    presenter.setIndex(position);
                                    String saleId;
                                    // An empty sale id is sent when the item has no flash-sale
                                    // record.
                                    if (info.getFlash_sale() != null) saleId = info.getFlash_sale().getId();
                                    else saleId = "";
                                    presenter.remindFlashSale(saleId, s, info.getId(), info.getSpu_id());
                                }
                            });
                            phoneNumberDialog.show();
                        } else {
                            AnalyticsManger.getInstances().getMarket().marketSaleGrabClick();
                            UISkipUtils.startProductDetailV2Activity(getContext(), info.getId(), EntranceEnum.MARKET_LINK);
                        }
                    } else {
                        // A user who is not logged in is counted as a remind click and sent to
                        // login, whatever the button showed.
                        AnalyticsManger.getInstances().getMarket().marketSaleRemindClick();
                        UISkipUtils.gotoLogin(getContext());
                    }
                    break;
                case 2:
                    AnalyticsManger.getInstances().getMarket().marketSaleGrabClick();
                    UISkipUtils.startProductDetailV2Activity(getContext(), info.getId(), EntranceEnum.MARKET_LINK);
                    break;
                case 3:
                    AnalyticsManger.getInstances().getMarket().marketSaleBuyClick();
                    UISkipUtils.startProductDetailV2Activity(getContext(), info.getId(), EntranceEnum.MARKET_LINK);
                    break;
            }
        });
    }

    /**
     * Empty-content and loading callbacks from the presenter leave the list unchanged.
     */
    @Override
    public void noContentView(String msg, int code, String action) {

    }

    @Override
    public void onLoadingView() {

    }

    /**
     * Both failure paths hide the loading that the dialog callback showed before reporting the
     * error.
     */
    @Override
    public void noNetErrorView(String msg) {
        hideLoading();
        ToastUtils.show(getContext(), R.string.error_no_net);
    }

    @Override
    public void errorView(String msg, int code, String action, long requestCode) {
        hideLoading();
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void onRemindSuccess() {
        hideLoading();
        ToastUtils.show(getContext(), R.string.remind_success);
        // The row is found by the index stored when the dialog was confirmed, not by item id.
        int position = presenter.getIndex();
        FlashSaleGoodsInfo info = (FlashSaleGoodsInfo) getItem(position);
        // Marking the item as reminded makes the next bind show the grab style for phase 1.
        info.setRemind(1);
        getData().set(position, info);
        // Only this row is rebound.
        notifyItemChanged(position);
    }

    public class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.riv)
        NetImageView riv;
        @BindView(R.id.sale_view)
        MarketItemSaleView saleView;
        @BindView(R.id.tv_good_name)
        TextView goodName;
        @BindView(R.id.tv_pcs)
        TextView tvPCS;
        @BindView(R.id.tv_price)
        TextView salePrice;
        @BindView(R.id.tv_price_orign)
        TextView tv_price_orign;
        @BindView(R.id.tv_cashback)
        MarketCashBackView tvCashBack;
        @BindView(R.id.spv)
        ProgressSaleBar saleBar;
        @BindView(R.id.enter_btn)
        TextView tvEnter;
        @BindView(R.id.sold_out_iv)
        ImageView ivSoldOut;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Sets the phase and phone flag for all rows. It does not refresh the list, so the caller must
     * notify the adapter before visible rows redraw.
     */
    public void configure(int saleStatus, boolean needPhone) {
        this.saleStatus = saleStatus;
        this.needPhone = needPhone;
    }
}
