/*
 * Fills a RecordingPlayerPresenter's observable fields once a media item, its settings, its
 * resolved stream and its permissions arrive together as one nested pair. It resets the position
 * fields and passes the item to the presenter's media-item callback and the stream to its
 * player-event callback. It then settles the title in one of two ways. When the listing id and
 * source id are equal it uses the item's own title; otherwise an asynchronous media-group lookup
 * runs, and its success goes to EpisodeTitleBuilder and its failure to EpisodeTitleErrorHandler,
 * both of which reach the presenter through this object.
 */
package app.player.controller;

import app.entitlement.PlayerPermissions;
import app.image.MediaItem;
import app.media.session.StreamSource;
import app.settings.model.Settings;
import app.ui.datetime.TimeFormatter;
import app.rating2.livedata.DistinctLiveData;

import androidx.databinding.ObservableField;

public final class ContentLoadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.LifecycleOwner $provider;
    /**
     * Compared with $sourceId after loading, and equal ids skip the media-group lookup. The
     * comparison is null-safe, so two null ids also count as equal.
     */
    public final String $listingId;
    public final String $sourceId;
    public final RecordingPlayerPresenter this$0;

    public ContentLoadHandler(RecordingPlayerPresenter recordingPlayerPresenter, String listingId, String sourceId, androidx.lifecycle.LifecycleOwner provider) {
        super(1);
        this.this$0 = recordingPlayerPresenter;
        this.$listingId = listingId;
        this.$sourceId = sourceId;
        this.$provider = provider;
    }

    public final void handleContentLoaded(kotlin.Pair<? extends kotlin.Pair<? extends MediaItem, Settings>, ? extends kotlin.Pair<? extends StreamSource, PlayerPermissions>> pair) {
        kotlin.Pair<? extends MediaItem, Settings> content = pair.getFirst();
        kotlin.Pair source = pair.getSecond();
        MediaItem mediaItem = content.component1();
        Settings settings2 = content.component2();
        this.this$0.getCurrentVideo().set(mediaItem);
        ObservableField<Long> duration = this.this$0.getDuration();
        Double durationSeconds = mediaItem.getDuration();
        // Converts the item's duration from seconds to milliseconds, truncating toward zero:
        // 12.3456 s gives 12345 ms. A missing duration leaves the field null rather than zero.
        duration.set(durationSeconds != null ? Long.valueOf((long) (durationSeconds.doubleValue() * ((double) 1000))) : null);
        ObservableField<String> durationLabel = this.this$0.getStatusLine();
        Double labelSeconds = mediaItem.getDuration();
        // The same conversion again, formatted for display; the formatter receives null when there
        // is no duration.
        durationLabel.set(TimeFormatter.formatDuration(labelSeconds != null ? Long.valueOf((long) (labelSeconds.doubleValue() * ((double) 1000))) : null));
        // Resets position state so a newly loaded item starts at zero rather than where the
        // previous one stopped.
        this.this$0.getCurrentTime().set("00:00");
        this.this$0.getProgress().set(0);
        this.this$0.getBufferLive().set(0);
        this.this$0.getPlayTime().set(0);
        RecordingPlayerPresenter.getOnMediaItemLoaded(this.this$0).invoke(mediaItem);
        DistinctLiveData<String> queryStream = this.this$0.getRemainingText();
        String groupId = mediaItem.getMediaGroupId();
        // The fallback goes only to the root id; unlike listings, there is no parent-id step.
        if (groupId == null) {
            groupId = mediaItem.getRootId();
        }
        queryStream.set(groupId);
        this.this$0.getDurationText().set(mediaItem.getYear());
        this.this$0.getElapsedText().set(mediaItem.getParentalRating());
        this.this$0.getPlaylist().set(mediaItem.getCategories());
        this.this$0.getRecommendations().set(mediaItem.getImages());
        kotlin.jvm.functions.Function4 updateAction = this.this$0.getOnPlayerEvent();
        Object stream = source.component1();
        Boolean restricted = mediaItem.getIsReplayTv();
        // A null replay flag counts as false, so the callback always receives a definite boolean.
        updateAction.invoke(stream, restricted != null ? restricted.booleanValue() : false, source.component2(), settings2);
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.$listingId, this.$sourceId)) {
            this.this$0.getTitle().set(mediaItem.getTitle());
            this.this$0.getSubtitle().set(mediaItem.getTitle());
            this.this$0.getDescription().set(null);
            return;
        }
        // Different group: load its details to build the episode title
        RecordingPlayerPresenter recordingPlayerPresenter = this.this$0;
        // The subscription is tied to $provider's lifecycle and stored on the presenter; title,
        // subtitle and description are set later by whichever handler runs.
        RecordingPlayerPresenter.setSubscription(recordingPlayerPresenter, recordingPlayerPresenter.getListingUseCase().getMediaGroup(this.$sourceId).onSuccess(new EpisodeTitleBuilder(this, mediaItem)).onError(new EpisodeTitleErrorHandler(this, mediaItem)).observe(this.$provider));
    }

    @Override
    public Object invoke(Object o) {
        handleContentLoaded((kotlin.Pair) o);
        return kotlin.Unit.INSTANCE;
    }
}
