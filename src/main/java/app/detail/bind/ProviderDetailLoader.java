package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProviderDetailLoader extends Lambda<Unit> implements Function0<Unit> {
    public final ProviderDetailActivity activity;

    public final void load() {
        // Set before the rebind, so an empty shelf list gives way to the single grid.
        ProviderDetailActivity.setSkipCollate(activity, true);
        activity.updateSortLabels();
    }

    public ProviderDetailLoader(ProviderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        load();
        return Unit.INSTANCE;
    }
}
