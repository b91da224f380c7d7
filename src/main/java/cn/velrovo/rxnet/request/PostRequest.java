package cn.velrovo.rxnet.request;

import cn.velrovo.rxnet.api.ApiService;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * POST request: the params go out as a form through ApiService.post.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService) {
        return apiService.post(url, params);
    }
}
