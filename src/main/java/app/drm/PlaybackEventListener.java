/*
 * Extends ExoPlayer's Player.Listener with a DefaultImpls holder of static methods. Each method
 * takes the listener first, followed by one callback's parameters, and has an empty body. Calling
 * any of them reads nothing and has no effect.
 */
package app.drm;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;

public interface PlaybackEventListener extends Player.Listener {

	/**
	 * Static only; callers pass the listener explicitly, so these serve as empty bodies for the
	 * matching callbacks.
	 */
	final class DefaultImpls {
		public static void onSeekProcessed(PlaybackEventListener listener) {
		}

		public static void onRepeatModeChanged(PlaybackEventListener listener, int playbackState) {
		}

		public static void onPositionDiscontinuity(PlaybackEventListener listener, int totalLoadingTimeMs) {
		}

		public static void onTimelineChanged(PlaybackEventListener listener, Timeline timeline, int reason) {
		}

		public static void onPlayerError(PlaybackEventListener listener, PlaybackException error) {
		}

		public static void onLoadingChanged(PlaybackEventListener listener, boolean loadingEvent) {
		}

		public static void onShuffleModeEnabledChanged(PlaybackEventListener listener, boolean sourceDynamic) {
		}

		public static void onPlayerStateChanged(PlaybackEventListener listener, boolean playWhenReady, int currentState) {
		}

		public static void onTracksChanged(PlaybackEventListener listener, Tracks tracks) {
		}

		public static void onPlaybackParametersChanged(PlaybackEventListener listener, PlaybackParameters parameters) {
		}
	}
}
