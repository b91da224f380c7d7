/*
 * Fetches one page of the member's award list for a given product amount and shows the decoded
 * prizes in the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.reflect.TypeToken;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.PageResult;
import com.welvozo.bean.prize.PrizeInfo;

public class PrizeListPresenter extends BaseApiRequest<PrizeContract.View2> {

    public PrizeListPresenter(PrizeContract.View2 view) {
        super(view);
    }

    public void loadPrizeList(final String productAmnt, final int page) {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "order.award.member.list")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("product_amount", productAmnt)
                        .params("page", page),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String s, String info, long requestTime) {
                        if (view != null) {
                            // Decoding runs only while a view is present. The body is read as a
                            // generic PageResult of PrizeInfo through a TypeToken. If fromJson
                            // yields null, the view receives a null list instead of the code
                            // dereferencing it.
                            PageResult<PrizeInfo> pageResult = JsonUtils.fromJson(s, new TypeToken<PageResult<PrizeInfo>>() {}.getType());
                            view.showPrizes(pageResult == null ? null : pageResult.getList());
                        }
                    }
                });
    }
}
