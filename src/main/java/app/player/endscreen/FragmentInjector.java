/*
 * Static setters that write dependencies into public fields of a VodPlayerFragment, one field per
 * method. Field names differ from the injected types: a ThumbsPlaybackCache goes into
 * progressReporter, a SubtitleLoader into subtitleController and a MediaRepository into
 * playerFactory. No method checks for null, and call order does not matter since each writes its
 * own field.
 */
package app.player.endscreen;

import app.playback.thumbs.ThumbsPlaybackCache;
import app.content.mapping.MediaRepository;
import app.channels.lastwatched.SubtitleLoader;
import app.ticker.TickScheduler;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import dagger.MembersInjector;

public final class FragmentInjector {
    public static void injectTicker(VodPlayerFragment fragment, TickScheduler tickScheduler) {
        fragment.ticker = tickScheduler;
    }

    public static void injectTimeProvider(VodPlayerFragment fragment, TimeProvider timeProvider) {
        fragment.timeProvider = timeProvider;
    }

    public static void injectProgressReporter(VodPlayerFragment fragment, ThumbsPlaybackCache thumbsPlaybackCache) {
        fragment.progressReporter = thumbsPlaybackCache;
    }

    public static void injectSubtitleController(VodPlayerFragment fragment, SubtitleLoader subtitleLoader) {
        fragment.subtitleController = subtitleLoader;
    }

    public static void injectPlayerFactory(VodPlayerFragment fragment, MediaRepository mediaRepository) {
        fragment.playerFactory = mediaRepository;
    }
}
