/*
 * Zero-argument Kotlin function that reads the MediaItem parcelable stored under "mediaItem" in an
 * EndOfAssetFragment's arguments.
 */
package app.player.endscreen;

import android.os.Bundle;

import app.image.MediaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaItemProvider extends Lambda<MediaItem> implements Function0<MediaItem> {
    public final /* synthetic */ EndOfAssetFragment this$0;

    @Override
    public final MediaItem invoke() {
        Bundle arguments = this.this$0.getArguments();
        if (arguments != null) {
            // A missing key yields null rather than an exception.
            return (MediaItem) arguments.getParcelable("mediaItem");
        }
        // With no arguments Bundle, throwNpe throws a NullPointerException; the throw null after
        // it is never reached.
        Intrinsics.throwNpe();
        throw null;
    }

    public MediaItemProvider(EndOfAssetFragment endOfAssetFragment) {
        super(0);
        this.this$0 = endOfAssetFragment;
    }
}
