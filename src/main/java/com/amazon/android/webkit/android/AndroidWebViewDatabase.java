/*
 * Adapts the AmazonWebViewDatabase operations to the platform WebViewDatabase, where each override
 * fetches the platform instance for the stored context and forwards the call, returning its result
 * where there is one.
 */
package com.amazon.android.webkit.android;

import android.content.Context;
import android.webkit.WebViewDatabase;

import com.amazon.android.webkit.AmazonWebViewDatabase;

public class AndroidWebViewDatabase extends AmazonWebViewDatabase {

    /**
     * Public and mutable, and every method reads it at call time, so replacing it redirects later
     * calls to the database for the new context.
     */
    public Context context;

    public AndroidWebViewDatabase(Context context) {
        this.context = context;
    }

    @Override
    public void clearFormData() {
        WebViewDatabase.getInstance(this.context).clearFormData();
    }

    @Override
    public void clearHttpAuthUsernamePassword() {
        WebViewDatabase.getInstance(this.context).clearHttpAuthUsernamePassword();
    }

    @Override
    public void clearUsernamePassword() {
        WebViewDatabase.getInstance(this.context).clearUsernamePassword();
    }

    @Override
    public boolean hasFormData() {
        return WebViewDatabase.getInstance(this.context).hasFormData();
    }

    @Override
    public boolean hasHttpAuthUsernamePassword() {
        return WebViewDatabase.getInstance(this.context).hasHttpAuthUsernamePassword();
    }

    @Override
    public boolean hasUsernamePassword() {
        return WebViewDatabase.getInstance(this.context).hasUsernamePassword();
    }
}
