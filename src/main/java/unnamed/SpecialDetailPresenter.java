/*
 * Builds the item list for a marketing special page, or for the hot-keyword search page when
 * hotKeywordMode is set. loadPage sends one of two gateway requests, and the shared callback turns
 * the response into a JSON array. Each element is converted by its type field into a typed
 * BaseSpecialInfo, and the title, paging and converted list go to the view. In hot-keyword mode
 * the array is assembled locally: stored search history first, then the server's search_setting
 * entries. Callers set specialId and the mode before calling loadPage.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welvozo.ShopApp;
import com.welvozo.adapter.speical.SpecialItemType;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.SearchKeywordStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.coupon.Coupon;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.special.ProductTabGroupInfo;
import com.welvozo.bean.special.base.BaseItemInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.bean.special.base.MarketKeywordInfo;
import com.welvozo.bean.special.base.MarketStyleInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpecialDetailPresenter extends BaseApiRequest<BaseSpecialContract.View2> {
    /**
     * Not used by loadPage, which takes the page explicitly; it is kept for callers that track
     * their position.
     */
    private int currentPage = 1;
    private String specialId;
    /**
     * Chooses both the request and how the response is read; it also makes category-icon items
     * show their title.
     */
    private boolean hotKeywordMode = false;

    public SpecialDetailPresenter(BaseSpecialContract.View2 view) {
        super(view);
    }

    public void loadPage(int page) {
        // Clears the cancelled flag before each new page request.
        setCancelled(false);
        PostRequest myPostRequest;
        // Hot-keyword requests carry no id or paging fields, so their responses are always treated
        // as a single page.
        if (hotKeywordMode) {
            myPostRequest = RxNet.doPost("gateway")
                    .cacheMode("NOCache")
                    .params("method", "search.product.hotKeyword")
                    .params("member_id", UserUtils.getInstances().getMemberId());
        } else {
            // Access is logged before sending. Success is logged in the callback only for the
            // detail method, so a request that never succeeds leaves just the access event.
            AnalyticsManger.getInstances().getMarket().marketSpecialDetailAccess(specialId);
            myPostRequest = RxNet.doPost("gateway")
                    .cacheMode("NOCache")
                    .params("method", "home.special.detail.v2")
                    .params("member_id", UserUtils.getInstances().getMemberId())
                    .params("id", specialId)
                    .params("is_preview", "0")
                    .params("version", "2.0.2")
                    .params("page", page)
                    .params("per_page", 10);
        }
        sendPost(myPostRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                // Timing is recorded before the view check, so it is logged even if the view has
                // gone.
                if ("home.special.detail.v2".equals(method)) {
                    AnalyticsManger.getInstances().getMarket().marketSpecialDetailSuccess(specialId, milliTime);
                }
                if (view == null) {
                    return;
                }
                try {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    JsonArray list = null;
                    // These defaults are used by the hot-keyword branch and whenever the detail
                    // response lacks page fields: page 1 of 1, with no title.
                    int pageNo = 1;
                    int totalPage = pageNo;
                    String title = null;
                    if ("search.product.hotKeyword".equals(method)) {
                        list = new JsonArray();
                        // Stored history goes first so it becomes the top section. It is null when
                        // there is no history, and then only the server sections are listed.
                        JsonElement element = buildHistoryKeywordElement();
                        if (element != null) {
                            list.add(element);
                        }
                        if (jsonObject.has("search_setting") && jsonObject.get("search_setting").isJsonArray()) {
                            list.addAll(jsonObject.get("search_setting").getAsJsonArray());
                        }
                    } else {
                        // Each field is read only if it is present as a primitive. A primitive
                        // that is not a number, such as "page": "abc", makes getAsInt throw, and
                        // the catch below handles it as a parse error.
                        pageNo = jsonObject.has("page") && jsonObject.get("page").isJsonPrimitive() ? jsonObject.get("page").getAsInt() : 1;
                        totalPage = jsonObject.has("total_page") && jsonObject.get("total_page").isJsonPrimitive() ? jsonObject.get("total_page").getAsInt() : 1;
                        title = jsonObject.has("title") && jsonObject.get("title").isJsonPrimitive() ? jsonObject.get("title").getAsString() : null;
                        if (jsonObject.has("list") && jsonObject.get("list").isJsonArray()) {
                            list = jsonObject.get("list").getAsJsonArray();
                        }
                    }
                    // Passes the requested page, not the page number from the response.
                    view.showSpecialMessage(page, title);
                    // size counts raw array elements, including ones skipped below. With 5
                    // elements of which 2 lack a type, size is 5 while targetList holds 3, and the
                    // view receives both numbers.
                    int size = list == null ? 0 : list.size();
                    List<BaseSpecialInfo> targetList = new ArrayList<>();
                    // Declared outside the loop, so an item without its own style object keeps the
                    // style of the last item that had one.
                    MarketStyleInfo marketStyle = null;
                    for (int i = 0; i < size; i++) {
                        JsonObject jsonObjectI;
                        // 判断item是否有效
                        if (list.get(i) == null || !list.get(i).isJsonObject()) {
                            continue;
                        }
                        jsonObjectI = list.get(i).getAsJsonObject();
                        // Items need a primitive type field; the others are dropped without error.
                        if (jsonObjectI == null || !jsonObjectI.has("type") || !jsonObjectI.get("type").isJsonPrimitive()) {
                            continue;
                        }
                        // 获取类型
                        SpecialItemType itemType = SpecialItemType.formatSpecialType(jsonObjectI.get("type").getAsString());
                        // Unknown type strings are skipped rather than failing the whole page.
                        if (itemType == null) {
                            continue;
                        }
                        if (jsonObjectI.has("style") && jsonObjectI.get("style").isJsonObject()) {
                            marketStyle = JsonUtils.fromJson(jsonObjectI.get("style"), MarketStyleInfo.class);
                        }
                        if (jsonObjectI.has("method") && jsonObjectI.get("method").isJsonPrimitive()) {
                            String marketMethod = jsonObjectI.get("method").getAsString();
                        }
                        // Each case parses the item with a TypeToken for its element type, because
                        // the generic BaseSpecialInfo alone does not tell the parser what the
                        // items are. The product banner, keyword, category icon, banner, coupon
                        // and popular cases drop results with no entries. The fixed, flash-sale,
                        // blank, recommend and search cases keep any non-null result.
                        switch (itemType) {
                            case TYPE_PRODUCT_BANNER:  //  banner 模板
                            {
                                Type type = new TypeToken<BaseSpecialInfo<ProductTabGroupInfo>>() {
                                }.getType();
                                BaseSpecialInfo<ProductTabGroupInfo> specialBanner = JsonUtils.fromJson(jsonObjectI, type);
                                if (specialBanner != null && !ListUtils.isEmpty(specialBanner.getItem())) {
                                    targetList.add(specialBanner);
                                }
                                break;
                            }

                            case TYPE_KEYWORD:   // 关键字
                            // Also receives the locally built history section, whose type
                            // loadHistoryKeywords set to TYPE_HISTORY_KEYWORD.
                            case TYPE_HISTORY_KEYWORD: {
                                Type type = new TypeToken<BaseSpecialInfo<MarketKeywordInfo>>() {
                                }.getType();
                                BaseSpecialInfo<MarketKeywordInfo> specialIcon = JsonUtils.fromJson(jsonObjectI, type);
                                if (specialIcon != null && specialIcon.getItemCount() > 0) {
                                    targetList.add(specialIcon);
                                }
                                break;
                            }
                            case TYPE_CATEGORY_ICON:   //  分类图标
                            {
                                Type type = new TypeToken<BaseSpecialInfo<BaseItemInfo>>() {
                                }.getType();
                                BaseSpecialInfo<BaseItemInfo> specialKeyword = JsonUtils.fromJson(jsonObjectI, type);
                                if (specialKeyword != null && specialKeyword.getItemCount() > 0) {
                                    // Titles show on the hot-keyword page and are hidden on
                                    // special pages.
                                    if (hotKeywordMode) {
                                        specialKeyword.setShowTitle(true);
                                    } else {
                                        specialKeyword.setShowTitle(false);
                                    }
                                    targetList.add(specialKeyword);
                                }
                                break;
                            }
                            case TYPEE_SPECIAL_FIXED: {
                                Type type = new TypeToken<BaseSpecialInfo<BaseItemInfo>>() {
                                }.getType();
                                BaseSpecialInfo<BaseItemInfo> specialItems = JsonUtils.fromJson(jsonObjectI, type);
                                // Kept whenever it parses, even with no items, whatever
                                // marketStyle holds.
                                if (specialItems != null) {
                                    if (marketStyle != null && marketStyle.getScroll() == 1) {
                                        targetList.add(specialItems);
                                    } else if (marketStyle != null && marketStyle.getScroll() == 0 && marketStyle.getColumn() == 1) {
                                        targetList.add(specialItems);
                                    } else {
                                        targetList.add(specialItems);
                                    }
                                }
                                break;

                            }
                            case TYPE_BANNER: {
                                //  banner
                                Type type = new TypeToken<BaseSpecialInfo<BaseItemInfo>>() {
                                }.getType();
                                BaseSpecialInfo<BaseItemInfo> items = JsonUtils.fromJson(jsonObjectI, type);
                                if (items != null && items.getItemCount() > 0) {
                                    targetList.add(items);
                                }
                                break;

                            }
                            case TYPE_COUPON_FIXED: {
                                Type type = new TypeToken<BaseSpecialInfo<Coupon>>() {
                                }.getType();
                                BaseSpecialInfo<Coupon> specialCoupon = JsonUtils.fromJson(jsonObjectI, type);
                                if (specialCoupon != null && specialCoupon.getItemCount() > 0) {
                                    targetList.add(specialCoupon);
                                }
                                break;
                            }
                            case TYPE_PRODUCT_FIXED: {
                                Type type = new TypeToken<BaseSpecialInfo<GoodInfo>>() {
                                }.getType();
                                BaseSpecialInfo<GoodInfo> items = JsonUtils.fromJson(jsonObjectI, type);
                                // Like the fixed special case, this is kept whenever it parses,
                                // whatever marketStyle holds.
                                if (items != null) {
                                    if (marketStyle != null && marketStyle.getScroll() == 1) {
                                        targetList.add(items);
                                    } else if (marketStyle != null && marketStyle.getScroll() == 0 && marketStyle.getColumn() == 1) {
                                        targetList.add(items);
                                    } else {
                                        targetList.add(items);
                                    }
                                }
                                break;

                            }

                            case TYPE_FLASH_SALE: // 限时购 模板
                            case TYPE_FLASH_SALE_LIST:
                            case TYPE_BLANK:   //  空白
                            {
                                // Parsed against the raw BaseSpecialInfo class with no TypeToken,
                                // so no element type is supplied for its items.
                                BaseSpecialInfo<BaseItemInfo> specialBlank = JsonUtils.fromJson(jsonObjectI, BaseSpecialInfo.class);
                                if (specialBlank != null) {
                                    targetList.add(specialBlank);
                                }
                                break;
                            }
                            case TYPE_PRODUCT_RECOMMEND://推荐商品
                            {
                                Type type = new TypeToken<BaseSpecialInfo<GoodInfo>>() {
                                }.getType();
                                BaseSpecialInfo<GoodInfo> specialRecommend = JsonUtils.fromJson(jsonObjectI, type);
                                if (specialRecommend != null) {
                                    targetList.add(specialRecommend);
                                }
                                break;
                            }
                            case TYPE_PRODUCT_SEARCH: {
                                Type type = new TypeToken<BaseSpecialInfo<GoodInfo>>() {
                                }.getType();
                                BaseSpecialInfo<GoodInfo> specialSearch = JsonUtils.fromJson(jsonObjectI, type);
                                if (specialSearch != null) {
                                    // A search section without its own method falls back to
                                    // search.product.
                                    if (TextUtils.isEmpty(specialSearch.getMethod())) {
                                        specialSearch.setMethod("search.product");
                                    }
                                    targetList.add(specialSearch);
                                }
                                break;
                            }

                            case TYPE_POPULAR_PRODUCT://热门上市、上新商品
                            case FLASH_NEW_ARRIVED: {
                                Type type = new TypeToken<BaseSpecialInfo<GoodInfo>>() {
                                }.getType();
                                BaseSpecialInfo<GoodInfo> specialPopular = JsonUtils.fromJson(jsonObjectI, type);
                                if (specialPopular != null && specialPopular.getItemCount() > 0) {
                                    targetList.add(specialPopular);
                                }
                                break;

                            }
                            default:
                                break;
                        }
                    }
                    // pageNo and totalPage come from the response in detail mode, and stay 1 and 1
                    // in hot-keyword mode.
                    view.showSpecials(pageNo, totalPage, size, targetList);
                } catch (Exception e) {
                    // Any exception from parsing or conversion is logged and reported with code
                    // -2; a body that is not a JSON object, for example, makes getAsJsonObject
                    // throw. The view was checked non-null above, so this is reached only with a
                    // view. If the failure happens after showSpecialMessage, the view has already
                    // received the title.
                    logger.e("market special parse error: " + e.getMessage());
                    LogUtils2.logError(e);
                    view.errorView(e.getMessage(), -2, method, milliTime);
                }
            }
        });
    }

    /**
     * Turns the history section into a JsonElement by serializing it and parsing it again. That
     * lets it sit in the same array as the server items and go through the same type switch. It
     * returns null when there is no history, when serialization yields an empty string, or when
     * parsing again throws JsonSyntaxException.
     */
    private JsonElement buildHistoryKeywordElement() {
        try {
            BaseSpecialInfo<MarketKeywordInfo> specialKeyword = loadHistoryKeywords();
            if (specialKeyword != null) {
                String result = JsonUtils.toJson(specialKeyword);
                if (!TextUtils.isEmpty(result)) {
                    return new JsonParser().parse(result);
                }
            }
        } catch (JsonSyntaxException e) {
            LogUtils2.logError(e);
        }
        return null;
    }

    /**
     * Returns null for a null or empty keyword list, so no empty history section is ever added.
     * Otherwise the section gets the localized history title and the history keyword type string.
     */
    private BaseSpecialInfo<MarketKeywordInfo> loadHistoryKeywords() {
        List<MarketKeywordInfo> keywordList = SearchKeywordStore.getInstances().getSearchKeyWords();
        if (keywordList != null && keywordList.size() > 0) {
            BaseSpecialInfo<MarketKeywordInfo> specialInfo = new BaseSpecialInfo<>();
            String title = ShopApp.getInstance2().getString(com.welvozo.R.string.searches_history);
            specialInfo.setTitle(title);
            specialInfo.setType(SpecialItemType.TYPE_HISTORY_KEYWORD.getType());
            specialInfo.setItem(keywordList);
            return specialInfo;
        }
        return null;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Set this before loadPage. The callback reads the field again when the response arrives, so
     * changing it while a request is in flight changes how category icons in that response show
     * their titles.
     */
    public void setHotKeywordMode(boolean hotKeywordMode) {
        this.hotKeywordMode = hotKeywordMode;
    }
}
