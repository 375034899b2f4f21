/*
 * Error path of the header feed load. It still loads the default feed, logs the failure, resets
 * the carousel, removes the header key from the cache's pending set and runs the lanes callback.
 */
package app.channels.loader;

import android.os.Bundle;

import app.account.model.SessionPermissions;
import app.carousel.ChannelCarousel;
import app.settings.model.ListingConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedsLoadErrorHandler extends Lambda implements Function1 {
    public final Bundle bundle;
    public final ChannelCarousel carousel;
    public final ListingConfig config;
    public final HomeFeedFragment fragment;
    public final String key;
    public final androidx.lifecycle.LifecycleOwner source;
    public final SessionPermissions permissions;

    public FeedsLoadErrorHandler(HomeFeedFragment homeFeedFragment, androidx.lifecycle.LifecycleOwner source, SessionPermissions permissions, ListingConfig listingConfig, Bundle bundle, ChannelCarousel carousel, String key) {
        super(1);
        this.fragment = homeFeedFragment;
        this.source = source;
        this.permissions = permissions;
        this.config = listingConfig;
        this.bundle = bundle;
        this.carousel = carousel;
        this.key = key;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Throwable throws ClassCastException.
        onLoadError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onLoadError(Throwable th) {
        // The default feed is requested before logging, so the rest of the page still loads when
        // the header fails; the success handler does this as its last step instead.
        this.fragment.loadDefaultFeed(this.source, this.permissions, this.config, this.bundle);
        app.log.LogFacade.error(th);
        // The carousel is reset before the key is no longer waited for.
        this.carousel.reset();
        this.fragment.getDataCache().removePendingKey(this.key);
        // Runs after the key is removed, so anything the callback reads from the cache no longer
        // has the header key pending.
        this.fragment.getChannelLanesCallback().invoke();
    }
}
