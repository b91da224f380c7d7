/*
 * Fetches the member's statistics for the current store from the gateway and hands the parsed
 * Statustic object to the view. Both the store id and the member id are read from UserUtils at the
 * moment loadStatistic is called.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.Statustic;

public class MemberStatisticPresenter extends BaseApiRequest<StatisticContract.View2> {

    public MemberStatisticPresenter(StatisticContract.View2 view) {
        super(view);
    }

    public void loadStatistic() {
        PostRequest postRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.member.statistic")
                .params("store_id", UserUtils.getInstances().getStoreId())
                .params("member_id", UserUtils.getInstances().getMemberId());
        sendPostChecked(postRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                // Parsing runs even when the view has gone; the result reaches the view only while
                // one is still attached.
                Statustic statustic = JsonUtils.fromJson(result, Statustic.class);
                if (view != null) {
                    view.showStatistic(statustic);
                }
            }
        });
    }
}
