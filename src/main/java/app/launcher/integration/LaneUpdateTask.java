/*
 * Rebuilds the launcher channel from a listing feed and a spot. It finds or creates the channel,
 * calls deleteProgram with the channel's id, upserts one program per listing and one per spot
 * entry that has a deeplink, and then completes the future with Unit. Any throwable along the way
 * goes to the same future instead of propagating out of run().
 */
package app.launcher.integration;

import app.drm.status.Listing;
import app.drm.status.ListingFeed;
import app.cache.spot.Spot;
import app.cache.spot.SpotEntry;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;

import java.util.ArrayList;

public final class LaneUpdateTask implements Runnable
{
	public final ConcreteMutableObservableFuture future;
	public final FeedLoader feedLoader;
	public final ListingFeed listingFeed;
	public final Spot spot;

	public LaneUpdateTask(ConcreteMutableObservableFuture future, FeedLoader feedLoader, ListingFeed listingFeed, Spot spot)
	{
		this.future = future;
		this.feedLoader = feedLoader;
		this.listingFeed = listingFeed;
		this.spot = spot;
	}

	@Override
	public final void run()
	{
		try
		{
			ConcreteMutableObservableFuture future = this.future;
			// Every repository call below takes this id, so it has to be fetched first.
			long channelId = LauncherIntegration.getProgramRepository$p(feedLoader.integration).findOrCreateChannel();
			LauncherIntegration.getProgramRepository$p(feedLoader.integration).deleteProgram(channelId);

			for (Listing listing : listingFeed.getListings())
			{
				LauncherIntegration.getProgramRepository$p(feedLoader.integration).upsertEpisodeProgram(channelId, 6, null, listing);
			}

			// Keep only the entries that have a deeplink
			Iterable entries = spot.getEntries();
			ArrayList links = new ArrayList<>();
			for (Object item : entries)
			{
				if (((SpotEntry) item).getDeeplinkUrl() != null)
				{
					links.add(item);
				}
			}

			// Entries without a deeplink were dropped by the filter above, so each upserted link
			// program carries one.
			for (SpotEntry item : (ArrayList<SpotEntry>) links)
			{
				LauncherIntegration.getProgramRepository$p(feedLoader.integration).upsertLinkProgram(channelId, 3, null, item);
			}

			future.onResult(Unit.INSTANCE);
		}
		catch (Throwable error)
		{
			this.future.onResult(error);
		}
	}
}
