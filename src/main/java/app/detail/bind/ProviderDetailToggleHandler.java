/*
 * One-argument Kotlin callback that sets the collapsed flag on a ProviderDetailActivity's binding
 * from an integer page index, fetching the binding afresh on each call.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProviderDetailToggleHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ProviderDetailActivity activity;

    /**
     * Any positive page index collapses the content area. Zero and negative values show it.
     */
    public final void invoke(int isEnabled) {
        ProviderDetailActivity.getBinding(activity).setCollapsed(isEnabled > 0);
    }

    public ProviderDetailToggleHandler(ProviderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer isEnabled) {
        // Unboxing here means a null Integer throws NullPointerException before the binding is
        // touched.
        invoke(isEnabled.intValue());
        return Unit.INSTANCE;
    }
}
