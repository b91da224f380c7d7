/*
 * Requests one page of product comments from the gateway and hands the decoded list to the view,
 * with the page number attached. The results are filtered by SKU, score and the attachment flag.
 * Analytics timing is recorded when the request starts and again when it succeeds.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.good.GoodComment;

/**
 * 商品评论列表
 */

public class CommentListPresenter extends BaseApiRequest<CommentContract.View2> {


    public CommentListPresenter(CommentContract.View2 view) {
        super(view);
    }

    /**
     * has_attach is sent under the "is_image" key. page is final so the callback can pass it back
     * to the view.
     */
    public void loadComments(final int page, String sku_id, String score, String has_attach) {
        AnalyticsManger.getInstances().getGoodsDetails().responseStart("product.comment.list");
        sendPost(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.comment.list")
                .params("sku_id", sku_id)
                .params("is_image", has_attach)
                .params("page", page)
                .params("score", score), new ApiCallback() {

            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("product.comment.list", time_consuming);
                final GoodComment commentBean = JsonUtils.fromJson(data, GoodComment.class);
                if (view == null)
                    return;
                // If decoding gives no bean, the view still gets a call, with a null list, so
                // showComments must accept null.
                view.showComments(page, commentBean == null ? null : commentBean.getList());//评论
            }
        });
    }
}
