/*
 * Stores a fetched Catalog as the provider repository's cached providers. The untyped invoke form
 * lets it be used as a Unit-returning callback.
 */
package app.provider;

import app.catalog.model.Catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaylistStore extends Lambda implements Function1 {

    public final ProviderRepository repository;

    public PlaylistStore(ProviderRepository repository) {
        super(1);
        this.repository = repository;
    }

    public final void storeCatalog(Catalog playlists) {
        // Locks on the repository object, so writers that synchronize on the same repository
        // cannot interleave with this update.
        synchronized (repository) {
            ProviderRepository.setCachedProviders(repository, playlists);
        }
    }

    @Override
    public Object invoke(Object playlists) {
        storeCatalog((Catalog) playlists);
        return Unit.INSTANCE;
    }
}
