/*
 * A lazy initializer for TabsFragment's layouts property; it returns the ParcelableList the
 * factory stored under "layouts", already filtered by session permissions.
 */
package app.feed.screens;

import android.os.Bundle;

import app.common.data.ParcelableList;
import app.settings.model.ListingConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutsArgumentGetter extends Lambda<ParcelableList<ListingConfig>> implements Function0<ParcelableList<ListingConfig>> {
    public final TabsFragment fragment;

    @Override
    public final ParcelableList<ListingConfig> invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return (ParcelableList) arguments.getParcelable("layouts");
        }
        // Without an arguments Bundle, throwNpe ends the call with a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    public LayoutsArgumentGetter(TabsFragment tabsFragment) {
        super(0);
        this.fragment = tabsFragment;
    }
}
