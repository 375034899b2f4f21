package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import i.f.a.c_2;
import i.f.b.l_2;
import i.x;

public final class ProviderDetailResultHandler extends l_2 implements c_2 {
    public final ProviderDetailActivity activity;

    /**
     * Refreshes only when skipResult is false. The result argument is never read.
     */
    public final void onResult(boolean skipResult, b.h.n_2.a_2 result) {
        if (!skipResult) {
            ProviderDetailActivity.refreshDetails(activity);
        }
    }

    public ProviderDetailResultHandler(ProviderDetailActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object toggled, Object result) {
        onResult((Boolean) toggled, (b.h.n_2.a_2) result);
        return x.a;
    }
}
