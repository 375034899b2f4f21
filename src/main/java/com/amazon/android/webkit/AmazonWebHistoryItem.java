package com.amazon.android.webkit;

import android.graphics.Bitmap;

/**
 * A convenience wrapper class for an entry in the back/forward list of a
 * WebView.
 */
public class AmazonWebHistoryItem {
    public final Bitmap favicon;
    public final int id;
    public final String originalUrl;
    public final String title;
    public final String url;
    public final byte[] flattenedData;

    /**
     * No argument is checked, so any of the references may be null.
     */
    public AmazonWebHistoryItem(Bitmap favicon, int id, String originalUrl,
    		String title, String url, byte[] flattenedData) {
    	this.favicon = favicon;
    	this.id = id;
    	this.originalUrl = originalUrl;
    	this.title = title;
    	this.url = url;
    	this.flattenedData = flattenedData;
    }
	
    /**
     * Get the favicon for this entry. May return null.
     */
    public Bitmap getFavicon() {
    	return favicon;
    }

    /**
     * Get the flattened data of this entry.
     */
    public byte[] getFlattenedBytes() {
    	return flattenedData;
    }

    /**
     * Get the id of this item.
     */
    public int getId() {
    	return id;
    }

    /**
     * Gets the original url for this item. May return null.
     */
    public String getOriginalUrl() {
    	return originalUrl;
    }

    /**
     * Get the document title for this entry. May return null.
     */
    public String getTitle() {
    	return title;
    }

    /**
     * Get the url for this entry.
     */
    public String getUrl() {
    	return url;
    }
}
