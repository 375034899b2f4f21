/*
 * Success callback for a channel request that hands the guide's channel list to the panel, which
 * binds it into the RecyclerView captured at construction.
 */
package app.player.channel;

import androidx.recyclerview.widget.RecyclerView;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsLoadedLambda extends Lambda implements Function1 {

	public ChannelsLoadedLambda(HardZapPanel presenter, RecyclerView recyclerView) {
		super(1);
		this.presenter = presenter;
		this.recyclerView = recyclerView;
	}

	public final HardZapPanel presenter;

	public final RecyclerView recyclerView;

	public final void onChannelsLoaded(ChannelGuide channelGuide) {
		HardZapPanel panel = presenter;
		RecyclerView recycler = recyclerView;
		List<Channel> items = channelGuide.getChannels();
		// A guide with a null channel list is skipped, leaving whatever the RecyclerView already
		// shows; an empty list is still bound.
		if(items != null){
			panel.bindItems(recycler, items);
		}

	}

	@Override public Object invoke(Object item) {
		onChannelsLoaded((ChannelGuide) item);
		return Unit.INSTANCE;
	}

}
