package app.ui.args;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads "arg_mediaGroup" from the fragment's getArguments() bundle. Unlike the id arguments, a
 * missing key also throws an NPE, so callers never get null.
 */
public final class MediaGroupArgument extends Lambda<String> implements Function0<String> {

    public final VodOptionsFragment fragment;

    @Override
    public final String invoke() {
        final Bundle data = this.fragment.getArguments();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        final String mediaGroup = data.getString("arg_mediaGroup");
        if (mediaGroup == null) {
            Intrinsics.throwNpe();
        }
        return mediaGroup;
    }

    public MediaGroupArgument(final VodOptionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
