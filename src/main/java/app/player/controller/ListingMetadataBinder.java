/*
 * Binds a loaded listing, together with its channel, stream, permissions and settings, onto an
 * EntitledPlayerPresenter's fields. Text and media fields come from the listing's program, and
 * each is null when the listing has no program; the channel supplies only the display name. The
 * stream, permissions and settings go to the presenter's player-event callback, and the
 * permissions also set play state and the pause and skip flags. It ends by handing the listing to
 * the listing-loaded callback if one is set.
 */
package app.player.controller;

import app.detail.DetailPresenter;
import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.entitlement.PlayerPermissions;
import app.guide.model.Channel;
import app.image.CatalogItem;
import app.image.ImageUrlsKt;
import app.media.session.StreamSource;
import app.settings.model.Settings;
import app.ui.datetime.TimeFormatter;
import app.rating2.livedata.DistinctLiveData;

import androidx.databinding.ObservableField;

public final class ListingMetadataBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EntitledPlayerPresenter this$0;

    public ListingMetadataBinder(EntitledPlayerPresenter entitledPlayerPresenter) {
        super(1);
        this.this$0 = entitledPlayerPresenter;
    }

    public final void bindMetadata(kotlin.Pair<Listing, ? extends kotlin.Triple<Channel, ? extends kotlin.Pair<? extends StreamSource, PlayerPermissions>, Settings>> pair) {
        Listing listing = pair.getFirst();
        kotlin.Triple triple = pair.getSecond();
        Channel channel = (Channel) triple.component1();
        // The middle element of the triple is itself a pair of stream source and permissions, and
        // both halves are read several times below.
        kotlin.Pair streamAndPermissions = (kotlin.Pair) triple.component2();
        Settings settings2 = (Settings) triple.component3();
        ObservableField<String> title = this.this$0.getTitle();
        CatalogItem program = listing.getProgram();
        title.set(program != null ? program.getTitle() : null);
        ObservableField<String> subtitle = this.this$0.getSubtitle();
        CatalogItem program2 = listing.getProgram();
        subtitle.set(program2 != null ? program2.getTitle() : null);
        this.this$0.getDescription().set(DetailPresenter.Companion.buildEpisodeLabel(listing, EntitledPlayerPresenter.getActivity(this.this$0)));
        ObservableField<Long> duration = this.this$0.getDuration();
        VodItem vodItem = listing.getProgram();
        // getDurationInSeconds is scaled to milliseconds, so 1800 s becomes 1800000 ms; without a
        // program the duration stays null.
        duration.set(vodItem != null ? Long.valueOf(ImageUrlsKt.getDurationInSeconds(vodItem) * 1000L) : null);
        ObservableField<String> durationLabel = this.this$0.getStatusLine();
        VodItem vodItem2 = listing.getProgram();
        durationLabel.set(TimeFormatter.formatDuration(vodItem2 != null ? Long.valueOf(ImageUrlsKt.getDurationInSeconds(vodItem2) * 1000L) : null));
        this.this$0.getCurrentTime().set("00:00");
        ((kotlin.jvm.functions.Function4) this.this$0.getOnPlayerEvent()).invoke(streamAndPermissions.component1(), true, streamAndPermissions.component2(), settings2);
        // The player-event callback above passes true as its flag for every listing. It runs
        // before progress, station id, listing id and play state are set here.
        this.this$0.getProgress().set(0);
        this.this$0.setStationId(listing.getStationId());
        // A missing channel leaves the display name null; the station id still comes from the
        // listing.
        this.this$0.setDisplayName(channel != null ? channel.getTitle() : null);
        this.this$0.setListingId(listing.getListingId());
        this.this$0.setPlayState((PlayerPermissions) streamAndPermissions.component2());
        // The three flags copy the permissions one to one: pause goes to the visible flag, skip
        // backward to buffering and skip forward to paused.
        this.this$0.getVisibleFlag().set(((PlayerPermissions) streamAndPermissions.component2()).getCanPause());
        this.this$0.getBufferingFlag().set(((PlayerPermissions) streamAndPermissions.component2()).getCanSkipBackward());
        this.this$0.getPausedFlag().set(((PlayerPermissions) streamAndPermissions.component2()).getCanSkipForward());
        DistinctLiveData<String> queryStream = this.this$0.getRemainingText();
        VodItem program3 = listing.getProgram();
        String query;
        // First available id: group id, then root id, then parent id
        if (program3 == null || (query = program3.getMediaGroupId()) == null) {
            CatalogItem program4 = listing.getProgram();
            query = program4 != null ? program4.getRootId() : null;
        }
        // Also reached when the root id is null. Parent id is the last fallback, so the query
        // may still end up null.
        if (query == null) {
            VodItem vodItem3 = listing.getProgram();
            query = vodItem3 != null ? vodItem3.getParentId() : null;
        }
        // Example: a program with no group id, root id "r1" and parent id "p1" yields "r1"; a
        // listing without a program yields null.
        queryStream.set(query);
        DistinctLiveData<String> durationStream = this.this$0.getDurationText();
        VodItem contentItem = listing.getProgram();
        durationStream.set(contentItem != null ? contentItem.getYear() : null);
        DistinctLiveData<String> elapsedStream = this.this$0.getElapsedText();
        CatalogItem program5 = listing.getProgram();
        elapsedStream.set(program5 != null ? program5.getParentalRating() : null);
        ObservableField playlistLive = this.this$0.getPlaylist();
        CatalogItem program6 = listing.getProgram();
        playlistLive.set(program6 != null ? program6.getCategories() : null);
        ObservableField recommendationsLive = this.this$0.getRecommendations();
        CatalogItem program7 = listing.getProgram();
        recommendationsLive.set(program7 != null ? program7.getImages() : null);
        // The callback is optional; when it is null the binding ends here.
        if (EntitledPlayerPresenter.getOnListingLoaded(this.this$0) != null) {
            EntitledPlayerPresenter.getOnListingLoaded(this.this$0).invoke(listing);
        }
    }

    @Override
    public Object invoke(Object o) {
        bindMetadata((kotlin.Pair) o);
        return kotlin.Unit.INSTANCE;
    }
}
