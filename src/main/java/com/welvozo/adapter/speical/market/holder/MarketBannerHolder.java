/*
 * Shows a special's items as an auto-playing image carousel with a separate dot strip, and opens
 * the tapped item's link. The constructor hides the carousel's own indicator and forwards each
 * page change to the dot strip. bindSpecial rebuilds the image list from the items' covers and
 * restarts playback. It then sizes the dots to the image count and installs a tap handler that
 * maps the tapped page back to the item at the same index.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.glide.GlideImageLoader;
import com.welvozo.bean.special.base.BaseItemInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerDotAdapter;
import unnamed.BaseSpecialHolder;

public class MarketBannerHolder extends BaseSpecialHolder {
    @BindView(R.id.banner_market)
    Banner banner;
    @BindView(R.id.indicator_view)
    ScrollIndicatorView mIndicatorView;

    public MarketBannerHolder(View itemView) {
        super(itemView);
        // The carousel's built-in indicator is switched off because mIndicatorView draws the dots
        // instead.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot strip on the same index as the carousel page.
                mIndicatorView.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        List<String> images = getCoverUrls(info);
        // Playback is stopped before the images are replaced, then restarted by start() with 2500
        // ms between pages.
        this.banner.stopAutoPlay();
        this.banner.setImageLoader(new GlideImageLoader());
        this.banner.setImages(images);
        this.banner.setDelayTime(2500);
        this.banner.start();
        // One dot per image, so the strip matches the list built by getCoverUrls; selection is
        // reset to 0 because the carousel restarts.
        BannerDotAdapter bannerDotAdapter = new BannerDotAdapter(images.size());
        mIndicatorView.setAdapter(bannerDotAdapter);
        mIndicatorView.setCurrentItem(0);
        this.banner.setOnBannerListener(bannerPosition -> {
            // The size check guards against a tapped position beyond the item list; a null item at
            // that index does nothing.
            if (info != null && info.getItem() != null && info.getItem().size() > bannerPosition) {
                BaseItemInfo itemInfo = (BaseItemInfo) info.getItem().get(bannerPosition);
                if (itemInfo != null) {
                    UISkipUtils.startMarketValueUI(getContext(), itemInfo.getLink(),info.getTitle());
                }
            }
        });
    }

    private List<String> getCoverUrls(BaseSpecialInfo<BaseItemInfo> info) {
        List<String> images = new ArrayList<>();
        if (info.getItem() != null) {
            for (int i = 0; i < info.getItem().size(); i++) {
                BaseItemInfo item = info.getItem().get(i);
                // A null item still adds an empty string, so image index i stays item index i and
                // the tap handler finds the right item.
                images.add(item == null ? "" : item.getCover());
            }
        }
        return images;
    }
}
