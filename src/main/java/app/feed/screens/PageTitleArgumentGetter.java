/*
 * A lazy initializer for TabsFragment's pageTitle, read from the "pageTitle" argument, which the
 * factory fills from the menu entry's type.
 */
package app.feed.screens;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageTitleArgumentGetter extends Lambda<String> implements Function0<String> {
    public final TabsFragment fragment;

    @Override
    public final String invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments.getString("pageTitle");
        }
        // Missing arguments throw a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    public PageTitleArgumentGetter(TabsFragment tabsFragment) {
        super(0);
        this.fragment = tabsFragment;
    }
}
