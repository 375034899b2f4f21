/*
 * Kotlin one-argument function, run once a web session is at hand, that loads entitlement
 * information for one media item: it builds the entitlements call for the stored item id from the
 * repository's item service and hands it to the repository's cached fetch, which yields an
 * EntitledInfo.
 */
package app.content.mapping;

import app.account.model.WebSession;
import app.entitlement.EntitledInfo;
import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MediaItemEntitlementsRequest extends Lambda<ObservableFuture<EntitledInfo>> implements Function1<WebSession, ObservableFuture<EntitledInfo>> {

    public final MediaRepository repository;
    public final String mediaItemId;

    public MediaItemEntitlementsRequest(MediaRepository repository, String mediaItemId) {
        super(1);
        this.repository = repository;
        this.mediaItemId = mediaItemId;
    }

    @Override
    public final ObservableFuture<EntitledInfo> invoke(WebSession session) {
        return this.repository.fetchCachedByRequest("mediaItemEntitlements", EntitledInfo.class, this.repository.getItemService().getMediaItemEntitlements(this.mediaItemId), null);
    }
}
