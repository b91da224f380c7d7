/*
 * Backs a balance history screen with two independent requests, one for the available transaction
 * types and one for a filtered, paged list of the current member's transactions. Each reply is
 * parsed from JSON and handed to the view when the view is non-null.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.balance.TransDetailsInfo;
import com.welvozo.bean.personal.balance.TransTypeInfo;

import java.util.TimeZone;

import org.joda.time.DateTime;

/**
 * 余额明细
 */
public class BalanceLogPresenter extends BasePresenter<TransDetailsContract.View2> {

    public BalanceLogPresenter(TransDetailsContract.View2 view) {
        super(view);
    }

    public void loadTransTypes() {

        // The type list is not tied to a member: no member_id is sent, and unlike loadTransLogs
        // the cancelled state is not reset first.
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.balance.log.type"),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        if (BalanceLogPresenter.this.view != null)
                            BalanceLogPresenter.this.view.showTransTypes(JsonUtils.fromJsonList(result, TransTypeInfo.class));
                    }
                });
    }

    /**
     * Amounts go out as strings with no validation here, and a time of zero or less means that
     * bound is unset; page size is fixed at 20.
     */
    public void loadTransLogs(String type, String startSum, String endSum, long startTime, long endTime, int page) {
        setCancelled(false);

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.balance.log")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("page", page)
                        .params("per_page", 20)
                        .params("lg_type", type)
                        .params("start_amount", startSum)
                        .params("end_amount", endSum)
                        .params("start_date", startTime > 0 ? new DateTime(startTime).toString("yyyy-MM-dd") : null)
                        .params("end_date", endTime > 0 ? new DateTime(endTime).toString("yyyy-MM-dd") : null)
                        .params("time_zone", TimeZone.getDefault().getID()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        if (BalanceLogPresenter.this.view != null)
                            BalanceLogPresenter.this.view.showTransDetails(JsonUtils.fromJson(result, TransDetailsInfo.class));
                    }
                });
    }
}
