package app.ui.args;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads "arg_watchlist_type" from the fragment's getArguments() bundle. A missing bundle or a
 * missing key throws an NPE, so the result is never null.
 */
public final class WatchlistTypeArgument extends Lambda<String> implements Function0<String> {

    public final VodOptionsFragment fragment;

    @Override
    public final String invoke() {
        final Bundle data = this.fragment.getArguments();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        final String type = data.getString("arg_watchlist_type");
        if (type == null) {
            Intrinsics.throwNpe();
        }
        return type;
    }

    public WatchlistTypeArgument(final VodOptionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
