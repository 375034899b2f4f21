package app.player.controller;

import app.detail.DetailPresenter;
import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.entitlement.PlayerPermissions;
import app.guide.model.Channel;
import app.image.CatalogItem;
import app.image.ContentItem;
import app.image.ImageUrlsKt;
import app.media.session.StreamSource;
import app.settings.model.Settings2;
import app.ui.datetime.TimeFormatter;
import app.rating2.livedata.DistinctLiveData;

import b.h.u;

/**
 * Copies a loaded listing, its channel, its stream permissions and settings into the presenter's
 * fields. The listing-loaded callback runs last, after every field is set.
 */
public final class MetadataBinder extends i.f.b.l_2 implements i.f.a.b_2 {
    public final EntitledPlayerPresenter this$0;

    public MetadataBinder(EntitledPlayerPresenter entitledPlayerPresenter) {
        super(1);
        this.this$0 = entitledPlayerPresenter;
    }

    /**
     * The pair's first value is the listing. The second is a triple of channel, (stream,
     * permissions) and settings. A listing with no program yields null title, subtitle, duration
     * and stream values. Channel may be null, but permissions may not, since its methods are
     * called directly.
     */
    public final void bindMetadata(i.k_2<Listing, ? extends i.p<Channel, ? extends i.k_2<? extends StreamSource, PlayerPermissions>, Settings2>> pair) {
        Listing listing = pair.a();
        i.p triple = pair.b();
        Channel channel = (Channel) triple.d();
        i.k_2 pair2 = (i.k_2) triple.e();
        Settings2 settings2 = (Settings2) triple.f();
        u<String> title = this.this$0.getTitle();
        CatalogItem program = listing.getProgram();
        title.a(program != null ? program.getTitle() : null);
        u<String> subtitle = this.this$0.getSubtitle();
        CatalogItem program2 = listing.getProgram();
        // Subtitle repeats the program title.
        subtitle.a(program2 != null ? program2.getTitle() : null);
        this.this$0.getDescription().a(DetailPresenter.Companion.buildDescription(listing, EntitledPlayerPresenter.getActivity(this.this$0)));
        u<Long> duration = this.this$0.getDuration();
        VodItem vodItem = listing.getProgram();
        // Seconds are converted to milliseconds, e.g. 90 s becomes 90000 ms.
        duration.a(vodItem != null ? Long.valueOf(ImageUrlsKt.getDurationSeconds(vodItem) * 1000L) : null);
        u<String> durationLabel = this.this$0.getDurationLabel();
        VodItem vodItem2 = listing.getProgram();
        durationLabel.a(TimeFormatter.formatDuration(vodItem2 != null ? Long.valueOf(ImageUrlsKt.getDurationSeconds(vodItem2) * 1000L) : null));
        // Position and progress restart at zero for each new listing.
        this.this$0.getPositionLabel().a("00:00");
        ((i.f.a.e_2) this.this$0.getUpdateAction()).a(pair2.c(), true, pair2.d(), settings2);
        this.this$0.getProgress().b(0);
        this.this$0.setStationId(listing.getStationId());
        // A null channel leaves the channel name null.
        this.this$0.setChannelName(channel != null ? channel.getName() : null);
        this.this$0.setListingId(listing.getListingId());
        this.this$0.setPermissions((PlayerPermissions) pair2.d());
        // Pause, rewind and fast-forward each follow the resolved permissions.
        this.this$0.getPauseAllowed().a(((PlayerPermissions) pair2.d()).isPauseAllowed());
        this.this$0.getRewindAllowed().a(((PlayerPermissions) pair2.d()).isRewindAllowed());
        this.this$0.getFastForwardAllowed().a(((PlayerPermissions) pair2.d()).isFastForwardAllowed());
        DistinctLiveData<String> queryStream = this.this$0.getQueryStream();
        CatalogItem program3 = listing.getProgram();
        String query;
        // First available id: group id, then character, then parent id
        if (program3 == null || (query = program3.getGroupId()) == null) {
            CatalogItem program4 = listing.getProgram();
            query = program4 != null ? program4.getCharacter() : null;
        }
        // Also reached when the character is null. Parent id is the last fallback, so the query
        // may still end up null.
        if (query == null) {
            VodItem vodItem3 = listing.getProgram();
            query = vodItem3 != null ? vodItem3.getParentId() : null;
        }
        queryStream.setValue(query);
        DistinctLiveData<String> durationStream = this.this$0.getDurationStream();
        ContentItem contentItem = listing.getProgram();
        durationStream.setValue(contentItem != null ? contentItem.getDurationText() : null);
        DistinctLiveData<String> elapsedStream = this.this$0.getElapsedStream();
        CatalogItem program5 = listing.getProgram();
        elapsedStream.setValue(program5 != null ? program5.getSeriesTitle() : null);
        u playlistLive = this.this$0.getPlaylistLive();
        CatalogItem program6 = listing.getProgram();
        playlistLive.a(program6 != null ? program6.getProgramId() : null);
        u recommendationsLive = this.this$0.getRecommendationsLive();
        CatalogItem program7 = listing.getProgram();
        recommendationsLive.a(program7 != null ? program7.getFileSize() : null);
        // Must stay last so the callback sees all fields already updated.
        EntitledPlayerPresenter.getOnListingLoaded(this.this$0).invoke(listing);
    }

    @Override
    public Object invoke(Object o) {
        bindMetadata((i.k_2) o);
        return i.x.a;
    }
}
