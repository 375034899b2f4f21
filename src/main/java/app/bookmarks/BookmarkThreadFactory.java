/*
 * Thread factory that gives every thread the same name, so the bookmark update worker can be
 * picked out in thread dumps.
 */
package app.bookmarks;

import java.util.concurrent.ThreadFactory;

public final class BookmarkThreadFactory implements ThreadFactory {
    public static final BookmarkThreadFactory INSTANCE;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Global bookmark updater");
    }

    static {
        INSTANCE = new BookmarkThreadFactory();
    }
}
