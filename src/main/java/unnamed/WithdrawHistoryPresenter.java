/*
 * Requests one page of the signed-in member's balance withdrawal history from the gateway and
 * hands the parsed list to the view. Each call posts the method name, the member id, the page and
 * a page size of 20, with caching turned off. On success, the JSON is parsed into
 * WithdraHistoryInfo, and its list goes to showWithdrawList together with the requested page.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.balance.WithdraHistoryInfo;

import java.util.List;

public class WithdrawHistoryPresenter extends BaseApiRequest<WithdrawListContract.View2> {


    public WithdrawHistoryPresenter(WithdrawListContract.View2 view) {
        super(view);
    }

    /**
     * 获取提现历史记录数据
     */
    public void loadWithdrawHistory(int page) {
        final PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.balance.withdraw.log")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("page", page)
                .params("per_page", 20);
        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String json, String message, long elapseTime) {
                if (view != null) {
                    WithdraHistoryInfo withdraHistoryInfo = JsonUtils.fromJson(json, WithdraHistoryInfo.class);
                    // If parsing yields null, the view is still called, with a null list, so it
                    // must handle null as well as an empty list.
                    List list = null;
                    if (withdraHistoryInfo != null) {
                        list = withdraHistoryInfo.getList();
                    }
                    view.showWithdrawList(page, list);
                }
            }
        });
    }


}
