/*
 * Failure callback for a ProgramTimeline channel request: it removes the channel id from the
 * timeline's pending-request map and logs the throwable. Unlike the success callback, it never
 * calls the refresh callback.
 */
package app.epg.channels.ui;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelCacheErrorAction extends Lambda implements Function1 {
    public final ProgramTimeline cache;
    public final String channelId;

    public ChannelCacheErrorAction(ProgramTimeline programTimeline, String str) {
        super(1);
        this.cache = programTimeline;
        this.channelId = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        ProgramTimeline.getPendingRequests(this.cache).remove(this.channelId);
        LogFacade.error(th);
    }
}
