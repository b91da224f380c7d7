/*
 * Loads pages of recommended goods from the gateway, passes them to the view, and records each
 * request's timing in analytics. loadYouMayLike resets the cancelled state, logs the request
 * start, and posts the page with 20 items per page. On success it logs the elapsed time, parses a
 * PageResult of GoodInfo, and calls showGoods with the page and the list.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.reflect.TypeToken;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.PageResult;
import com.welvozo.bean.goods.GoodInfo;

import java.lang.reflect.Type;
import java.util.List;

public class YouMayLikePresenter extends BaseApiRequest<GoodsContract.View2> {
    /**
     * Starts at 1 and changes only through setPage. loadYouMayLike sends its own page argument,
     * which shadows this field.
     */
    private int page = 1;

    public YouMayLikePresenter(GoodsContract.View2 view) {
        super(view);
    }

    /**
     * 加载猜你喜欢
     */
    public void loadYouMayLike(final int page) {
        setCancelled(false);
        AnalyticsManger.getInstances().getGoodsDetails().responseStart("search.product.youMayLike");
        sendPost(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "search.product.youMayLike")
                .params("page", page)
                .params("per_page", 20), new ApiCallback() {
            @Override
            protected void onSuccess(String json, String message, long elapseTime) {
                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("search.product.youMayLike", elapseTime);
                // A TypeToken keeps the full PageResult<GoodInfo> type for parsing, which a plain
                // class literal would lose to type erasure.
                Type type = new TypeToken<PageResult<GoodInfo>>() {
                }.getType();
                PageResult<GoodInfo> pageResult = (PageResult<GoodInfo>) JsonUtils.fromJson(json, type);
                List<GoodInfo> list = null;
                if (pageResult != null) {
                    list = pageResult.getList();
                }
                if (view != null) {
                    view.showGoods(page, list);
                }

            }
        });
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
