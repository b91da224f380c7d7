/*
 * Loads the child categories under a parent id and gives them to the view as a list. The market
 * analytics tracker times the call. The start mark is recorded before the request is built. The
 * success mark, with the measured cost, is recorded before parsing.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.category.CategoryInfo;

import java.util.List;

public class CategoryPresenter extends BaseApiRequest<CategoryContract.CategoryView> {

    public CategoryPresenter(CategoryContract.CategoryView view) {
        super(view);
    }

    public void loadChildCategories(final String parent_id) {

        AnalyticsManger.getInstances().getMarket().responseStart("product.category.list.child");

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.category.list.child")
                .params("parent_id",parent_id);


        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                AnalyticsManger.getInstances().getMarket().responseSuccess("product.category.list.child",cost);

                // The body is parsed as a JSON array of CategoryInfo. Whatever fromJsonList
                // returns, including null, reaches showCategories unchecked.
                List<CategoryInfo> bean = JsonUtils.fromJsonList(result, CategoryInfo.class);
                if (view != null) {
                    view.showCategories(bean);
                }
            }
        });
    }


}
