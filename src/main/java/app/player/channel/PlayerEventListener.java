package app.player.channel;

import app.drm.status.Listing;

public interface PlayerEventListener {

	void onPlayChannel(String channelId, boolean immediate);

	void onPlayerEvent(Listing listing);

	final class PlayerEventListenerDefaults {

		/**
		 * Kotlin default-argument bridge. Bits in mask mark omitted arguments, and a non-null
		 * handler marks an unsupported super call.
		 */
		public static void callOnPlayChannelWithDefaults(
			PlayerEventListener thiz, String p1, boolean p2, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException(
					"Super calls with default arguments not supported in this target, function: onPlayChannel");
			}
			// Bit 2 of the mask marks the omitted second argument, which defaults to false
			if ((mask & 2) != 0) p2 = false;
			thiz.onPlayChannel(p1, p2);
		}

	}


}
