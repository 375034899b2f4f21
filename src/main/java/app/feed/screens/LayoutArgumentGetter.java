/*
 * A lazy initializer that reads the ListingConfig stored under the "layout" argument of the layout
 * fragment.
 */
package app.feed.screens;

import android.os.Bundle;

import app.settings.model.ListingConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutArgumentGetter extends Lambda<ListingConfig> implements Function0<ListingConfig> {
    public final FeedLayoutFragment fragment;

    @Override
    public final ListingConfig invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            // Returns null if the key is absent; only a missing arguments Bundle throws.
            return (ListingConfig) arguments.getParcelable("layout");
        }
        // Missing arguments end in a NullPointerException from throwNpe; the following throw is
        // never reached.
        Intrinsics.throwNpe();
        throw null;
    }

    public LayoutArgumentGetter(FeedLayoutFragment feedLayoutFragment) {
        super(0);
        this.fragment = feedLayoutFragment;
    }
}
