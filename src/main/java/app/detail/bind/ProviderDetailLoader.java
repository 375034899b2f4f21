package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProviderDetailLoader extends Lambda implements Function0 {
    public final ProviderDetailActivity activity;

    public final void load() {
        // Set before start, so the flag is already in place while the presenter starts.
        ProviderDetailActivity.setSkipCollate(activity, true);
        ProviderDetailActivity.getPresenter(activity)
                .start(ProviderDetailActivity.getFeedId(activity), ProviderDetailActivity.getProviderId(activity),
                ProviderDetailActivity.getViewModel(activity).isEntitled(),
                ProviderDetailActivity.getFeedIdOrNull(activity), ProviderDetailActivity.getChannelIdOrNull(activity),
                ProviderDetailActivity.getBinding(activity).providerDetail.listingContainer,
                ProviderDetailActivity.getLifecycleHolder(activity), activity);
        // Read after start, so the binding gets whatever listing the presenter holds once it has
        // started.
        ProviderDetailActivity.getBinding(activity).providerDetail
                .setListing(ProviderDetailActivity.getPresenter(activity).getListing());
        // Loading is cleared last, after the listing is bound.
        ProviderDetailActivity.getBinding(activity).providerDetail.setLoading(false);
    }

    public ProviderDetailLoader(ProviderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        load();
        return Unit.INSTANCE;
    }
}
