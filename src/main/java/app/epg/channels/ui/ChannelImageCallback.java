/*
 * Picasso target for a single channel logo that keeps the three maps of its ChannelLogoDrawer in
 * step with the load. Both outcomes remove the channel's entry from the pending-callback map. A
 * successful load also replaces the cached text placeholder with a drawable made from the bitmap,
 * then calls the drawer's onDrawableReady hook.
 */
package app.epg.channels.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.format.Logger;
import app.log.LogFacade;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelImageCallback implements Target {

    public final ChannelLogoDrawer owner;
    public final String channelId;

    public ChannelImageCallback(ChannelLogoDrawer owner, String channelId) {
        this.owner = owner;
        this.channelId = channelId;
    }

    @Override
    public void onBitmapFailed(Exception exception, Drawable drawable) {
        // Only the pending callback is removed and loadedDrawables stays empty for the channel, so
        // the next getLogo call finds neither and starts a fresh load.
        ChannelLogoDrawer.getLoadCallbacks(this.owner).remove(this.channelId);
        LogFacade.error((Throwable) exception);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        ChannelLogoDrawer.getLoadCallbacks(this.owner).remove(this.channelId);
        // Dropping the placeholder and storing the bitmap in loadedDrawables makes every later
        // getLogo call return the real logo before any other check.
        ChannelLogoDrawer.getDrawableCache(this.owner).remove(this.channelId);
        ChannelLogoDrawer.getLoadedDrawables(this.owner).put(this.channelId, new BitmapDrawable(ChannelLogoDrawer.getContext(this.owner).getResources(), bitmap));
        Function0<Unit> onDrawableReady = this.owner.getOnDrawableReady();
        if (onDrawableReady != null) {
            // The hook runs after the maps are updated, so a getLogo call made from it already
            // gets the loaded logo.
            onDrawableReady.invoke();
        }
        Object[] args = new Object[0];
        Logger logger = Logger.INSTANCE;
        String tag = ChannelImageCallback.class.getSimpleName();
        // The verbose message is built and logged only when logging and verbose output are both
        // switched on.
        if (logger.getLogEnabled() && logger.getVerbose()) {
            Pair pair = logger.extractThrowable(args);
            logger.logChunked(Log.VERBOSE, tag, logger.withThreadName(logger.formatPlaceholders("Channel image loaded", pair != null ? (Object[]) pair.getSecond() : null)), pair != null ? (Throwable) pair.getFirst() : null);
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
