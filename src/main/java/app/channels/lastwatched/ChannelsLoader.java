/*
 * Requests the channel feed and routes the outcome to two callbacks. ChannelSelectionHandler picks
 * a channel for the given number and passes its id and an exact-match flag to the caller;
 * ChannelErrorLogger logs any failure.
 */
package app.channels.lastwatched;

import app.channels.ChannelRepository;
import app.login.session.SessionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelsLoader {
    public final ChannelRepository repository;
    public final SessionManager settings;

    public ChannelsLoader(ChannelRepository channelRepository, SessionManager sessionManager) {
        this.repository = channelRepository;
        this.settings = sessionManager;
    }

    public final void loadChannels(androidx.lifecycle.LifecycleOwner controller, int channelNumber, Function2<? super String, ? super Boolean, Unit> callback) {
        // The flag passed to getChannelFeed is the negation of isAnonymous, so it is true for a
        // session that is not anonymous.
        this.repository.getChannelFeed(!this.settings.isAnonymous()).onSuccess(new ChannelSelectionHandler(channelNumber, callback)).onError(new ChannelErrorLogger(this)).observe(controller);
    }
}
