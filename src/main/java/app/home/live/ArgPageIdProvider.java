/*
 * Zero-argument function that returns the page fragment's "arg_pageId" string, throwing
 * NullPointerException when the fragment has no arguments and returning null when the key is
 * absent.
 */
package app.home.live;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgPageIdProvider extends Lambda<String> implements Function0<String> {
    public final PageFragment fragment;

    @Override
    public final String invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new NullPointerException();
        }

        return arguments.getString("arg_pageId");
    }

    public ArgPageIdProvider(PageFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
