/*
 * Defines an abstract delegate bound to one AmazonWebView, in which nearly every browsing,
 * scrolling, zoom, find, history and state operation is left abstract for a concrete subclass to
 * implement. The base class itself keeps only the owning view, one listener each for touch
 * override, over-scroll, scroll-changed, scrolling and URL-load events, and an optional loading
 * URL. The onWebView hooks and onUrlLoadRequested each forward to their stored listener when one
 * is set and otherwise do nothing. The public setters can therefore add or remove listeners
 * without any other setup.
 */
package com.amazon.android.webkit;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Map;

public abstract class AmazonWebViewDelegate {
    // The view that this delegate provides functionality for.
    public final AmazonWebView view;

    // listener set on touch events
    public View.OnTouchListener onTouchListenerOverride = null;

    // listener set on over scroll by events
    public AmazonOverScrollByListener overScrollByListener = null;

    // listener to listen to scroll changed events.
    public AmazonOnScrollChangedListener onScrollChangedListener = null;

    // listener to listen to onScrolling changed events.
    public AmazonOnScrollingListener onScrollingListener;

    // listener to listen to onUrlLoadRequested events.
    public AmazonWebView.OnUrlLoadRequestedListener onUrlLoadRequestedListener = null;

    // The current URL loading.
    public String loadingUrl = null;

    /**
     * The view is fixed for the delegate's life and is the one passed back to the touch-override
     * and URL-load listeners as the event source; a null view is stored as is.
     */
    public AmazonWebViewDelegate(AmazonWebView view) {
        this.view = view;
    }

    public abstract void addJavascriptInterface(Object object, String name);

    public abstract boolean canGoBack();

    public abstract boolean canGoBackOrForward(int steps);

    public abstract boolean canGoForward();

    public abstract boolean canScrollHorizontally(int direction);

    public abstract boolean canScrollVertically(int direction);

    public abstract boolean canZoomIn();

    public abstract boolean canZoomOut();

    public abstract Picture capturePicture();

    public abstract void capturePicture(int minimumWidth, int minimumHeight, int maximumWidth, int maximumHeight,
            int maximumZoomInPercent, AmazonPictureReadyListener listener);

    public abstract void capturePicture(int width, int height, int maximumZoomInPercent,
            AmazonPictureReadyListener listener);

    public abstract void clearCache(boolean includeDiskFiles);

    public abstract void clearFormData();

    public abstract void clearHistory();

    public abstract void clearMatches();

    public abstract void clearSslPreferences();

    public abstract void clearView();

    public abstract void computeScroll();

    public abstract AmazonWebBackForwardList copyBackForwardList();

    public abstract void debugDump();

    public abstract void destroy();

    public abstract void documentHasImages(Message response);

    public abstract void dumpDisplayTree();

    public abstract void dumpDomTree(boolean useFile);

    public abstract void dumpRenderTree(boolean useFile);

    public abstract void dumpV8Counters();

    public abstract void exitFullscreen();

    public abstract int findAll(String searchString);

    public abstract void findAllAsync(String searchString);

    public abstract void findNext(boolean forward);

    public abstract void flingScroll(int velocityX, int velocityY);

    public abstract void freeMemory();

    public abstract SslCertificate getCertificate();

    public abstract int getContentHeight();

    public abstract Bitmap getFavicon();

    public abstract AmazonWebView.HitTestResult getHitTestResult();

    public abstract String[] getHttpAuthUsernamePassword(String host, String realm);

    /**
     * Non-abstract default: reports a generic binary MIME type for every page unless a subclass
     * overrides it, so this base version never returns null.
     */
    public String getMimeType() {
        return "application/octet-stream";
    }

    public abstract String getOriginalUrl();

    public abstract int getProgress();

    public abstract float getScale();

    public abstract int getScrollBarStyle();

    public abstract AmazonWebSettings getSettings();

    public abstract int getSolidColor();

    public abstract String getTitle();

    public abstract String getTouchIconUrl();

    public abstract String getUrl();

    public abstract int getVerticalScrollOffset();

    /**
     * Returns the same instance as the public view field, set once in the constructor.
     */
    public AmazonWebView getWebView() {
        return view;
    }

    public abstract void goBack();

    public abstract void goBackOrForward(int steps);

    public abstract void goForward();

    public abstract void invokeZoomPicker();

    public abstract boolean isHorizontalScrollBarEnabled();

    public abstract boolean isPrivateBrowsingEnabled();

    public abstract boolean isVerticalScrollBarEnabled();

    public abstract void loadData(String data, String mimeType, String encoding);

    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl);

    public abstract void loadUrl(String url);

    public abstract void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    public abstract void loadWebArchive(String filename);

    public abstract void notifyFindDialogDismissed();

    public abstract InputConnection onCreateInputConnection(EditorInfo outAttrs);

    public abstract void onInitializeAccessibilityEvent(AccessibilityEvent event);

    public abstract void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo node);

    public abstract void onPause();

    public abstract void onResume();

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void onWindowFocusChanged(boolean hasWindowFocus);

    public abstract boolean overlayHorizontalScrollbar();

    public abstract boolean overlayVerticalScrollbar();

    public abstract boolean pageDown(boolean bottom);

    public abstract boolean pageUp(boolean top);

    public abstract void pauseTimers();

    public abstract boolean performAccessibilityAction(int action, Bundle arguments);

    public abstract boolean performLongClick();

    public abstract void postUrl(String url, byte[] postData);

    public abstract void reload();

    public abstract void removeJavascriptInterface(String name);

    public abstract boolean requestFocus(int direction, Rect previouslyFocusedRect);

    public abstract void requestFocusNodeHref(Message hrefMsg);

    public abstract void requestImageRef(Message msg);

    public abstract AmazonWebBackForwardList restoreState(Bundle inState);

    public abstract void resumeTimers();

    public abstract void savePassword(String host, String username, String password);

    public abstract void saveState(Bundle outState);

    public abstract void saveWebArchive(String filename);

    public abstract void saveWebArchive(String basename, boolean autoname, AmazonValueCallback<String> callback);

    public abstract void setBackgroundColor(int color);

    public abstract void setCertificate(SslCertificate certificate);

    public abstract void setContentDescription(CharSequence contentDescription);

    public abstract void setDownloadDelegate(AmazonDownloadDelegate delegate);

    public abstract void setDownloadListener(AmazonDownloadListener listener);

    public abstract void setFindIsUp(boolean isUp);

    public abstract void setFindListener(AmazonFindListener listener);

    public abstract void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled);

    public abstract void setHorizontalScrollbarOverlay(boolean overlay);

    public abstract void setHttpAuthUsernamePassword(String host, String realm, String username, String password);

    public abstract void setInitialScale(int scaleInPercent);

    public abstract boolean setLayerType(int layerType, Paint paint);

    /**
     * Ignores the layout parameters by default; a subclass must override it for them to have any
     * effect.
     */
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {}

    // Falls back to the current URL when no loading URL has been set.
    public String getLoadingUrl() {
        // getUrl is abstract, so the fallback value comes from the subclass; once setLoadingUrl
        // stores a non-null URL, that URL wins even if getUrl later reports a different one.
        if (loadingUrl == null) {
            return getUrl();
        }
        return loadingUrl;
    }

    /**
     * Passing null clears the stored URL, which makes getLoadingUrl fall back to getUrl again.
     */
    public void setLoadingUrl(String url) {
        this.loadingUrl = url;
    }

    public abstract void setMapTrackballToArrowKeys(boolean setMap);

    public abstract void setNetworkAvailable(boolean networkUp);

    public abstract void setNetworkType(String type, String subtype);

    /**
     * Only one over-scroll listener is kept; a new call replaces the old one and null turns off
     * forwarding in onWebViewOverScrollBy.
     */
    public void setOnOverscrollByListener(AmazonOverScrollByListener listener) {
        this.overScrollByListener = listener;
    }

    public abstract void setOnKeyListener(View.OnKeyListener listener);

    /**
     * Replaces any earlier scroll-changed listener; null stops onWebViewScrollChanged from
     * forwarding.
     */
    public void setOnScrollChangedListener(AmazonOnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /**
     * Replaces any earlier scrolling listener; null stops onWebViewScrolling from forwarding.
     */
    public void setOnScrollingListener(AmazonOnScrollingListener listener) {
        this.onScrollingListener = listener;
    }

    /**
     * Unlike setOnTouchListener, which is left to the subclass, this override is stored here and
     * consulted by onWebViewTouchEvent; null makes that method report every event as unhandled.
     */
    public void setOnTouchOverride(View.OnTouchListener listener) {
        this.onTouchListenerOverride = listener;
    }

    public abstract void setOnTouchListener(View.OnTouchListener listener);

    /**
     * Replaces any earlier URL-load listener; null makes onUrlLoadRequested a no-op.
     */
    public void setOnUrlLoadRequested(AmazonWebView.OnUrlLoadRequestedListener listener) {
        this.onUrlLoadRequestedListener = listener;
    }

    public abstract void setOverScrollMode(int mode);

    public abstract void setScrollBarStyle(int style);

    public abstract void setSelectPopupHandler(AmazonSelectPopupHandler handler);

    public abstract void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled);

    public abstract void setVerticalScrollbarOverlay(boolean overlay);

    public abstract void setWebBackForwardListClient(AmazonWebBackForwardListClient client);

    public abstract void setWebChromeClient(AmazonWebChromeClient client);

    public abstract void setWebViewClient(AmazonWebViewClient client);

    public abstract boolean shouldDelayChildPressedState();

    public abstract boolean showFindDialog(String text, boolean showIme);

    public abstract void stopLoading();

    public abstract boolean zoomIn();

    public abstract boolean zoomOut();

    /**
     * Printing is unsupported in the base class: calling it throws UnsupportedOperationException
     * unless a subclass overrides it.
     */
    public boolean print() {
        throw new UnsupportedOperationException();
    }

    /**
     * Likewise throws UnsupportedOperationException unless overridden, so callers of a subclass
     * that does not override it must not rely on it.
     */
    public void scrollBy(int x, int y) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns false, meaning not consumed, when no override is set; otherwise it returns the
     * listener's own answer, passing the owning view rather than this delegate as the touched
     * view.
     */
    public boolean onWebViewTouchEvent(MotionEvent event) {
        if(onTouchListenerOverride == null) return false;
        else return onTouchListenerOverride.onTouch(this.view, event);
    }

    public void onWebViewOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // All nine values go to the listener unchanged; without a listener the event is dropped.
        if (overScrollByListener != null) {
            overScrollByListener.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    public void onWebViewScrollChanged(int scrollX, int scrollY) {
        // Forwards only the new scroll position; without a listener nothing happens.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(scrollX, scrollY);
        }
    }

    public void onWebViewScrolling(int scrollX, int scrollY, int lastScrollX, int lastScrollY) {
        // Passes both current and previous positions so the listener can derive the step itself,
        // e.g. scrollY 300 after lastScrollY 200 is a change of 100.
        if (onScrollingListener != null) {
            onScrollingListener.onScrolling(scrollX, scrollY, lastScrollX, lastScrollY);
        }
    }

    public void onUrlLoadRequested(String url) {
        // Hands the owning view and requested URL to the listener; the URL is not recorded in
        // loadingUrl here, so getLoadingUrl is unaffected.
        if (onUrlLoadRequestedListener != null) {
            onUrlLoadRequestedListener.urlLoadRequested(this.view, url);
        }
    }

}
