/*
 * Sends the accumulated params, common ones included, to ApiService.delete for the request's url;
 * the rest of the behaviour comes from BaseRequest.
 */
package cn.velrovo.rxnet.request;

import cn.velrovo.rxnet.api.ApiService;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * DELETE request: the params go out through ApiService.delete.
 */
public class DeleteRequest extends BaseRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService) {
        return apiService.delete(url, params);
    }
}
