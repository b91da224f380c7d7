/*
 * View callbacks for the result of checking a code, given with the code and id that were asked
 * about, and for a list of system code users.
 */
package unnamed;

import com.welvozo.bean.personal.CodeExist;
import com.welvozo.bean.personal.SystemCodeUser;

import java.util.List;

public class CodeContract {
    public interface View2 extends StateViewCallback {
        void showCodeExist(String code,String id,CodeExist codeExist);
        void showSystemCodeUsers(List<SystemCodeUser> list);
    }
}
