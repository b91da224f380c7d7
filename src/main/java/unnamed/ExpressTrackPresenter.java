/*
 * Asks the gateway for the express tracking records of one order and passes them to the view as a
 * list of logistics items, or as null when there are none.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.reflect.TypeToken;
import com.welvozo.bean.ship.LogisticsItem;

import java.lang.reflect.Type;
import java.util.List;

public final class ExpressTrackPresenter extends BaseApiRequest<LogisticsContract.View2> {

	public ExpressTrackPresenter(LogisticsContract.View2 view) {
        super(view);
    }

	public void loadExpressTrack(String orderId) {
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "order.express.track")
						.params("order_id", orderId),
				new ApiCallback() {
					@Override
					protected void onSuccess(String s, String info, long requestTime) {
						List<LogisticsItem> logisticsList = null;
						// An empty body or the literal "[]" skips decoding, so in both cases the
						// view receives null rather than an empty list.
						if (!TextUtils.isEmpty(s) && !"[]".equals(s)) {
							// The anonymous TypeToken subclass keeps the generic type
							// List<LogisticsItem>, so Gson builds LogisticsItem elements instead
							// of generic maps.
							Type type = new TypeToken<List<LogisticsItem>>() {}.getType();
							logisticsList = gson.fromJson(s, type);
						}
						if (view != null)
							view.showLogistics(logisticsList);

					}
				});
	}
}
