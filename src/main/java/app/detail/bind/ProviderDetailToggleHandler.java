package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProviderDetailToggleHandler extends Lambda implements Function1 {
    public final ProviderDetailActivity activity;

    /**
     * Any positive value enables. Zero and negative values disable.
     */
    public final void invoke(int isEnabled) {
        ProviderDetailActivity.getBinding(activity).setIsEnabled(isEnabled > 0);
    }

    public ProviderDetailToggleHandler(ProviderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object isEnabled) {
        invoke(((Number) isEnabled).intValue());
        return Unit.INSTANCE;
    }
}
