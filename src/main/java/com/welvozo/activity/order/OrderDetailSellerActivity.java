/*
 * Shows one seller-side order: order numbers, creation time, buyer, recipient, line items, fees
 * and cashback. The order type and member id come from intent extras and go to
 * SellerOrderDetailPresenter, which answers through the OrderDetailView callbacks. showOrder fills
 * the screen, and the error callbacks switch the state controller to an error view. Every callback
 * first checks isAlive(), so a reply that arrives after the activity has gone is dropped. Tapping
 * the empty or error view reloads the order, and onDestroy cancels the presenter.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvozo.R;
import com.welvozo.adapter.order.OrderSellerProductAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.ToolbarActivity;
import com.welvozo.bean.order.OrderBean;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import unnamed.DateFormatter;
import unnamed.ErrorView;
import unnamed.ListUtils;
import unnamed.OrderDetailContract;
import unnamed.PriceFormatter;
import unnamed.SellerOrderDetailPresenter;

/**
 * 卖家订单详情
 */
public class OrderDetailSellerActivity extends ToolbarActivity implements View.OnClickListener, OrderDetailContract.OrderDetailView
{
  private CustomXStateController stateController;

  private TextView orderNumberTv;
  private TextView paymentNumberTv;
  private TextView createTimeTv;
  private TextView buyerNameTv;
  private RecyclerView productContainer;
  private TextView orderPriceTv;
  private TextView shippingFeeTv;
  private TextView estimatedTaxTv;
  private MarketCashBackView cashBackView;
  private TextView cashBackTipTv;
  private TextView fullNameTv;
  private TextView phoneNoTv;
  private TextView addressTv;
  /**
   * Read once from the intent in initView and reused for every reload and for the logistics
   * screen; null if the extra was not supplied.
   */
  private String orderType;
  private String memberId;
  private Button orderStatusButton;
  private LinearLayout trackShippingLayout;
  private SellerOrderDetailPresenter presenter;

  @Override
  protected boolean useEventBus()
  {
    return true;
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_seller_order_detail;
  }

  @Override
  protected void initView(Bundle savedInstanceState)
  {
    titleBar.setCenterTitle(R.string.order_detail_title);

    stateController = findViewById(R.id.xStateController);
    orderNumberTv = findViewById(R.id.order_number_tv);
    paymentNumberTv = findViewById(R.id.payment_number_tv);
    createTimeTv = findViewById(R.id.create_time_tv);
    buyerNameTv = findViewById(R.id.buyer_name_tv);
    productContainer = findViewById(R.id.order_product_container);
    orderPriceTv = findViewById(R.id.order_price_tv);
    shippingFeeTv = findViewById(R.id.tv_shipping_fee);
    estimatedTaxTv = findViewById(R.id.tv_estimated_tax);
    cashBackView = findViewById(R.id.tv_cashback_money);
    cashBackTipTv = findViewById(R.id.tv_cashback_tip);
    fullNameTv = findViewById(R.id.full_name_tv);
    phoneNoTv = findViewById(R.id.phone_no_tv);
    addressTv = findViewById(R.id.address_tv);
    orderStatusButton = findViewById(R.id.order_status_1_tv);
    trackShippingLayout = findViewById(R.id.rl_track_shipping_status);

    orderType = getIntent().getStringExtra("order_type_key");
    memberId = getIntent().getStringExtra("order_member_id");

    presenter = new SellerOrderDetailPresenter(this);

    orderStatusButton.setOnClickListener(this);

    // Only a tap on the empty view's content area triggers a reload; its submit action does
    // nothing.
    stateController.setOnEmptyListener(new EmptyView.OnEmptyListener()
    {
      @Override
      public void onSubmitClick()
      {

      }

      @Override
      public void onContentClick()
      {
        loadOrderDetail();
      }
    });

    stateController.setOnReloadClickListener(new ErrorView.ReloadListener()
    {
      @Override
      public void onReload()
      {
        loadOrderDetail();
      }
    });

    loadOrderDetail();
  }

  /**
   * Shared by the first load, empty-view taps and error reloads; it resets to the content state
   * first so a stale error view is cleared before the request goes out.
   */
  private void loadOrderDetail()
  {
    stateController.showContent();
    presenter.loadOrderDetail(orderType, memberId);
  }

  @Override
  public void onLoadingView()
  {

  }

  /**
   * Only the order-status button is registered with this listener, so every other id falls to the
   * no-op default.
   */
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.order_status_1_tv:
        UISkipUtils.goToLogisticsList(context, orderType);
        break;
      default:
        break;
    }
  }

  @Override
  public void showOrder(OrderBean bean)
  {
    if (!isAlive())
    {
      return;
    }
    stateController.showContent();
    orderNumberTv.setText(getString(R.string.order_number_s, bean.order_sn));
    paymentNumberTv.setText(getString(R.string.payment_number_s, bean.pay_sn));
    createTimeTv.setText(getString(R.string.create_time_s, DateFormatter.formatDateTime(bean.add_time)));
    buyerNameTv.setText(getString(R.string.buyer_name_format, bean.buyer_name));
    // Recipient name, phone and address are all optional: with no extend_order_common none of the
    // three is set, and with no reciver_info only the name is shown.
    if (bean.extend_order_common != null)
    {
      fullNameTv.setText(getString(R.string.contact_info, bean.extend_order_common.reciver_name));
      if (bean.extend_order_common.reciver_info != null)
      {
        phoneNoTv.setText(bean.extend_order_common.reciver_info.phone);
        // Html.fromHtml lets the address_format string carry markup around the address.
        addressTv.setText(Html.fromHtml(getString(R.string.address_format, bean.extend_order_common.reciver_info.address)));
      }
    }
    // An empty or missing goods list hides the product section instead of showing an empty list.
    if (!ListUtils.isEmpty(bean.extend_order_goods))
    {
      productContainer.setLayoutManager(new LinearLayoutManager(this));
      // Scrolling inside the list is disabled, so the list scrolls with its parent instead of on
      // its own.
      productContainer.setNestedScrollingEnabled(false);
      // Declared final so the click callbacks below can look up the tapped item by position from
      // this adapter.
      final OrderSellerProductAdapter productAdapter = new OrderSellerProductAdapter(bean.extend_order_goods);
      productContainer.setAdapter(productAdapter);
      productContainer.setVisibility(View.VISIBLE);
      productContainer.addOnItemTouchListener(new OnItemClickListener()
      {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
        {
          // A tap on a row opens that product's detail page and tags the entrance as the order
          // detail screen.
          UISkipUtils.startProductDetailActivity(context, productAdapter.getItem(position).goods_id, EntranceEnum.ORDER_DETAIL);
        }
      });

      productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
      {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
        {
          // A tap on a child view of a row opens the refund detail for that item's refund_id.
          UISkipUtils.gotoRefundDetail(context, productAdapter.getItem(position).refund_id, 0);
        }
      });
    } else
    {
      productContainer.setVisibility(View.GONE);
    }
    shippingFeeTv.setText(getString(R.string.goods_price_unit, PriceFormatter.format(bean.shipping_fee)));
    estimatedTaxTv.setText(getString(R.string.goods_price_unit, PriceFormatter.format(bean.estimated_tax_amount)));
    orderPriceTv.setText(getString(R.string.order_price_format, PriceFormatter.format(bean.order_amount)));
    cashBackView.setCashBackMaxStyle(PriceFormatter.format(bean.commission));
    // The zero-commission check comes first: commission 0 hides the tip whatever the state. A
    // nonzero commission with state RECEIVED shows the "finish" wording, and NO_PAY, PAY or SENDED
    // show the standard wording. Any other state hides the tip.
    if (0F == bean.commission)
    {
      cashBackTipTv.setVisibility(View.GONE);
    }
    else if (bean.order_state == OrderBean.NO_PAY || bean.order_state == OrderBean.PAY || bean.order_state == OrderBean.SENDED)
    {
      cashBackTipTv.setVisibility(View.VISIBLE);
      cashBackTipTv.setText(getResources().getString(R.string.muorder_cashback_des));
    }
    else if (bean.order_state == OrderBean.RECEIVED)
    {
      cashBackTipTv.setVisibility(View.VISIBLE);
      cashBackTipTv.setText(getResources().getString(R.string.muorder_cashback_des_finish));
    } else
    {
      cashBackTipTv.setVisibility(View.GONE);
    }
    // The threshold 30 is compared with the raw state code; for example, a state of 30 or above
    // shows the shipping-tracking row and anything below hides it.
    if (bean.order_state >= 30)
    {
      trackShippingLayout.setVisibility(View.VISIBLE);
    } else
    {
      trackShippingLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void noNetErrorView(String tag)
  {
    if (!isAlive())
    {
      return;
    }
    stateController.showNoNetError();
  }

  @Override
  public void errorView(String tag, int code, String message, long timestamp)
  {
    if (!isAlive())
    {
      return;
    }
    // Errors and empty results both go to the tag-based error state, so both show the reload view
    // wired up in initView.
    stateController.setErrorState(tag);
  }

  @Override
  public void noContentView(String tag, int code, String message)
  {
    if (!isAlive())
    {
      return;
    }
    stateController.setErrorState(tag);
  }

  @Override
  protected void onDestroy()
  {
    // Cancelling and clearing the presenter stops it from sending further results to this
    // activity; the null check keeps a repeated call harmless.
    super.onDestroy();
    if (presenter != null)
    {
      presenter.cancel();
      presenter = null;
    }
  }
}
