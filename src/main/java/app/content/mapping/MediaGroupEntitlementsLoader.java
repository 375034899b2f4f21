/*
 * Builds the request for a media group's entitlements and runs it through the repository's cached
 * fetch under the key mediaGroupEntitlements, yielding a future list.
 */
package app.content.mapping;

import app.observable.ObservableFuture;

import app.playback.thumbs.CachedRepository;
import app.account.model.WebSession;
import app.entitlement.EntitledInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MediaGroupEntitlementsLoader extends Lambda<ObservableFuture<List<? extends EntitledInfo>>> implements Function1<WebSession, ObservableFuture<List<? extends EntitledInfo>>> {
   public final MediaRepository mediaSource;
   public final String groupId;

   public MediaGroupEntitlementsLoader(MediaRepository mediaSource, String groupId) {
      super(1);
      this.mediaSource = mediaSource;
      this.groupId = groupId;
   }

   @Override
   public final ObservableFuture<List<? extends EntitledInfo>> invoke(WebSession session) {
      // This assignment compiles only because MediaRepository is a subtype of CachedRepository;
      // the raw List.class is the result type passed to the cached fetch.
      CachedRepository repository = this.mediaSource;
      return repository.fetchCachedByRequest("mediaGroupEntitlements", (Class) List.class, this.mediaSource.getGroupService().getMediaGroupEntitlements(this.groupId), null);
   }
}
