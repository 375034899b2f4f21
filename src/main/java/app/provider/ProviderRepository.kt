/*
 * Fetches the provider catalog and single providers. The whole catalog is held in cachedProviders,
 * guarded by this repository's monitor. Single providers go through the "provider" cache key
 * registered at construction. getProviders returns the held catalog when set and otherwise
 * requests it, passing the result to PlaylistStore. clear empties both the inherited caches and
 * the held catalog.
 */
package app.provider

import app.catalog.model.Catalog
import app.catalog.model.Provider
import app.observable.ObservableFuture
import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import com.ralrevex.horizongo.core.webservice.ProvidersService
import com.squareup.moshi.Moshi

class ProviderRepository(private val service: ProvidersService,
                         moshi: Moshi,
                         controller: PlaybackController) : CachedRepository(moshi, controller) {

    private var cachedProviders: Catalog? = null

    init {
        registerCache("provider", 5)
    }

    override fun clear() {
        super.clear()

        // Uses the same lock as the read in getProviders, so a reset cannot interleave with that
        // read.
        synchronized(this) {
            cachedProviders = null
        }
    }

    fun getProviders(): ObservableFuture<Catalog> {
        // The field is read once under the lock and then used outside it. While it is null, each
        // call sends its own request.
        val providers = synchronized(this@ProviderRepository) { cachedProviders }
        return if (providers != null) {
            ObservableFuture.just(providers)
        } else {
            createRequest<Catalog, Catalog>(Catalog::class.java, service.getProviders(), null, null).doOnSuccess(PlaylistStore(this))
        }
    }

    fun getProvider(providerId: String): ObservableFuture<Provider> {
        return fetchCachedByRequest("provider", Provider::class.java, service.getProvider(providerId), null)
    }

    companion object {
        /**
         * Static setter for the private catalog field; storing null makes the next getProviders
         * call request the catalog again.
         */
        @JvmStatic fun setCachedProviders(repository: ProviderRepository, catalog: Catalog?) { repository.cachedProviders = catalog }
    }
}
