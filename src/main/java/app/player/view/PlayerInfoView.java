/*
 * Renders a multi-line debug readout of an ExoPlayer instance into a text view. It shows
 * play-when-ready and playback state, two status strings, window index and position, bandwidth
 * figures, and video and audio format details with decoder buffer counters. Every setter, every
 * player listener callback and the view's own run method end in refresh, which rebuilds the whole
 * text and reposts itself one second later. The attached flag gates that loop: it is set on window
 * attach and cleared on detach, when the player listener and any pending repost are also removed.
 */
package app.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import app.drm.BandwidthMeter;
import app.drm.VideoDecoderNameListener;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A view that shows information about a player and its current state.
 */
public final class PlayerInfoView extends AppCompatTextView implements Player.Listener, Runnable {

	/**
	 * Player currently inspected; it gets this view as listener from setPlayer and again on each
	 * window attach, and loses it on detach or replacement.
	 */
	public SimpleExoPlayer player;
	/**
	 * Queried on every refresh rather than cached, so the Decoder line follows the listener's
	 * current name.
	 */
	public VideoDecoderNameListener videoRenderListener;
	/**
	 * Supplies reported and estimated bitrates; when null, the bandwidth line and its preceding
	 * newline are left out of the text.
	 */
	public BandwidthMeter bandwidthMeter;
	/**
	 * statusHeader and statusFooter sit between the state line and the window line; StringBuilder
	 * appends a null value as the text null.
	 */
	public String statusHeader;
	public String statusFooter;
	/**
	 * True only between onAttachedToWindow and onDetachedFromWindow; refresh returns at once while
	 * false, so setters called before attachment just store their value.
	 */
	public boolean attached;

	static {
		new Companion(null);
	}

	public PlayerInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final SimpleExoPlayer getPlayer() {
		return player;
	}

	/**
	 * Sets the player to be inspected. Pass {@code null} to reset to no player.
	 */
	public final void setPlayer(SimpleExoPlayer player) {
		// The previous player gets removeListener(this) before the field is replaced, and the new one gets
		// addListener(this) after; a null on either side skips that call.
		if(this.player != null) {
			this.player.removeListener(this);
		}

		this.player = player;

		if(player != null) {
			player.addListener(this);
		}

		refresh();
	}

	public final VideoDecoderNameListener getVideoRenderListener() {
		return videoRenderListener;
	}

	/**
	 * Sets the video listener to use to find out the name of the currently active decoder. Passing
	 * {@code null} if the decoder name source is unknown.
	 */
	public final void setVideoRenderListener(VideoDecoderNameListener videoRenderListener) {
		this.videoRenderListener = videoRenderListener;
		refresh();
	}

	public final BandwidthMeter getBandwidthMeter() {
		return bandwidthMeter;
	}

	/**
	 * Sets the bandwidth meter to use to find out the reported bitrate and the current estimate. Pass
	 * {@code null} to reset to no bandwidth meter.
	 */
	public final void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
		this.bandwidthMeter = bandwidthMeter;
		refresh();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// Registers the listener removed by onDetachedFromWindow, so events resume when the view
		// returns to a window.
		if(player != null) {
			player.addListener(this);
		}
		// attached is already true at this point, so this call starts the one-second loop.
		refresh();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		if(player != null) {
			player.removeListener(this);
		}
		// Drops the pending repost so no refresh runs after detachment; refresh would also stop
		// rescheduling itself because attached is now false.
		removeCallbacks(this);
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters parameters) {
		refresh();
	}

	@Override
	public void onLoadingChanged(boolean isOnline) {
		refresh();
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		refresh();
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean isOnline) {
		refresh();
	}

	@Override
	public void onRepeatModeChanged(int state) {
		refresh();
	}

	public void onSeekProcessed() {
		refresh();
	}

	@Override
	public void onTimelineChanged(Timeline timeline, int timelineChangeReason) {
		refresh();
	}

	@Override
	public void onTracksChanged(Tracks tracks) {
		refresh();
	}

	@Override
	public void onPlayerError(PlaybackException error) {
		refresh();
	}

	@Override
	public void onPositionDiscontinuity(int positionDiscontinuityReason) {
		refresh();
	}

	// Runnable implementation.

	@Override
	public void run() {
		refresh();
	}

	// Updates the text and schedules the next update one second later while attached.
	public final void refresh() {
		if(!attached) {
			return;
		}
		setText(getDebugInfo());
		// Removing before posting leaves at most one pending callback, so an event-driven refresh
		// restarts the one-second timer rather than starting a parallel loop.
		removeCallbacks(this);
		postDelayed(this, 1000);
	}

	/**
	 * Assembles the parts in a fixed order: state, statusHeader, statusFooter, window and
	 * position, bandwidth, video, audio. Each newline is written only when a length check passes.
	 * playerState and windowTime always hold their labels, so the first three separators are
	 * always written, while bandwidth, video and audio bring their newline only when they have
	 * content.
	 */
	public final String getDebugInfo() {
		SimpleExoPlayer player = this.player;
		// Without a player the text is set to empty, yet refresh keeps reposting every second
		// while attached.
		if(player == null) {
			return "";
		}
		String playerState = getPlayerStateString(player);
		String windowTime = "window:" + player.getCurrentWindowIndex() + ", position: " + player.getCurrentPosition();
		String video = getVideoString(player);
		String audio = getAudioString(player);
		String bandwidth = getBandwidthString();
		StringBuilder builder = new StringBuilder();
		builder.append(playerState);
		if(playerState.length() > 0) {
			builder.append('\n');
		}
		builder.append(statusHeader);
		if(windowTime.length() > 0) {
			builder.append('\n');
		}
		builder.append(statusFooter);
		if(windowTime.length() > 0) {
			builder.append('\n');
		}
		builder.append(windowTime);
		if(bandwidth.length() > 0) {
			builder.append('\n');
		}
		builder.append(bandwidth);
		if(video.length() > 0) {
			builder.append('\n');
		}
		builder.append(video);
		if(audio.length() > 0) {
			builder.append('\n');
		}
		return builder.append(audio).toString();
	}

	private String getBandwidthString() {
		if(bandwidthMeter == null) {
			return "";
		}
		long reportedBitrate = bandwidthMeter.getReportedBitrate();
		long estimatedBitrate = bandwidthMeter.getBitrateEstimate();
		return "Reported bitrate: " + bitrateToString(reportedBitrate) + ", actual: " + bitrateToString(estimatedBitrate);
	}

	public final String getAudioString(SimpleExoPlayer player) {

		Format format = player.getAudioFormat();
		if(format == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("Audio");

		builder.append("\n\tMime: ").append(format.sampleMimeType);

		builder.append("\n\tId: ").append(format.id);

		builder.append("\n\tSample rate: ").append(format.sampleRate);

		builder.append("\n\t# channels: ").append(format.channelCount);

		builder.append("\n\tBitrate: ").append(bitrateToString(format.bitrate));

		builder.append("\n\tLanguage: ").append(format.language);

		builder.append("\n\tCodecs: ").append(format.codecs);

		DecoderCounters decoderCounters = player.getAudioDecoderCounters();
		if(decoderCounters != null) {
			// ensureUpdated is called before reading the counters so values written on the
			// playback thread are visible here; without counters only the format lines appear.
			decoderCounters.ensureUpdated();

			builder.append("\n\t# rendered buffers: ").append(decoderCounters.renderedOutputBufferCount);

			builder.append("\n\t# skipped buffers: ").append(decoderCounters.skippedOutputBufferCount);

			builder.append("\n\t# dropped buffers: ").append(decoderCounters.droppedBufferCount);

			builder.append("\n\t# consec dropped buffers: ").append(decoderCounters.maxConsecutiveDroppedBufferCount);

		}
		return builder.toString();
	}

	public final String getVideoString(SimpleExoPlayer player) {
		Format format = player.getVideoFormat();
		if(format == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("Video");

		builder.append("\n\tMime: ").append(format.sampleMimeType);

		builder.append("\n\tId: ").append(format.id);

		builder.append("\n\tResolution: ").append(format.width).append('x').append(format.height);

		builder.append("\n\tAspect: ").append(format.pixelWidthHeightRatio);

		builder.append("\n\tBitrate: ").append(bitrateToString(format.bitrate));

		builder.append("\n\tFramerate: ").append(format.frameRate);

		builder.append("\n\tLanguage: ").append(format.language);

		builder.append("\n\tCodecs: ").append(format.codecs);

		// Without a listener the ternary yields null, which StringBuilder appends as the text
		// null.
		builder.append("\n\tDecoder: ").append(videoRenderListener != null ? videoRenderListener.getDecoderName() : null);

		DecoderCounters decoderCounters = player.getVideoDecoderCounters();
		if(decoderCounters != null) {
			decoderCounters.ensureUpdated();

			builder.append("\n\t# rendered buffers: ").append(decoderCounters.renderedOutputBufferCount);

			builder.append("\n\t# skipped buffers: ").append(decoderCounters.skippedOutputBufferCount);

			builder.append("\n\t# dropped buffers: ").append(decoderCounters.droppedBufferCount);

			builder.append("\n\t# consec dropped buffers: ").append(decoderCounters.maxConsecutiveDroppedBufferCount);

		}
		return builder.toString();
	}

	public final String getPlayerStateString(SimpleExoPlayer player) {
		StringBuilder builder = new StringBuilder();

		builder.append("playWhenReady:").append(player.getPlayWhenReady()).append(" playbackState:");
		switch(player.getPlaybackState()) {
			case Player.STATE_IDLE:
				builder.append("idle");
				break;
			case Player.STATE_BUFFERING:
				builder.append("buffering");
				break;
			case Player.STATE_READY:
				builder.append("ready");
				break;
			case Player.STATE_ENDED:
				builder.append("ended");
				break;
			default:
				// Any value outside the four known states prints unknown instead of throwing.
				builder.append("unknown");

		}
		return builder.toString();
	}

	/**
	 * Uses binary steps of 1024 with two decimals: below 1024 prints whole bits, below 1048576
	 * divides by 1024, otherwise by 1048576. For example, 1500 gives 1.46 kbit/s and 1536000 gives
	 * 1.46 mbit/s. A negative value, as Format uses for an unknown bitrate, falls in the first
	 * branch and prints as -1 bit/s. String.format uses the default locale, so the decimal
	 * separator can be a comma.
	 */
	public final String bitrateToString(long bitrate) {
		return bitrate < 1024 ? bitrate + " bit/s" : bitrate < 1024 * 1024 ? String.format("%.2f kbit/s", (float) bitrate / 1024) : String.format("%.2f mbit/s", (float) bitrate / (1024 * 1024));
	}

	private static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
