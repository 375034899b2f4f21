/*
 * Runnable that records a channel id in the per-user last-watched cache held in the presenter's
 * PrefsReader. It reads the cache, prunes stale entries, adds the id and writes the cache back
 * with commit.
 */
package app.channels.lastwatched;

import app.guide.model.ChannelCache;
import app.prefs2.PrefsReader;

import java.util.ArrayList;

public final class LastWatchedSaver implements Runnable {
    public final String $channelId;
    public final NowPlayingPresenter owner;

    @Override
    public final void run() {
        String userId = this.owner.getPreferences().getUserId();
        // A missing user id yields the bare key prefix, so every user without an id shares one
        // cache entry.
        if (userId == null) {
            userId = "";
        }
        String key = "lastWatchedChannels" + userId;
        ChannelCache channelCache = (ChannelCache) this.owner.getNetworkClient().get(key, ChannelCache.class);
        // When nothing is stored under the key, the cache starts from an empty list.
        if (channelCache == null) {
            ArrayList<String> list = new ArrayList<>();
            channelCache = new ChannelCache(list, 0L);
        }
        channelCache.pruneStale();
        channelCache.addChannel(this.$channelId);
        PrefsReader.Editor edit = this.owner.getNetworkClient().edit();
        edit.put(key, channelCache, ChannelCache.class);
        edit.commit();
    }

    public LastWatchedSaver(NowPlayingPresenter nowPlayingPresenter, String channelId) {
        this.owner = nowPlayingPresenter;
        this.$channelId = channelId;
    }
}
