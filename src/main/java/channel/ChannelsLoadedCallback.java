/*
 * Fills the provider list from a loaded catalog. Each provider becomes a ProviderViewModel holding
 * its title and its logo images for four keys, appended to the list's observable providers. The
 * raw provider list is then passed to the list's onLoaded callback.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.catalog.model.Catalog;
import app.catalog.model.Provider;
import app.guide.model.Image;
import app.image.ImageUrlsKt;

import java.util.Collection;
import java.util.List;

public final class ChannelsLoadedCallback extends Lambda implements Function1 {
    public final ProviderListViewModel this$0;

    public ChannelsLoadedCallback(ProviderListViewModel providerListViewModel) {
        super(1);
        this.this$0 = providerListViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onChannelsLoaded((Catalog) obj);
        return Unit.INSTANCE;
    }

    public final void onChannelsLoaded(Catalog catalog) {
        // A catalog with null providers skips both the list and the callback, but loading is still
        // turned off.
        if (catalog.getProviders() != null) {
            Iterable providers = catalog.getProviders();
            // This adds to the existing list; refresh clears it before each load, so rows are not
            // duplicated across refreshes.
            Collection collection = this.this$0.getProviders();
            for (Provider provider : (Iterable<Provider>) providers) {
                List<Image> images;
                // A provider without images gets a null image list, not an empty one.
                collection.add(new ProviderViewModel((images = provider.getImages()) != null
                        ? ImageUrlsKt.imagesFor(images, "station-logo-tva-focused", "station-logo-large", "station-logo-medium",
                        "station-logo-small") : null, provider.getTitle()));
            }
            ProviderListViewModel.getCallback(this.this$0).invoke(catalog.getProviders());
        }
        this.this$0.getLoading().set(false);
    }
}
