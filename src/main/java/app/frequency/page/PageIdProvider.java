/*
 * Supplies PageFragment's lazy page id. On first evaluation it returns the "pageId" string from
 * the owner's arguments, or null if that key is absent, and throws NullPointerException when the
 * fragment has no arguments.
 */
package app.frequency.page;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageIdProvider extends Lambda<String> implements Function0<String> {
    public final PageFragment owner;

    @Override
    public final String invoke() {
        Bundle arguments = this.owner.getArguments();
        if (arguments != null) {
            return arguments.getString("pageId");
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public PageIdProvider(PageFragment owner) {
        super(0);
        this.owner = owner;
    }
}
