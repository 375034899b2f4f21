/*
 * A lazy initializer for TabsFragment's getTitle value; it returns the "pageId" argument the
 * factory set from the menu entry's id, and missing arguments throw a NullPointerException.
 */
package app.feed.screens;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageIdArgumentGetter extends Lambda<String> implements Function0<String> {
    public final TabsFragment fragment;

    @Override
    public final String invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            // Null when the key is absent.
            return arguments.getString("pageId");
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public PageIdArgumentGetter(TabsFragment tabsFragment) {
        super(0);
        this.fragment = tabsFragment;
    }
}
