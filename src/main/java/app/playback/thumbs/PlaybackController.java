/*
 * Player control surface, plus hooks for callbacks and for Clearable objects such as
 * CachedRepository subclasses.
 */
package app.playback.thumbs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PlaybackController
{
	    void skipNext();
		void skipPrevious();
		void pause();
		void play();
		void stop();
		void registerCallback(Function0<Unit> callback);
		int getPlayerState();
		void register(Clearable clearable);
}
