/*
 * View callback for a share URL result; ShareLinkView adds no methods.
 */
package unnamed;

import com.welvozo.bean.store.FBshareUrl;

public class ShareContract {
    public interface View2 extends StateViewCallback {
        void showShareUrl(FBshareUrl fBshareUrl);
    }

    public interface ShareLinkView extends View2 {
    }
}
