/*
 * Loads pages of recommended goods, 20 per page, keyed by the id passed in. loadRecommend is a
 * shortcut that fixes get_type to "1". loadRecommendPage clears the cancelled flag, records
 * analytics timing, and hands the view the requested page number with the decoded list. The page
 * field is not used by either load.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.reflect.TypeToken;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.PageResult;
import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

/**
 * 推荐商品列表
 */

public class RecommendPresenter extends BaseApiRequest<GoodsListContract.View2> {
    /**
     * Starts at 1 and is only read through getPage or written through setPage.
     * loadRecommend uses its page argument, not this field.
     */
    private int page = 1;

    public RecommendPresenter(GoodsListContract.View2 view) {
        super(view);
    }

    public void loadRecommend(String spu_id,  int page) {
        // For example, loadRecommend("9", 2) sends page 2 with get_type "1".
        loadRecommendPage(spu_id,"1",page);
    }

    public void loadRecommendPage(String spu_id,  String get_type, final int page) {
        setCancelled(false);
        AnalyticsManger.getInstances().getGoodsDetails().responseStart("search.product.recommend");
        // spu_id is sent under the "category_id" key, and per_page is fixed at 20.
        sendPost(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "search.product.recommend")
                .params("category_id", spu_id)
                .params("page", page)
                .params("per_page", 20)
                .params("get_type", get_type), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("search.product.recommend", time_consuming);
                PageResult<GoodInfo> pageResult = JsonUtils.fromJson(data,new TypeToken<PageResult<GoodInfo>>(){}.getType());
                // A missing page result or list becomes null, so showGoodsList must handle a null
                // list for that page.
                List<GoodInfo> goodInfoList = (pageResult!=null && pageResult.getList()!=null)?pageResult.getList():null;
                if (view == null)
                    return;
                // The page number comes from the argument captured when the request was made, not
                // from the response.
                view.showGoodsList(page, goodInfoList);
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
