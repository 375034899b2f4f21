package app.ui.args;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads "arg_listingid" from the fragment's getArguments() bundle. A null bundle throws an NPE; a
 * missing key returns null.
 */
public final class ListingIdArgument extends Lambda<String> implements Function0<String> {

    public final VodOptionsFragment fragment;

    @Override
    public final String invoke() {
        final Bundle data = this.fragment.getArguments();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data.getString("arg_listingid");
    }

    public ListingIdArgument(final VodOptionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
