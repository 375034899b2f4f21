/*
 * Applies loaded provider details to the channel view model: title and description are set first.
 * The logos come from the provider's own images, or, when it has none, from a channel feed search
 * started with the provider's id.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.catalog.model.Provider;

public final class DetailsLoadedCallback extends Lambda implements Function1 {
    public final ChannelViewModel this$0;

    public DetailsLoadedCallback(ChannelViewModel channelViewModel) {
        super(1);
        this.this$0 = channelViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onDetailsLoaded((Provider) obj);
        return Unit.INSTANCE;
    }

    public final void onDetailsLoaded(Provider provider) {
        this.this$0.getTitle().set(provider.getTitle());
        this.this$0.getSubtitle().set(provider.getDescription());
        if (provider.getImages() != null && !provider.getImages().isEmpty()) {
            ChannelViewModel.updateLogos(this.this$0, provider.getImages());
            // Loading is cleared here only in the images branch; in the other branch, the feed
            // callbacks clear it.
            this.this$0.getLoading().set(false);
        } else {
            // No images of its own: fall back to the provider's channel
            ChannelViewModel channelViewModel = this.this$0;
            String id = provider.getId();
            // A provider without an id throws a NullPointerException here, after the title and
            // subtitle have already been set.
            if (id == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ChannelViewModel.requestProvider(channelViewModel, id);
        }
    }
}
