/*
 * Declares the view callback that receives brand groups; BrandDetailView adds nothing to View2.
 */
package unnamed;

import com.welvozo.bean.category.BrandGroupInfo;

import java.util.List;

public class BrandDetailContract {
    /**
     * View callback for the brands, grouped.
     */
    public interface View2 extends StateViewCallback {

        void showBrandGroups(List<BrandGroupInfo> groups);
    }

    public interface BrandDetailView extends View2 {
    }
}
