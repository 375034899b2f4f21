/*
 * Success callback for a ProgramTimeline channel request; it receives an EntryIndex that it does
 * not read. It first removes the channel id from the pending-request map, then calls the
 * timeline's refresh callback if one is set. The pending entry is therefore already gone when the
 * refresh runs.
 */
package app.epg.channels.ui;

import app.epg.cache.EntryIndex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelCacheRemoveAction extends Lambda implements Function1 {
    public final ProgramTimeline cache;
    public final String channelId;

    public ChannelCacheRemoveAction(ProgramTimeline programTimeline, String str) {
        super(1);
        this.cache = programTimeline;
        this.channelId = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((EntryIndex) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(EntryIndex entryIndex) {
        ProgramTimeline.getPendingRequests(this.cache).remove(this.channelId);
        Function0<Unit> refreshCallback = this.cache.getRefreshCallback();
        if (refreshCallback != null) {
            refreshCallback.invoke();
        }
    }
}
