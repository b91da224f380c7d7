/*
 * Drives a market page list of mixed section types. Each item's BaseSpecialInfo picks an adapter
 * view type, getLayoutId maps that type to a layout, and createHolder builds the matching holder.
 * Holders are linked to this adapter and, for some types, to the fragment manager, resident view,
 * menu listener or item callback, which are read from the fields when the holder is created, so
 * those setters must run first. Both bind entry points go through bindHolder, which also remembers
 * the holder bound at the last position for getLastHolder.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.welvozo.R;
import com.welvozo.adapter.speical.AdapterItemType;
import com.welvozo.adapter.speical.SpecialItemType;
import com.welvozo.adapter.speical.market.holder.MarketBannerHolder;
import com.welvozo.adapter.speical.market.holder.MarketCategoryIconHolder;
import com.welvozo.adapter.speical.market.holder.MarketFlashSalePageHolder;
import com.welvozo.adapter.speical.market.holder.MarketGoodSearchHolder;
import com.welvozo.adapter.speical.market.holder.MarketHorScrollHolder;
import com.welvozo.adapter.speical.market.holder.MarketHotKeywordHolder;
import com.welvozo.adapter.speical.market.holder.MarketPopularProductHolder;
import com.welvozo.adapter.speical.market.holder.MarketRecommendHolder;
import com.welvozo.adapter.speical.market.holder.MarketSaleHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialCouponHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialHorHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialVerMoreHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialVerOneHolder;
import com.welvozo.adapter.speical.market.holder.MarketTabProductHolder;
import com.welvozo.adapter.speical.market.holder.MarketVerItemOneHolder;
import com.welvozo.adapter.speical.market.holder.MarketVerItemTwoHolder;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketMenuView;
import com.welvozo.view.MarketResidentView;

import java.util.ArrayList;

public class MarketSpecialAdapter extends BaseViewHolderAdapter
{
	/**
	 * Passed only to keyword holders; a holder created before setFragmentManager is called
	 * receives null.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Shared with the two-column product, recommend and search holders.
	 */
	private MarketResidentView residentView;
	private MarketMenuView.OnMarketMenuClickListener menuListener;
	private MarketItemCallback callback;

	/**
	 * The holder most recently bound at the last position; null until such a bind happens.
	 */
	private BaseSpecialHolder lastHolder;

	public MarketSpecialAdapter(Context context)
	{
		// Starts with an empty raw ArrayList as its item list.
		super(context, new ArrayList());
	}

	@Override
	public int getItemViewType(int position)
	{
		BaseSpecialInfo speicalInfo = (BaseSpecialInfo) getItem(position);
		// A null item maps to TYPE_NORMAL. No case below handles it, so it gets the unknown layout
		// and EmptySpecialHolder.
		if (speicalInfo == null)
		{
			return AdapterItemType.TYPE_NORMAL.getValue();
		}

		// The view type is the integer value of the adapter type that the item derives for itself.
		return speicalInfo.formatAdapterType().getValue();
	}

	@Override
	public int getLayoutId(int viewType)
	{
		// Several types share market_special_ver_list_view or the horizontal list layout; the
		// holder chosen in createHolder, not the layout, tells them apart.
		AdapterItemType type = AdapterItemType.formatAdapterItemType(viewType);
		switch (type)
		{
			case TYPE_BLANK: //空白
				return R.layout.market_special_blank_view;
			case TYPE_BANNER: // 广告
				return R.layout.market_speical_banner_view;
			case TYPE_ACTIVITY: // 活动
				return R.layout.market_speical_activity_view;
			case TYPE_CATEGORY_ICON:
			{
				return R.layout.market_special_ver_list_view;
			}
			case TYPE_SPECIAL_HOR: // 横向滚动
			{
				return R.layout.market_specail_hor_list_view;
			}
			case TYPE_SPECIAL_VER_ONE:
			{
				return R.layout.market_special_ver_list_view;
			}
			case TYPE_SPECIAL_VER_MORE:
			{
				return R.layout.market_speical_one_plus_view;
			}
			case TYPE_PRODUCT_HOR_SCROLL:
			{
				return R.layout.market_specail_hor_list_view;
			}
			case TYPE_PRODUCT_VER_ONE:
			{
				return R.layout.market_special_ver_list_view;
			}
			case TYPE_PRODUCT_VER_TWO:
			{
				return R.layout.market_special_ver_list_view;
			}
			case TYPE_PRODUCT_TAB_LIST:
				return R.layout.market_special_product_tab_view;

			case TYPE_COUPON_ONE:
			{
				return R.layout.market_special_ver_list_view;
			}
			case TYPE_FLASH_SALE:
				return R.layout.market_special_flashsale_view;

			case FLASH_SALE_LIST:
				return R.layout.market_special_flashsale_tab_view;
			case TYPE_POPULAR_PRODUCT:
				return R.layout.market_special_popular_view;
			// Hot and history keywords share one layout here and one holder in createHolder.
			case TYPE_HOT_KEYWORD:
			case TYPE_HISTORY_KEYWORD:
				return R.layout.market_special_keyword_view;
			case TYPE_RECOMMEND:
				return R.layout.market_special_ver_list_view;
			case TYPE_GOOD_SEARCH:
				return R.layout.market_special_search_view;

			default:
				return R.layout.market_special_unkown_view;
		}
	}

	@Override
	public BaseViewHolder2 createViewHolder(View view, int viewType)
	{
		// Base adapter hook; it hands off to the special holder factory below.
		return createHolder(view, viewType);
	}

	public BaseSpecialHolder createHolder(View view, int viewType)
	{
		// The cases mirror getLayoutId, so each type's holder is built on the layout chosen for
		// that same type.
		AdapterItemType type = AdapterItemType.formatAdapterItemType(viewType);
		switch (type)
		{
			case TYPE_BLANK: //空白
			{
				return new SpacerSpecialHolder(view).setAdapter(this);
			}
			case TYPE_BANNER: // 广告
			{
				return new MarketBannerHolder(view).setAdapter(this);
			}
			case TYPE_ACTIVITY: // 活动
			{
				return new CoverSpecialHolder(view).setAdapter(this);
			}
			case TYPE_CATEGORY_ICON:
			{
				return new MarketCategoryIconHolder(view).setAdapter(this);
			}
			case TYPE_SPECIAL_HOR: // 横向滚动
			{
				return new MarketSpecialHorHolder(view).setAdapter(this);
			}
			case TYPE_SPECIAL_VER_ONE: // 纵向滚动
			{
				return new MarketSpecialVerOneHolder(view).setAdapter(this);
			}
			case TYPE_SPECIAL_VER_MORE: // 纵向滚动
			{
				return new MarketSpecialVerMoreHolder(view).setAdapter(this);
			}
			case TYPE_PRODUCT_HOR_SCROLL: // 横向滚动
			{
				return new MarketHorScrollHolder(view).setAdapter(this);
			}
			case TYPE_PRODUCT_VER_ONE: // 纵向滚动
			{
				return new MarketVerItemOneHolder(view).setAdapter(this);
			}
			case TYPE_PRODUCT_VER_TWO:
			{
				// The resident view is read from the field at creation time, so setResidentView
				// must be called before this type is first created.
				return new MarketVerItemTwoHolder(view).setAdapter(this).setResidentView(residentView);
			}
			case TYPE_PRODUCT_TAB_LIST:
			{
				return new MarketTabProductHolder(view).setAdapter(this);
			}
			case TYPE_COUPON_ONE:
			{
				return new MarketSpecialCouponHolder(view).setAdapter(this);
			}
			case TYPE_FLASH_SALE:
			{
				return new MarketSaleHolder(view).setAdapter(this);
			}
			case FLASH_SALE_LIST:
			{
				return new MarketFlashSalePageHolder(view).setAdapter(this);
			}
			case TYPE_POPULAR_PRODUCT:
			{
				return new MarketPopularProductHolder(view).setAdapter(this);
			}
			case TYPE_HOT_KEYWORD:
			case TYPE_HISTORY_KEYWORD:
			{
				// Both keyword types get the fragment manager; a holder built before
				// setFragmentManager is called keeps null.
				return new MarketHotKeywordHolder(view).setFragmentManager(fragmentManager).setAdapter(this);
			}
			case TYPE_RECOMMEND:
			{
				return new MarketRecommendHolder(view).setListener(callback).setAdapter(this).setResidentView(residentView);
			}
			case TYPE_GOOD_SEARCH:
			{
				// Only the search holder gets the menu listener, passed through its constructor.
				return new MarketGoodSearchHolder(view, menuListener).setListener(callback).setAdapter(this).setResidentView(residentView);
			}
			default:
			{
				return new EmptySpecialHolder(view).setAdapter(this);
			}
		}
	}

	public void bindHolder(BaseSpecialHolder holder, int position)
	{

		// Base binding runs first, then the holder binds its own item.
		super.bindViewHolder(holder, position);
		holder.bindItem(holder, position);
		// With 5 items, only a bind at position 4 stores the holder; binds at other positions
		// leave lastHolder as it was.
		if (position == getItemCount() - 1)
		{
			lastHolder = holder;
		}
	}


	/**
	 * 最后一项是否为带有加载方法的推荐或搜索商品
	 */
	public boolean isLastItemProductSearch()
	{
		// lastPosition holds the item count, so the item read is at lastPosition - 1, and an empty
		// list returns false.
		int lastPosition = getItemCount();
		logger.d("lastPosition: " + lastPosition);
		if (lastPosition > 0)
		{
			BaseSpecialInfo specialInfo = (BaseSpecialInfo) getItem(lastPosition - 1);
			String type = specialInfo.getType();
			logger.d("type: " + type);
			// Returns true only when the last item's type string is product recommend or product
			// search and its method is non-empty; with 3 items, the item at index 2 is checked.
			if (SpecialItemType.TYPE_PRODUCT_RECOMMEND.getType().equals(type) || SpecialItemType.TYPE_PRODUCT_SEARCH.getType().equals
					(type))
			{
				if (!TextUtils.isEmpty(specialInfo.getMethod()))
				{
					return true;
				}
			}
		}
		return false;
	}

	public BaseSpecialHolder getLastHolder()
	{
		int lastPosition = getItemCount();
		logger.d("lastPosition: " + lastPosition);
		if (lastPosition > 0)
		{
			// The view type is computed here only for logging; the result is the stored holder,
			// not one looked up by position.
			int adapterType = getItemViewType(lastPosition - 1);
			logger.d("adapterType: " + adapterType);
		}


		// May be null if the last position has not been bound yet.
		return lastHolder;
	}

	public void setFragmentManager(FragmentManager fragmentManager)
	{
		this.fragmentManager = fragmentManager;
	}

	public void setResidentView(MarketResidentView residentView)
	{
		this.residentView = residentView;
	}

	public void setMenuListener(MarketMenuView.OnMarketMenuClickListener menuListener)
	{
		this.menuListener = menuListener;
	}

	public void setHolderCallback(MarketItemCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Both bind entry points cast to BaseSpecialHolder, which matches what createHolder
		// returns in every case.
		bindHolder((BaseSpecialHolder) holder, position);
	}

	@Override
	public void bindViewHolder(BaseViewHolder2 holder, int position)
	{
		bindHolder((BaseSpecialHolder) holder, position);
	}
}
