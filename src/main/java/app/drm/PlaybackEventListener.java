package app.drm;

import c.g.b.a.A;
import c.g.b.a.M;
import c.g.b.a.z;

public interface PlaybackEventListener extends A.b_2 {

	/**
	 * Every method here does nothing with the listener it receives, so an implementer can route
	 * the callbacks it does not need to these bodies.
	 */
	final class DefaultImpls {
		public static void a(PlaybackEventListener listener) {
		}

		public static void a(PlaybackEventListener listener, int playbackState) {
		}

		public static void b(PlaybackEventListener listener, int totalLoadingTimeMs) {
		}

		public static void a(PlaybackEventListener listener, M timeline, Object manifest, int reason) {
			c.g.b.a.j.c.a.b_2 adPlaybackState = (c.g.b.a.j.c.a.b_2) (!(manifest instanceof c.g.b.a.j.c.a.b_2) ? null : manifest);
		}

		public static void a(PlaybackEventListener listener, c.g.b.a.h_2 error) {
		}

		public static void a(PlaybackEventListener listener, boolean loadingEvent) {
		}

		public static void b(PlaybackEventListener listener, boolean sourceDynamic) {
		}

		public static void a(PlaybackEventListener listener, boolean playWhenReady, int currentState) {
		}

		public static void a(PlaybackEventListener listener, c.g.b.a.j.A trackGroups, c.g.b.a.l.l_2 trackSelections) {
		}

		public static void a(PlaybackEventListener listener, z parameters) {
		}
	}
}
