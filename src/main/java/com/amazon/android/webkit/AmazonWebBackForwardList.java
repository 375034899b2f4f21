package com.amazon.android.webkit;

import java.util.List;

/**
 * Contains the back/forward list for a WebView.
 */
public class AmazonWebBackForwardList {
    public final List<AmazonWebHistoryItem> historyItems;
    public final int currentItemIndex;
    
    public AmazonWebBackForwardList(List<AmazonWebHistoryItem> historyItems, int currentItemIndex){
        // The list reference is stored without a copy. Later changes made through that list show
        // up here, and the synchronized methods do not guard them.
        this.historyItems = historyItems;
        this.currentItemIndex = currentItemIndex;
    }

    /**
     * Gets the current position in the back/forward list.
     */
    public synchronized int getCurrentIndex() {
        return currentItemIndex;
    }

    /**
     * Gets the history item at the current position in the back/forward list.
     * If the back/forward list is empty, returns null.
     */
    public synchronized AmazonWebHistoryItem getCurrentItem() {
        return getItemAtIndex(getCurrentIndex());
    }

    /**
     * Gets the history item at a given index in the back/forward list.
     */
    public synchronized AmazonWebHistoryItem getItemAtIndex(int index) {
        // Out-of-range indexes, such as -1 or 0 on an empty list, give null instead of an
        // exception.
        if (index < 0 || index >= getSize())
            return null;

        return historyItems.get(index);
    }

    /**
     * Gets the size of the back/forward list.
     */
    public synchronized int getSize() {
        return historyItems.size();
    }
}
