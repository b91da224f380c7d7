/*
 * Runs paged product searches against the gateway's search.product method using filter state kept
 * in this presenter's fields. Callers set keyword, category, SKU, SPU, price range, import flag
 * and sort order through the setters, then call searchProducts with a page number; every call
 * sends all current filters. An analytics access event is logged before each request and a success
 * event with its timing afterwards, choosing the first-page or load-more variant by page. Results
 * are unwrapped from a PageResult and passed to the view together with that page.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.reflect.TypeToken;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.PageResult;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.constants.ImportedEnum;
import com.welvozo.constants.OrderByEnum;
import com.welvozo.constants.PromotionTypeEnum;

import java.util.List;

public class ProductSearchPresenter extends BasePresenter<GoodsResultContract.View2> {

    private String keyword;
    private String categoryId;

    private String skuId;

    private String spuId;

    private String promotionId;

    /**
     * Prices start as empty strings rather than null and are passed as-is, so an unset range goes
     * out as "".
     */
    private String fromPrice = "";
    private String toPrice = "";

    /**
     * The default is treated as no filter by searchProducts, which passes null for it.
     */
    private ImportedEnum imported = ImportedEnum.IMPORTED_NORMAL;
    private PromotionTypeEnum promotionType = PromotionTypeEnum.TYPE_NORMAL;

    private OrderByEnum orderBy = OrderByEnum.ORDER_CREATE_AT;

    /**
     * Kept for callers through setPage and getPage; searchProducts uses its own page parameter,
     * which shadows this field.
     */
    private int page = 1;

    public ProductSearchPresenter(GoodsResultContract.View2 view) {
        super(view);
    }


    /**
     * A page of 1 or below counts as a fresh search and any higher page as loading more, both here
     * and in onSuccess.
     */
    public void searchProducts(int page) {
        if (page > 1)
            AnalyticsManger.getInstances().getMarket().searchProductMoreAccess();
        else
            AnalyticsManger.getInstances().getMarket().searchProductAccess();

        setCancelled(false);

        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "search.product")
                .params("keyword", keyword)

                .params("category_id", categoryId)

                .params("sku_id", skuId)

                .params("spu_id", spuId)

                .params("from_price", fromPrice)
                .params("to_price", toPrice)

                // the default values are left out of the request
                .params("is_imported", this.imported == ImportedEnum.IMPORTED_NORMAL ? null : imported.getValue())

                .params("promotion_type", this.promotionType == PromotionTypeEnum.TYPE_NORMAL ? null : promotionType.getValue())
                .params("promotion_id", promotionId)

                .params("order_by", this.orderBy.getValue())
                .params("page", page)
                .params("per_page", 20),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {

                        if (page > 1)
                            AnalyticsManger.getInstances().getMarket().searchProductMoreSuccess(taken);
                        else
                            AnalyticsManger.getInstances().getMarket().searchProductSuccess(taken);

                        if (ProductSearchPresenter.this.view != null) {
                            // The TypeToken subclass keeps the generic PageResult<GoodInfo> type
                            // that erasure would otherwise lose, so the list elements can be built
                            // as GoodInfo.
                            PageResult<GoodInfo> listPageResult = JsonUtils.fromJson(result, new TypeToken<PageResult<GoodInfo>>() {
                            }.getType());
                            // A reply that does not parse still reaches the view, as a null list
                            // with the same page number.
                            List<GoodInfo> objects = listPageResult != null ? listPageResult.getList() : null;
                            ProductSearchPresenter.this.view.showGoodsResult(page, objects);
                        }
                    }
                });
    }


    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;

    }


    public void setSkuId(String skuId) {
        this.skuId = skuId;

    }


    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }


    public void setFromPrice(String fromPrice) {
        this.fromPrice = fromPrice;
    }


    public void setToPrice(String toPrice) {
        this.toPrice = toPrice;
    }

    /**
     * imported must not be null: any value other than the default makes searchProducts call
     * getValue on it.
     */
    public void setImported(ImportedEnum imported) {
        this.imported = imported;
    }


    /**
     * orderBy must not be null, since both searchProducts and getOrderByValue call getValue on it.
     */
    public void setOrderBy(OrderByEnum orderBy) {
        this.orderBy = orderBy;
    }


    public String getCategoryId() {
        return categoryId;
    }


    public String getFromPrice() {
        return fromPrice;
    }


    public String getToPrice() {
        return toPrice;
    }


    /**
     * Returns the raw value even for the default, whereas the request passes null in that case.
     */
    public int getImportedValue() {
        return imported.getValue();
    }


    public String getOrderByValue() {
        return orderBy.getValue();
    }
}
