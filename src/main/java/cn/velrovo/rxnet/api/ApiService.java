package cn.velrovo.rxnet.api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import io.reactivex.Observable;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * des:对请求接口做统一管理
 */
public interface ApiService {

    /**
     * GET
     */
    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * POST表单请求
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, String> maps);

    /**
     * POST JSON
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<ResponseBody> postJson(@Url String url, @Body RequestBody json);

    /**
     * Put
     */
    @PUT
    Observable<ResponseBody> put(@Url String url,
                                 @QueryMap Map<String, String> maps);

    /**
     * DELETE
     */
    @DELETE
    Observable<ResponseBody> delete(@Url String url,
                                    @QueryMap Map<String, String> maps);


    /**
     * post body
     */
    @POST()
    Observable<ResponseBody> postBody(@Url String url,
                                      @Body RequestBody body);

    /**
     * post body
     */
    @POST
    Observable<ResponseBody> postBody(@Url String url,
                                      @Body Object obj);

    /**
     * 多参数表单上传
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url,
                                         @PartMap Map<String, RequestBody> maps);

    /**
     * 多文件(List)上传
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String path, @Part List<MultipartBody.Part> parts);

    /**
     * 单文件上传
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url,
                                         @Part(value = "description") RequestBody description,
                                         @Part(value = "files") MultipartBody.Part file);

    /**
     * 下载文件,返回Stream
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
