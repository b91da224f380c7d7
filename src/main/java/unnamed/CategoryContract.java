package unnamed;

import com.welvozo.bean.category.CategoryInfo;

import java.util.List;

public class CategoryContract {
    /**
     * View callback for the goods categories.
     */
    public interface CategoryView extends StateViewCallback {

        void showCategories(List<CategoryInfo> categories);
    }
}
