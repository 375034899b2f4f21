/*
 * Sets each given channel's selected flag to the profile manager's isExpired answer for that
 * channel, updating the items in place; invoke adapts the untyped Function1 call to this and
 * returns Unit.
 */
package app.watchlist2;

import app.channels.list.ChannelStreamItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies watchlist states to the channels
 */
public final class WatchlistStatusApplier extends Lambda implements Function1 {
    public final WatchlistRepositoryImpl repository;

    public final void applyStatuses(List<? extends ChannelStreamItem> channels) {
        for (ChannelStreamItem channel : channels) {
            channel.setSelected(WatchlistRepositoryImpl.getProfileManager(repository).isExpired(channel));
        }
    }

    public WatchlistStatusApplier(WatchlistRepositoryImpl repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to List, so a non-list input throws ClassCastException.
        applyStatuses((List) p1);
        return Unit.INSTANCE;
    }
}
