package app.bookmark;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BookmarkDao {

    /**
     * Clears the table before inserting, then drops bookmarks for which fromBookmark returns null.
     * The two steps are not atomic here; the Room implementation wraps them in a transaction.
     */
    public void replaceBookmarks(List<Bookmark> bookmarks) {
        deleteAll();
        BookmarkInfo.Companion fromResponse = BookmarkInfo.Companion;
        List<BookmarkInfo> infos = new ArrayList<>();
        Iterator<Bookmark> iterator = bookmarks.iterator();

        while (iterator.hasNext()) {
            BookmarkInfo info = fromResponse.fromBookmark(iterator.next());
            if (info != null) {
                infos.add(info);
            }
        }

        // replace the infos
        insertInfos(infos);
    }

    public abstract void insertInfos(List<BookmarkInfo> infos);

    public abstract void deleteAll();

    public abstract LiveData<List<BookmarkInfo>> queryBookmarks(String firstId, String secondId);
}
