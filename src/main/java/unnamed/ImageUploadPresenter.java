/*
 * Uploads a batch of local images in two stages. First it asks the gateway for upload credentials
 * (an OSS bean) covering one slot per path. Then it compresses each image into a cache file and
 * posts it as a signed form directly to the storage host. uploadResults and uploadedCount belong
 * to the current batch, are reset when uploadToOss starts, and are shared by all the per-file
 * callbacks. The view gets one failure call for each file that cannot be found, compressed, sent
 * or accepted. It gets a single success call with the whole list only once every file has come
 * back with code 200.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.JsonParseException;
import com.welvozo.ShopApp;
import com.welvozo.bean.ImageUploadResult;
import com.welvozo.bean.oss.OSS;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

public class ImageUploadPresenter extends BaseApiRequest<ImageUploadContract.View2>{

    /**
     * Holds the results of the current batch. The list is created lazily and cleared at the start
     * of each uploadToOss call, so two batches that overlap share it.
     */
    private List<ImageUploadResult> uploadResults;
    /**
     * Counts files whose response parsed with code 200. Success is reported only when this equals
     * the path count, so one failed file means the batch never reports success.
     */
    private int uploadedCount;

    public ImageUploadPresenter(ImageUploadContract.View2 view) {
        super(view);
    }

    /*
     * 开始获取token
     */
    public void uploadImages(final List<String> paths, final String type) {
        //图片列表为空
        if (paths == null || paths.size() == 0){
            // A null or empty list fails at once, without contacting the gateway.
            view.errorView("upload fail", 0, "image.other.upload", 0);
            return;
        }
        // Builds a one-based id list with a trailing comma; for example, three paths give
        // "1,2,3,".
        String id ="";
        for (int i =1;i<paths.size()+1;i++){
            id+=i+",";
        }
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "image.other.upload")
                .params("id", id)
                .params("type", type), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                final OSS oss = JsonUtils.fromJson(data, OSS.class);
                if (oss!=null) {

                    // The OSS bean supplies the storage host, directory, policy and signature used
                    // for every file in the batch.
                    uploadToOss(oss, paths, type);

                }else {
                    if (view!=null){
                        view.errorView("upload fail", 0, msg, time_consuming);
                    }
                }

            }
        });
    }

    /*
     * 上传图片到oss
     */
    private void uploadToOss(final OSS oss, final List<String> paths, final String type) {
        // A fresh client with 30-second connect and read timeouts is installed into OkHttpUtils
        // before each batch.
        OkHttpClient ok = new OkHttpClient.Builder()
                //上传与下载的时间
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(ok);
        // An empty type ends the batch here with no view callback at all.
        if (ListUtils.isEmpty(paths) || TextUtils.isEmpty(type)) {
            return;
        }
        if (uploadResults == null) {
            uploadResults = new ArrayList<>();
        } else {
            uploadResults.clear();
        }

        uploadedCount = 0;

        List<String> imageNames = null;

        // When the gateway supplies image_name, those names replace the generated timestamp names
        // below.
        if (oss!=null&&oss.layuva!=null&&oss.layuva.image_name!=null) {
            imageNames = oss.layuva.image_name;
        }

        final int total = paths.size();
        //循环上传
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            final File file = new File(path);
            // A missing file reports failure and is skipped. Since it never adds to uploadedCount,
            // the batch cannot reach total.
            if (!file.exists()) {
                if (view!=null) {
                    view.onImagesUploaded(false,null,null,type);
                }
                continue;
            }
            try{
                // cacheDir is the single file that receives the compressed image, and it is the
                // file that gets posted.
                final File cacheDir = FileUtils.createImageCacheFile(ShopApp.getInstance2());

                // If compression fails, the cache file is removed and this file is reported as
                // failed.
                boolean is_save = ImageUtils.compressImage(path, cacheDir.getAbsolutePath(), 720, 720, 200);
                if (!is_save) {
                    deleteFile(cacheDir);
                    if (view!=null) {
                        view.onImagesUploaded(false,null,null,type);
                    }
                    continue;
                }
                long timeMills = DateTime.now().getMillis();//当前时间的毫秒值
                // The default name puts the current millisecond value before the original name;
                // for example, 1000 and "photo.jpg" give "1000photo.jpg".
                String fileName = timeMills + file.getName();

                String extension = null;
                if (!TextUtils.isEmpty(fileName)) {
                    // The extension keeps its dot, so "1000photo.jpg" gives ".jpg". A name with no
                    // dot gives no extension.
                    int lastDot = fileName.lastIndexOf(".");
                    if (lastDot > 0) {
                        extension = fileName.substring(lastDot);
                    }
                }

                // The server name at index i, plus the local extension, replaces the generated
                // name. imageNames needs an entry for every path.
                if(imageNames!=null&&i<paths.size()){
                    fileName=imageNames.get(i).toString();
                    if(!TextUtils.isEmpty(extension)){
                        fileName += extension;
                    }
                }

                // The storage key is dir plus "/" plus the name, for example "a/x.jpg". The public
                // URL is layuva.host followed by that key.
                final String filePth = oss.oss.dir + "/" + fileName;
                final String file_url = oss.layuva.host + filePth;

                PostFormBuilder post = OkHttpUtils.post()
                        .addFile("file", fileName, cacheDir)
                        .url(oss.oss.host)
                        .addParams("name", fileName)
                        .addParams("key", filePth);

                // These are the signed policy fields the storage host checks.
                // success_action_status asks for a 200 reply.
                post.addParams("policy", oss.oss.policy)
                        .addParams("OSSAccessKeyId", oss.oss.accessid)
                        .addParams("success_action_status", "200")
                        .addParams("callback", oss.oss.callback)
                        .addParams("signature", oss.oss.signature);

                // Responses arrive asynchronously, one per file. Each callback captures its own
                // cacheDir, file and file_url, so the results list follows arrival order, not path
                // order.
                post.build().execute(new StringCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils2.logException(e);
                        // A network error removes the compressed file and reports this file as
                        // failed.
                        deleteFile(cacheDir);
                        if (view!=null){
                            view.onImagesUploaded(false,null,null,type);
                        }
                    }

                    public void parseResponse(String response, int id) {
                        ImageUploadResult uploadResult = null;
                        try {
                            uploadResult = gson.fromJson(response, ImageUploadResult.class);
                        } catch (JsonParseException e) {
                            LogUtils2.logException(e);
                            // If parsing fails, the exception message is passed to the view as the
                            // response text.
                            response = e.getMessage();
                        }
                        if (uploadResult == null || uploadResult.code != 200) {
                            //状态码错误
                            if (view!=null){
                                view.onImagesUploaded(false,null,response,type);
                            }
                            return;
                        }
                        //删除图片
                        deleteFile(cacheDir);
                        // The count goes up before the duplicate check. A result equal to one
                        // already in the list still counts toward total but is not added again.
                        uploadedCount++;
                        uploadResult.file_url = file_url;
                        if (!TextUtils.isEmpty(uploadResult.file_url) && !uploadResults.contains(uploadResult)) {
                            uploadResult.localPath = file.getAbsolutePath();
                            uploadResults.add(uploadResult);
                        }
                        // For example, with total 3, success fires when the third accepted
                        // response arrives. It carries the list and no error text.
                        if (uploadedCount == total) {

                            if (view!=null){
                                view.onImagesUploaded(true,uploadResults,null,type);
                            }
                        }
                    }
                });
            } catch (IOException e) {
                if (view!=null) {
                    view.onImagesUploaded(false,null,null,type);
                }
            }
        }
    }

    /*
     * 删除文件
     */
    private void deleteFile(File cacheDir) {
        // The boolean result of delete is ignored.
        if (cacheDir.exists()) {
            cacheDir.delete();
        }
    }
}
