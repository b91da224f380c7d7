/*
 * Issues a PUT by handing the url and the merged param map to ApiService.put; all shared behaviour
 * lives in BaseRequest.
 */
package cn.velrovo.rxnet.request;

import cn.velrovo.rxnet.api.ApiService;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * PUT request: the params go out through ApiService.put.
 */
public class PutRequest extends BaseRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService) {
        return apiService.put(url, params);
    }
}
