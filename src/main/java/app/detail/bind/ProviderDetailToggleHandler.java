package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class ProviderDetailToggleHandler extends l_2 implements b_2 {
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
        return x.a;
    }
}
