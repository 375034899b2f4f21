/*
 * Static helpers that each set one repository field of a PlaybackPresenter by direct assignment,
 * with no null checks. The field receives exactly the parameter's type: recordingRepository takes
 * a RecommendationRepository, ratingRepository a ListingRepository, episodeRepository a
 * RecordingsRepository, channelRepository a MediaLoader and sessionRepository a SettingsCache.
 * Calls can come in any order, because no helper reads another field.
 */
package app.channels.lastwatched;

import app.jalreto.SettingsCache;
import app.bookmarks.BookmarkSource;
import app.content.mapping.MediaLoader;
import app.content.mapping.MediaRepository;
import app.listing.ListingRepository;
import app.recommendation.RecommendationRepository;
import app.recording2.RecordingsRepository;
import dagger.MembersInjector;

/** Field injectors for {@link PlaybackPresenter}. */
public final class PlayerMembersInjector implements MembersInjector<PlaybackPresenter> {
    public static void injectBookmarkRepository(PlaybackPresenter playbackPresenter, BookmarkSource bookmarkRepository) {
        playbackPresenter.bookmarkRepository = bookmarkRepository;
    }

    public static void injectMediaRepository(PlaybackPresenter playbackPresenter, MediaRepository mediaRepository) {
        playbackPresenter.mediaRepository = mediaRepository;
    }

    public static void injectChannelRepository(PlaybackPresenter playbackPresenter, MediaLoader channelRepository) {
        playbackPresenter.channelRepository = channelRepository;
    }

    public static void injectRecordingRepository(PlaybackPresenter playbackPresenter, RecommendationRepository recordingRepository) {
        playbackPresenter.recordingRepository = recordingRepository;
    }

    public static void injectRatingRepository(PlaybackPresenter playbackPresenter, ListingRepository ratingRepository) {
        playbackPresenter.ratingRepository = ratingRepository;
    }

    public static void injectEpisodeRepository(PlaybackPresenter playbackPresenter, RecordingsRepository episodeRepository) {
        playbackPresenter.episodeRepository = episodeRepository;
    }

    public static void injectSessionRepository(PlaybackPresenter playbackPresenter, SettingsCache sessionRepository) {
        playbackPresenter.sessionRepository = sessionRepository;
    }

    /**
     * Every call throws UnsupportedOperationException. A PlaybackPresenter therefore has to be
     * filled through the static inject methods, and calling injectMembers on this class through
     * the MembersInjector interface fails.
     */
    @Override
    public void injectMembers(PlaybackPresenter instance) {
        throw new UnsupportedOperationException("The PlayerMembersInjector cannot be used for actual injection.");
    }
}
