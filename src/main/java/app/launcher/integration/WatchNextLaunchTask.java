package app.launcher.integration;

import android.os.Bundle;

import app.playback.watchnext.LauncherProgramData;
import app.playback.watchnext.WatchNextProgramWrapper;
import app.watchlist2.WatchlistApi;

import app.observable.Markers;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;

/**
 * Removes from the watchlist the item behind the watch-next entry whose id comes from the bundle
 * key "watchNextId".
 * Runs on LauncherIntegration's single launch thread.
 */
public final class WatchNextLaunchTask implements Runnable
{
	public final ConcreteMutableObservableFuture future;
	public final LauncherIntegration integration;
	public final Bundle bundle;

	public WatchNextLaunchTask(ConcreteMutableObservableFuture future, LauncherIntegration integration, Bundle bundle)
	{
		this.future = future;
		this.integration = integration;
		this.bundle = bundle;
	}

	@Override
	public final void run()
	{
		try
		{
			ConcreteMutableObservableFuture future = this.future;
			// A missing key reads as 0, which then goes to the lookup like any other id.
			long watchNextId = bundle.getLong("watchNextId");
			WatchNextProgramWrapper wrapper = LauncherIntegration.getWatchNextRepository$p(integration)
					.queryWatchNextEntry(watchNextId);
			if (wrapper != null)
			{
				LauncherProgramData data = LauncherIntegration.getWatchNextRepository$p(integration)
						.parseWatchNextData(wrapper.getProgram().getInternalProviderDataByteArray());
				if (data != null)
				{
					String mediaItemId = data.getMediaItemId();
					String mediaGroupId = data.getMediaGroupId();
					// Prefers the group id and falls back to the item id. If both are null,
					// nothing is removed. The item id is passed on as it is and may be null.
					String providerId = mediaGroupId;

					if (mediaGroupId == null)
					{
						providerId = mediaItemId;
					}

					if (providerId != null)
					{
						((WatchlistApi) LauncherIntegration.getLaneProvider$p(integration).get()).deleteFromWatchlist(mediaItemId, providerId)
								.observe(Markers.getFirst());
					}
				}
			}

			// Completes with Unit even when nothing was removed. Any throwable is handed to the
			// future.
			future.onResult(Unit.INSTANCE);
		}
		catch (Throwable error)
		{
			this.future.onResult(error);
		}
	}
}
