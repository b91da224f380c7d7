/*
 * View callback reporting an upload with a success flag, the uploaded image results, a video URL
 * and a response code. ImageUploadView adds nothing to it.
 */
package unnamed;

import com.welvozo.bean.ImageUploadResult;

import java.util.List;

public class ImageUploadContract {
    public interface View2 extends StateViewCallback {

        void onImagesUploaded(boolean success, List<ImageUploadResult> imgUrl2s, String videoUrl, String responseCode);
    }

    public interface ImageUploadView extends View2 {
    }
}
