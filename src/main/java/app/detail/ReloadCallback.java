/*
 * Kotlin no-argument function object that, when invoked, calls onDestroy on the view model it was
 * built with and returns Unit.
 */
package app.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadCallback extends Lambda implements Function0 {
    public final DetailQuickLookViewModel owner;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        reload();
        return Unit.INSTANCE;
    }

    public final void reload() {
        this.owner.onDestroy();
    }

    public ReloadCallback(DetailQuickLookViewModel viewModel) {
        super(0);
        this.owner = viewModel;
    }
}
