/*
 * Issues a GET by handing the url and the merged param map to ApiService.get; all shared behaviour
 * lives in BaseRequest.
 */
package cn.velrovo.rxnet.request;

import cn.velrovo.rxnet.api.ApiService;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * GET request: the params go out through ApiService.get.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService) {
        return apiService.get(url, params);
    }
}
