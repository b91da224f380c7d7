/*
 * A group of media items that share one directory, with one item as cover. equals compares only
 * path, using TextUtils.equals.
 */
package unnamed;

import android.text.TextUtils;

import com.frame.library.base.mediahelper.Media;

import java.util.List;

public class MediaFolder {
    public String name;
    public String path;
    public Media cover;
    public List<Media> mediaList;

    @Override
    public boolean equals(Object o) {
        try {
            // A null argument casts fine and returns false. Any other non-MediaFolder is logged
            // and then compared by identity.
            MediaFolder other = (MediaFolder) o;
            return other != null && TextUtils.equals(other.path, path);
        } catch (ClassCastException e) {
            LogUtils2.logException(e);
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", cover=" + cover +
                ", mediaStoreList=" + mediaList +
                '}';
    }
}
