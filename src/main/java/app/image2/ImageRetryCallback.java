/*
 * A Picasso callback that walks a list of prepared URLs after failures, starting from the first
 * one, which is already requested. Each error is logged and the count advanced. While the count is
 * below the list size, the next URL loads into the same view with this same callback, so a list of
 * three allows at most two retries.
 */
package app.image2;

import android.widget.ImageView;

import app.log.LogFacade;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Callback;

import java.util.List;

public final class ImageRetryCallback implements Callback {
    public final ImageView imageView;
    /**
     * Index of the URL in flight, starting at 0 for the first.
     */
    public int retryCount;
    public final List<String> urls;

    public ImageRetryCallback(ImageView imageView, List<String> urls) {
        this.imageView = imageView;
        this.urls = urls;
    }

    @Override // Callback
    public void onSuccess() {
    }

    // On failure, moves on to the next URL of the list, if any.
    @Override // Callback
    public void onError(Exception exc) {
        LogFacade.error(exc);
        this.retryCount++;
        if (this.retryCount < this.urls.size()) {
            RequestCreator request = Picasso.get().load(this.urls.get(this.retryCount));
            ImageLoader.INSTANCE.applyScaleType(this.imageView, request);
            request.into(this.imageView, this);
        }
    }
}
