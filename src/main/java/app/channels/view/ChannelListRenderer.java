/*
 * Renders a loaded channel guide into the live TV list. It takes settings paired with a guide and
 * binds the shared adapter to the span lookup and the RecyclerView. For signed-in users it builds
 * recently watched ids from cached preferences. It then pushes channels and recent ids into the
 * adapter, and with scrollToSelected it also calls the adapter's seek and expand hooks.
 */
package app.channels.view;

import androidx.recyclerview.widget.RecyclerView;

import app.guide.model.Channel;
import app.guide.model.ChannelCache;
import app.guide.model.ChannelGuide;
import app.livetv.adapter.LiveTvAdapter;
import app.settings.model.Settings;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChannelListRenderer extends Lambda implements Function1 {
  public final void renderChannels(Pair<Settings, ? extends Pair<? extends Set<String>, ChannelGuide>> pair) {
    Settings settings = pair.component1();
    Pair<? extends Set<String>, ChannelGuide> channelPair = pair.component2();
    // The loading flag is cleared first, so it is off even if a later step throws.
    presenter.getLoadingFlag().set(false);
    EpgSpanSizeLookup spanLookup = presenter.getSpanLookup();
    // The span lookup gets the adapter before the RecyclerView does, since getSpanSize reads the
    // adapter's view types.
    spanLookup.setAdapter(adapter);
    recyclerView.setAdapter(adapter);
    List<Channel> channels = channelPair.getSecond().getChannels();
    // A guide without channels renders as an empty list instead of failing.
    if (channels == null) {
      channels = CollectionsKt.emptyList();
    }

    List<String> recent;
    // Anonymous sessions get no recent channels. Others read a ChannelCache stored under
    // "lastWatchedChannels" plus the user id, and a missing user id is replaced by an empty
    // string.
    if (presenter.getSessionManager().isAnonymous()) {
      recent = CollectionsKt.emptyList();
    } else {
      String stationId = presenter.getUserSession().getUserId();
      if (stationId == null) {
        stationId = "";
      }

      String id = stationId;
      ChannelCache recent1 = (ChannelCache) presenter.getPrefsReader().get("lastWatchedChannels" + id, ChannelCache.class);
      if (recent1 == null) {
        ArrayList<String> channelIds = new ArrayList<>();
        // When nothing is stored, an empty cache with 0L is used, so pruning and filling still
        // run.
        recent1 = new ChannelCache(channelIds, 0L);
      }

      recent1.pruneStale();
      // Stale entries are pruned before the cache is resolved against the current channel list.
      recent = recent1.fillChannels(channels);
    }

    adapter.setSelectedId(settings.getLiveTvMiniPlayerTimeout());
    adapter.updateData(channels, recent);
    if (scrollToSelected) {
      adapter.allowsSeek();
      // isExpandable is called only when the adapter reports at least one favourite.
      if (adapter.getFavoriteCount() > 0) {
        adapter.isExpandable();
      }
    }

  }

  @Override
  public Object invoke(Object obj) {
    renderChannels((Pair) obj);
    return Unit.INSTANCE;
  }

  public final ChannelListViewModel presenter;
  public final LiveTvAdapter adapter;
  public final RecyclerView recyclerView;
  public final boolean scrollToSelected;

  public ChannelListRenderer(ChannelListViewModel presenter, LiveTvAdapter adapter,
                             RecyclerView recyclerView, boolean scrollToSelected) {
    super(1);
    this.presenter = presenter;
    this.adapter = adapter;
    this.recyclerView = recyclerView;
    this.scrollToSelected = scrollToSelected;
  }
}
