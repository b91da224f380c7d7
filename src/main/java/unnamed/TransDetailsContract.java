/*
 * View callbacks for the transaction details and for the list of transaction types, each delivered
 * through its own call.
 */
package unnamed;

import com.welvozo.bean.personal.balance.TransDetailsInfo;
import com.welvozo.bean.personal.balance.TransTypeInfo;

import java.util.List;

public class TransDetailsContract {
    public interface View2 extends StateViewCallback {

        void showTransDetails(TransDetailsInfo info);

        void showTransTypes(List<TransTypeInfo> info);
    }
}
