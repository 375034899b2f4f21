package app.player.view;

import b.a.e.I;

import c.g.b.a.A;
import c.g.b.a.K;
import c.g.b.a.M;
import c.g.b.a.c.e_2;
import c.g.b.a.h_2;
import c.g.b.a.l.l_2;
import c.g.b.a.q;
import c.g.b.a.z;
import app.drm.BandwidthMeter;
import app.drm.VideoDecoderNameListener;
import i.f.b.DefaultConstructorMarker;

/**
 * A view that shows information about a player and its current state.
 */
public final class PlayerInfoView extends I implements A.b_2, Runnable {

	public K player;
	public VideoDecoderNameListener videoRenderListener;
	public BandwidthMeter bandwidthMeter;
	public String statusHeader;
	public String statusFooter;
	public boolean attached;

	static {
		new Companion(null);
	}

	protected PlayerInfoView() {
		super(null);
	}

	public final K getPlayer() {
		return player;
	}

	/**
	 * Sets the player to be inspected. Pass {@code null} to reset to no player.
	 */
	public final void setPlayer(K player) {
		// The previous player gets b(this) before the field is replaced, and the new one gets
		// a(this) after; a null on either side skips that call.
		if(this.player != null) {
			this.player.b(this);
		}

		this.player = player;

		if(player != null) {
			player.a(this);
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
		if(player != null) {
			player.a(this);
		}
		refresh();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		// Drops the pending one-second refresh so the loop stops while detached; refresh() also
		// returns early whenever attached is false.
		removeCallbacks(this);
	}

	/**
	 * Every player callback below only redraws; the whole text is rebuilt each time.
	 */
	@Override
	public void a(z parameters) {
		refresh();
	}

	@Override
	public void a(boolean isOnline) {
		refresh();
	}

	@Override
	public void a(boolean playWhenReady, int playbackState) {
		refresh();
	}

	@Override
	public void b(boolean isOnline) {
		refresh();
	}

	@Override
	public void c(int state) {
		refresh();
	}

	@Override
	public void u() {
		refresh();
	}

	@Override
	public void a(M timeline, Object conf, int timelineChangeReason) {
		refresh();
	}

	@Override
	public void a(c.g.b.a.j.A trackGroups, l_2 trackSelections) {
		refresh();
	}

	@Override
	public void a(h_2 error) {
		refresh();
	}

	@Override
	public void e(int positionDiscontinuityReason) {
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
		// Removing first keeps at most one refresh queued, however many callbacks arrive within
		// the same second.
		removeCallbacks(this);
		postDelayed(this, 1000);
	}

	public final String getDebugInfo() {
		K player = this.player;
		// With no player the text is empty and no section is built.
		if(player == null) {
			return "";
		}
		String playerState = getPlayerStateString(player);
		String windowTime = "window:" + player.l() + ", position: " + player.r();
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
		// Bandwidth, video and audio each get a leading newline only when non-empty, so an absent
		// meter or format adds no blank line.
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
		// Without a meter this section is empty and gets no separator.
		if(bandwidthMeter == null) {
			return "";
		}
		long reportedBitrate = bandwidthMeter.getReportedBitrate();
		long estimatedBitrate = bandwidthMeter.getBitrateEstimate();
		return "Reported bitrate: " + bitrateToString(reportedBitrate) + ", actual: " + bitrateToString(estimatedBitrate);
	}

	public final String getAudioString(K player) {

		q format = player.s();
		// No audio format means no audio section at all, counters included.
		if(format == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("Audio");

		builder.append("\n\tMime: ").append(format.m);

		builder.append("\n\tId: ").append(format.g);

		builder.append("\n\tSample rate: ").append(format.A);

		builder.append("\n\t# channels: ").append(format.z);

		builder.append("\n\tBitrate: ").append(bitrateToString(format.i));

		builder.append("\n\tLanguage: ").append(format.F);

		builder.append("\n\tCodecs: ").append(format.j);

		e_2 decoderCounters = player.c();
		// Counter lines appear only when counters exist; the format lines are printed either way.
		if(decoderCounters != null) {
			decoderCounters.a();

			builder.append("\n\t# rendered buffers: ").append(decoderCounters.e);

			builder.append("\n\t# skipped buffers: ").append(decoderCounters.f);

			builder.append("\n\t# dropped buffers: ").append(decoderCounters.g);

			builder.append("\n\t# consec dropped buffers: ").append(decoderCounters.h);

		}
		return builder.toString();
	}

	public final String getVideoString(K player) {
		q format = player.u();
		if(format == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("Video");

		builder.append("\n\tMime: ").append(format.m);

		builder.append("\n\tId: ").append(format.g);

		builder.append("\n\tResolution: ").append(format.r).append('x').append(format.s_3);

		builder.append("\n\tAspect: ").append(format.v);

		builder.append("\n\tBitrate: ").append(bitrateToString(format.i));

		builder.append("\n\tFramerate: ").append(format.t);

		builder.append("\n\tLanguage: ").append(format.F);

		builder.append("\n\tCodecs: ").append(format.j);

		builder.append("\n\tDecoder: ").append(videoRenderListener != null ? videoRenderListener.getDecoderName() : null);

		e_2 decoderCounters = player.t();
		if(decoderCounters != null) {
			decoderCounters.a();

			builder.append("\n\t# rendered buffers: ").append(decoderCounters.e);

			builder.append("\n\t# skipped buffers: ").append(decoderCounters.f);

			builder.append("\n\t# dropped buffers: ").append(decoderCounters.g);

			builder.append("\n\t# consec dropped buffers: ").append(decoderCounters.h);

		}
		return builder.toString();
	}

	public final String getPlayerStateString(K player) {
		StringBuilder builder = new StringBuilder();

		builder.append("playWhenReady:").append(player.g()).append(" playbackState:");
		// States 1 to 4 map to names; any other value prints unknown instead of failing.
		switch(player.a()) {
			case 1:
				builder.append("idle");
				break;
			case 2:
				builder.append("buffering");
				break;
			case 3:
				builder.append("ready");
				break;
			case 4:
				builder.append("ended");
				break;
			default:
				builder.append("unknown");

		}
		return builder.toString();
	}

	public final String bitrateToString(long bitrate) {
		// Steps are 1024-based: 1023 gives "1023 bit/s", 1500 gives "1.46 kbit/s", 3,000,000 gives
		// "2.86 mbit/s". String.format uses the default locale, so the decimal separator can be a
		// comma.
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
