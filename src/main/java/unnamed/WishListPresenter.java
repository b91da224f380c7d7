/*
 * Handles a member's wish list for a given type: loading it page by page, adding SKUs to it and
 * clearing it. Each request carries the current member id from UserUtils. Each kind of success
 * reaches the view through its own callback: the page and its items, the SKU ids that were added,
 * or a refresh-complete signal.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.WishBean;

import java.util.List;

public class WishListPresenter extends BasePresenter<GoodsTagContract.View2> {

    public WishListPresenter(GoodsTagContract.View2 view) {
        super(view);
    }

    /**
     * page is captured by the callback and passed back with the items; unlike the balance and
     * search lists, no per_page is sent here.
     */
    public void loadWishList(int type, final int page) {
        setCancelled(false);

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "product.member.collect.list")
                        .params("type", type)
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("page", page),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        WishBean wishBean = JsonUtils.fromJson(result, WishBean.class);
                        // A reply that does not parse yields a null list, which still reaches
                        // showGoodsList with the requested page.
                        List objects = wishBean != null ? wishBean.list : null;
                        if (WishListPresenter.this.view != null)
                            WishListPresenter.this.view.showGoodsList(page, objects);
                    }
                });
    }

    /**
     * The SKU ids go out as one sku_id parameter built by ListUtils.join with a comma separator.
     * The view then receives the caller's original list, not anything from the reply.
     */
    public void addToWishList(int type, final List<String> skuIds) {

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "product.member.collect")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("type", type)
                        .params("sku_id", ListUtils.join(skuIds, ",")),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {

                        if (WishListPresenter.this.view != null)
                            WishListPresenter.this.view.showTags(skuIds);
                    }
                });
    }

    /**
     * On success the view only gets onRefreshComplete; no data from the reply is used.
     */
    public void clearWishList(int type) {

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "product.member.collect.clear")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("type", type),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        if (WishListPresenter.this.view != null)
                            WishListPresenter.this.view.onRefreshComplete();
                    }
                });
    }
}
