/*
 * Loads paged product lists from the gateway in one of three modes chosen by methodName: keyword
 * and filter search, "you may like", or recommendations. Callers set the mode and filters through
 * the setters, then call loadPage. resolveMethodName picks the gateway method and starts analytics
 * timing, and buildParams turns the stored state into request fields. The response list is then
 * parsed into GoodInfo objects for showGoodsPage, and recordResponse closes the timing for the
 * same two modes that started it.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.model.HttpParams;
import cn.velrovo.rxnet.request.PostRequest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.constants.ImportedEnum;
import com.welvozo.constants.OrderByEnum;
import com.welvozo.constants.PromotionTypeEnum;

import java.util.List;

public class SearchProductPresenter extends BaseApiRequest<GoodsPageContract.View2> {

    /**
     * Any value other than the two named variants is sent as plain search.product, but buildParams
     * then adds only the paging fields for it.
     */
    private String methodName = "search.product";
    /**
     * Not read by loadPage; callers keep their paging position here and pass the page explicitly.
     */
    private int currentPage = 1;
    private String categoryId;
    private String spuId;
    private String skuId;
    private String fromPrice;
    private String toPrice;
    /**
     * IMPORTED_NORMAL means no is_imported filter is sent.
     */
    private ImportedEnum importedEnum = ImportedEnum.IMPORTED_NORMAL;
    private PromotionTypeEnum promotionType = PromotionTypeEnum.TYPE_NORMAL;
    private String promotionId;
    /**
     * Always sent as order_by in search.product mode, so searches default to ordering by creation
     * time.
     */
    private OrderByEnum orderBy = OrderByEnum.ORDER_CREATE_AT;
    private String keyword;

    public SearchProductPresenter(GoodsPageContract.View2 view) {
        super(view);
    }

    public void loadPage(int page) {
        // Each new page load resets the cancelled flag held by the base class.
        setCancelled(false);
        String method = resolveMethodName();
        HttpParams httpParams = buildParams(page);
        PostRequest postRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", method)
                .params(httpParams);
        sendPost(postRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String jsonStr, String method, long milliTime) {
                // Uses the method name reported back with the response, which shadows the local
                // one chosen before sending.
                recordResponse(method, milliTime);
                JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                // Stays null when the response has no list array; the view then receives null for
                // that page rather than an empty list.
                List<GoodInfo> goodsList = null;
                if (jsonObject.has("list") && jsonObject.get("list").isJsonArray()) {
                    goodsList = JsonUtils.fromJson(jsonObject.get("list").toString(), new TypeToken<List<GoodInfo>>() {
                    }.getType());
                }
                if (view != null) {
                    view.showGoodsPage(page, goodsList);
                }
            }
        });
    }

    /**
     * Only the two named variants are echoed back; anything else, including null, becomes
     * search.product. The recommend variant is the one case that starts no analytics timing, which
     * matches recordResponse recording no success for it.
     */
    private String resolveMethodName() {
        String method;
        if ("search.product.youMayLike".equals(methodName)) {
            method = "search.product.youMayLike";
            AnalyticsManger.getInstances().getMarket().responseStart(method);
        } else if ("search.product.recommend".equals(methodName)) {
            method = "search.product.recommend";
        } else {
            method = "search.product";
            AnalyticsManger.getInstances().getMarket().responseStart(method);
        }
        return method;
    }

    /**
     * The paging fields go on every request, with a fixed page size of 10. For example, methodName
     * search.product.recommend with page 3 gives member_id, page "3", per_page "10" and get_type
     * "2".
     */
    private HttpParams buildParams(int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("member_id", UserUtils.getInstances().getMemberId());
        httpParams.put("page", "" + page);
        httpParams.put("per_page", "10");

        // The empty check also keeps the string switch below from seeing null, which would throw.
        if (TextUtils.isEmpty(methodName)) {
            return httpParams;
        }
        switch (methodName) {
            case "search.product.youMayLike":
                break;
            case "search.product.recommend":
                httpParams.put("get_type", "2");
                break;
            // Each text filter is sent only when it is non-empty, and each enum filter only when
            // it differs from its normal value.
            case "search.product":
                if (!TextUtils.isEmpty(keyword)) {
                    httpParams.put("keyword", keyword);
                }
                if (!TextUtils.isEmpty(categoryId)) {
                    httpParams.put("category_id", categoryId);
                }
                if (!TextUtils.isEmpty(skuId)) {
                    httpParams.put("sku_id", skuId);
                }
                if (!TextUtils.isEmpty(spuId)) {
                    httpParams.put("spu_id", spuId);
                }
                if (!TextUtils.isEmpty(fromPrice)) {
                    httpParams.put("from_price", fromPrice);
                }
                if (!TextUtils.isEmpty(toPrice)) {
                    httpParams.put("to_price", toPrice);
                }
                if (importedEnum != ImportedEnum.IMPORTED_NORMAL) {
                    httpParams.put("is_imported", "" + importedEnum.getValue());
                }
                if (promotionType != PromotionTypeEnum.TYPE_NORMAL) {
                    httpParams.put("promotion_type", "" + promotionType.getValue());
                }
                if (!TextUtils.isEmpty(promotionId)) {
                    httpParams.put("promotion_id", promotionId);
                }
                httpParams.put("order_by", orderBy.getValue());

                break;


        }
        return httpParams;
    }

    private void recordResponse(String method, long milliTime) {
        if ("search.product".equals(method)) {
            AnalyticsManger.getInstances().getMarket().responseSuccess("search.product", milliTime);
        } else if ("search.product.youMayLike".equals(method)) {
            AnalyticsManger.getInstances().getMarket().responseSuccess("search.product.youMayLike", milliTime);
        }
    }


    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getFromPrice() {
        return fromPrice;
    }

    public void setFromPrice(String fromPrice) {
        this.fromPrice = fromPrice;
    }

    public String getToPrice() {
        return toPrice;
    }

    public void setToPrice(String toPrice) {
        this.toPrice = toPrice;
    }


    public void setImportedEnum(ImportedEnum importedEnum) {
        this.importedEnum = importedEnum;
    }

    public void setOrderBy(OrderByEnum orderBy) {
        this.orderBy = orderBy;
    }

    public int getImportedValue() {
        return importedEnum.getValue();
    }
}
