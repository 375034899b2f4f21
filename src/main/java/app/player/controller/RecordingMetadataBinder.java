/*
 * Binds a fixed listing and recording onto a ProviderPlayerPresenter once their stream,
 * permissions and settings arrive as a pair. Title, subtitle, duration, query id, year, rating,
 * categories and images come from the listing's program, and each is null when there is no
 * program. The stream, permissions and settings go to the player-event callback with its flag set
 * to true, and the permissions also set play state and three control flags. Finally the listing
 * and recording go to the listing-loaded callback if one is set.
 */
package app.player.controller;

import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.entitlement.PlayerPermissions;
import app.image.CatalogItem;
import app.image.ImageUrlsKt;
import app.media.session.StreamSource;
import app.model.recording.Recording;
import app.settings.model.Settings;
import app.ui.datetime.TimeFormatter;
import app.rating2.livedata.DistinctLiveData;

import androidx.databinding.ObservableField;

/**
 * Like ListingMetadataBinder, but the listing and recording are fixed at construction. It sets no
 * description, channel name or listing id.
 */
public final class RecordingMetadataBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Captured once, so every invocation binds this same listing whatever the incoming pair holds.
     */
    public final Listing $listing;
    public final Recording $recording;
    public final ProviderPlayerPresenter this$0;

    public RecordingMetadataBinder(ProviderPlayerPresenter providerPlayerPresenter, Listing listing, Recording recording) {
        super(1);
        this.this$0 = providerPlayerPresenter;
        this.$listing = listing;
        this.$recording = recording;
    }

    public final void bindMetadata(kotlin.Pair<? extends kotlin.Pair<? extends StreamSource, PlayerPermissions>, Settings> pair) {
        // The first half is a pair of stream source and permissions and the second is the
        // settings; there is no channel here, unlike the triple in the listing binder.
        kotlin.Pair streamAndPermissions = pair.getFirst();
        Settings settings2 = pair.getSecond();
        ObservableField<String> title = this.this$0.getTitle();
        CatalogItem program = this.$listing.getProgram();
        title.set(program != null ? program.getTitle() : null);
        ObservableField<String> subtitle = this.this$0.getSubtitle();
        CatalogItem program2 = this.$listing.getProgram();
        subtitle.set(program2 != null ? program2.getTitle() : null);
        ObservableField<Long> duration = this.this$0.getDuration();
        VodItem vodItem = this.$listing.getProgram();
        // Converts seconds to milliseconds, so a 2700 s program gives 2700000 ms; with no program
        // the duration stays null.
        duration.set(vodItem != null ? Long.valueOf(ImageUrlsKt.getDurationInSeconds(vodItem) * 1000L) : null);
        ObservableField<String> durationLabel = this.this$0.getStatusLine();
        VodItem vodItem2 = this.$listing.getProgram();
        durationLabel.set(TimeFormatter.formatDuration(vodItem2 != null ? Long.valueOf(ImageUrlsKt.getDurationInSeconds(vodItem2) * 1000L) : null));
        this.this$0.getCurrentTime().set("00:00");
        ((kotlin.jvm.functions.Function4) this.this$0.getOnPlayerEvent()).invoke(streamAndPermissions.component1(), true, streamAndPermissions.component2(), settings2);
        // The progress reset and station id are set only after the player-event callback has
        // already run.
        this.this$0.getProgress().set(0);
        this.this$0.setStationId(this.$listing.getStationId());
        this.this$0.setPlayState((PlayerPermissions) streamAndPermissions.component2());
        // The pause, skip-backward and skip-forward permissions map, in that order, to the
        // visible, buffering and paused flags.
        this.this$0.getVisibleFlag().set(((PlayerPermissions) streamAndPermissions.component2()).getCanPause());
        this.this$0.getBufferingFlag().set(((PlayerPermissions) streamAndPermissions.component2()).getCanSkipBackward());
        this.this$0.getPausedFlag().set(((PlayerPermissions) streamAndPermissions.component2()).getCanSkipForward());
        DistinctLiveData<String> queryStream = this.this$0.getRemainingText();
        VodItem program3 = this.$listing.getProgram();
        String query;
        // First available id: group id, then root id, then parent id
        if (program3 == null || (query = program3.getMediaGroupId()) == null) {
            CatalogItem program4 = this.$listing.getProgram();
            query = program4 != null ? program4.getRootId() : null;
        }
        // Also reached when the root id is null. Parent id is the last fallback, so the query
        // may stay null.
        if (query == null) {
            VodItem vodItem3 = this.$listing.getProgram();
            query = vodItem3 != null ? vodItem3.getParentId() : null;
        }
        // Example: group id "g7" wins over any root or parent id; with all three null, the query
        // is null.
        queryStream.set(query);
        DistinctLiveData<String> durationStream = this.this$0.getDurationText();
        VodItem contentItem = this.$listing.getProgram();
        durationStream.set(contentItem != null ? contentItem.getYear() : null);
        DistinctLiveData<String> elapsedStream = this.this$0.getElapsedText();
        CatalogItem program5 = this.$listing.getProgram();
        elapsedStream.set(program5 != null ? program5.getParentalRating() : null);
        ObservableField playlistLive = this.this$0.getPlaylist();
        CatalogItem program6 = this.$listing.getProgram();
        playlistLive.set(program6 != null ? program6.getCategories() : null);
        ObservableField recommendationsLive = this.this$0.getRecommendations();
        CatalogItem program7 = this.$listing.getProgram();
        recommendationsLive.set(program7 != null ? program7.getImages() : null);
        // Both the listing and the recording are passed, so this callback takes two arguments
        // where the listing binder's takes one.
        if (ProviderPlayerPresenter.getOnListingLoaded(this.this$0) != null) {
            ProviderPlayerPresenter.getOnListingLoaded(this.this$0).invoke(this.$listing, this.$recording);
        }
    }

    @Override
    public Object invoke(Object o) {
        bindMetadata((kotlin.Pair) o);
        return kotlin.Unit.INSTANCE;
    }
}
