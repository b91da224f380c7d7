package unnamed;

import com.welvozo.bean.splash.FlickerInfo;

import java.util.List;

public class NetworkView {
    /**
     * View callback for the splash adverts that are currently showable.
     */
    public interface NetworkViewCallback extends StateViewCallback {

        void flickerListSuccess(List<FlickerInfo> list);
    }
}
