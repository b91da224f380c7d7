/*
 * Submits a user feedback entry with its content, type and image to the gateway, tagged with
 * platform "android". The view is notified on success.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

public class FeedbackPresenter extends BaseApiRequest<FeedbackContract.FeedbackView> {
    public FeedbackPresenter(FeedbackContract.FeedbackView view) {
        super(view);
    }


    /**
     * The member id comes from the caller, not from UserUtils as in most presenters here. The
     * image is passed as a plain string.
     */
    public void submitFeedback(String member_id, String content, String f_type, String image) {

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.feedback")
                .params("member_id", member_id)
                .params("content", content)
                .params("f_type", f_type)
                .params("image", image)
                .params("platform", "android");

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {
                if (view != null) {
                    // The response body is ignored and the view receives an empty message.
                    view.onSubmitSuccess("");
                }
            }
        });
    }


}
