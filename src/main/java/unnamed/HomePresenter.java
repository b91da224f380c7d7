/*
 * Fetches two pieces of home-screen data from the gateway for the current member: the navigation
 * bar and a floating button. Each method clears the inherited cancelled flag before sending. Each
 * decodes the JSON payload into a bean and passes it to the view if one is still attached. Only
 * the navigation request is timed in analytics.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.market.HomeButtonInfo;
import com.welvozo.bean.market.MarketNavBarInfo;

/**
 * 抓取首页数据
 */

public class HomePresenter extends BaseApiRequest<HomeButtonContract.View2> {

    public HomePresenter(HomeButtonContract.View2 view) {
        super(view);
    }

    /*
     * 获取首页导航栏
     */
    public void loadNavBar() {
        //统计加时间 记录
        AnalyticsManger.getInstances().getMarket().responseStart("home.navigation");
        // The flag is reset before every send. A view that is reused after cancelling can
        // therefore reload the bar.
        setCancelled(false);
        sendPost(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "home.navigation")
                .params("member_id", UserUtils.getInstances().getMemberId()), new ApiCallback() {

            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                AnalyticsManger.getInstances().getMarket().responseSuccess("home.navigation", time_consuming);
                final MarketNavBarInfo info = JsonUtils.fromJson(data, MarketNavBarInfo.class);
                // Analytics and decoding run before this check, so the timing is recorded even
                // when the view has gone.
                if (view == null)
                    return;
                view.showNavBar(info);
            }

        });
    }

    /*
  * 获取首页悬浮窗按钮
  */
    public void loadFloatingButton() {
        setCancelled(false);
        sendPost(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "message.suspend.window.show")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("member_level", UserUtils.getInstances().getMemberLevel()), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                // The decoded info is passed to the view without a null check.
                final HomeButtonInfo info = JsonUtils.fromJson(data, HomeButtonInfo.class);
                if (view == null)
                    return;
                view.showButton(info);
            }

        });
    }
}
