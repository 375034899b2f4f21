package com.amazon.android.webkit;

import java.util.Map;

/**
 * Manages the JavaScript storage of a WebView: per-origin usage and quota,
 * and deletion of stored data.
 *
 * @see AmazonWebView
 */
public abstract class AmazonWebStorage {
    /**
     * The storage usage and quota of a single origin.
     */
    public static class Origin {
        public final String mOrigin; // security origin
        public final long   mQuota;  // quota in bytes
        public final long   mUsage;  // usage in bytes
        /**
         * The values are kept as given. Nothing enforces that usage is at most quota or that
         * either is non-negative.
         */
        public Origin(String origin, long quota, long usage) {
            mOrigin = origin;
            mQuota = quota;
            mUsage = usage;
        }

        public String getOrigin() {
            return mOrigin;
        }

        public long getQuota() {
            return mQuota;
        }

        public long getUsage() {
            return mUsage;
        }
    }

    /**
     * Callback interface used to update the storage quota of an origin.
     */
    public interface QuotaUpdater {
        /**
         * Instructs the WebView to update the current quota for the origin.
         *
         * @param quota the new quota, in bytes
         */
        public abstract void updateQuota(long quota);
    }
    
    /**
     * Queries hand their results to the callback rather than returning them. When the callback
     * runs is left to the implementation.
     */
    public abstract void getOrigins(AmazonValueCallback<Map> callback);
    public abstract void getUsageForOrigin(String origin,
            AmazonValueCallback<Long> callback);
    public abstract void getQuotaForOrigin(String origin,
            AmazonValueCallback<Long> callback);
    /**
     * The quota is in bytes, the same unit as Origin.mQuota.
     */
    public abstract void setQuotaForOrigin(String origin, long quota);
    public abstract void deleteAllData();
    public abstract void deleteOrigin(String origin);
}
