package unnamed;

import com.welvozo.bean.good.Comment;

import java.util.List;

public class CommentContract {
    /**
     * View callback for one page of a goods item's reviews; page identifies the request.
     */
    public interface View2 extends StateViewCallback {

        void showComments(int page, List<Comment> comments);
    }
}
