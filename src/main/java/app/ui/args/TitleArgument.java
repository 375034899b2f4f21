package app.ui.args;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads "arg_title" from the fragment's getArguments() bundle. A missing bundle or a missing title
 * throws an NPE, so the result is never null.
 */
public final class TitleArgument extends Lambda<String> implements Function0<String> {

    public final VodOptionsFragment fragment;

    @Override
    public final String invoke() {
        final Bundle data = this.fragment.getArguments();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        final String title = data.getString("arg_title");
        if (title == null) {
            Intrinsics.throwNpe();
        }
        return title;
    }

    public TitleArgument(final VodOptionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
