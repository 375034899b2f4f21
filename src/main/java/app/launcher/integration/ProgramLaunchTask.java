package app.launcher.integration;

import android.os.Bundle;

import app.playback.watchnext.LauncherProgramData;
import app.watchlist2.WatchlistApi;

import app.observable.Markers;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds the program whose id comes from the bundle key "programId" to the watchlist. Nothing is
 * added unless the program, its data, a group id and a title are all present.
 */
public final class ProgramLaunchTask implements Runnable
{
	public final ConcreteMutableObservableFuture future;
	public final LauncherIntegration integration;
	public final Bundle bundle;

	public ProgramLaunchTask(ConcreteMutableObservableFuture future, LauncherIntegration integration, Bundle bundle)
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
			long programId = bundle.getLong("programId");
			androidx.tvprovider.media.tv.WatchNextProgram program = LauncherIntegration.getProgramRepository$p(integration).readProgram(programId);
			if (program != null)
			{
				LauncherProgramData p = LauncherIntegration.getProgramRepository$p(integration).parseProgram(program.getInternalProviderDataByteArray());
				if (p != null)
				{
					String itemId = p.getMediaItemId();
					String groupId = p.getMediaGroupId();

					if (groupId != null)
					{
						String title = p.getTitle();
						if (title != null)
						{
							String assetType = p.getAssetType();
							// Only an asset type of exactly "Replay" gives 1. Anything else, null
							// included, gives 2.
							int watchlistItemType = Intrinsics.areEqual("Replay", assetType) ? 1 : 2;
							// Series always use the group id. Other types use the item id when
							// there is one.
							String recordingMediaId = Intrinsics.areEqual("Series", assetType) || itemId == null ? groupId : itemId;

							((WatchlistApi) LauncherIntegration.getLaneProvider$p(integration).get()).addToWatchlist(recordingMediaId, watchlistItemType, title, assetType, groupId, p.getServiceId())
									.observe(Markers.getFirst());
						}
					}
				}
			}

			// Completes with Unit on any normal exit, including when nothing was added. A
			// throwable goes to the future instead of escaping the executor thread.
			future.onResult(Unit.INSTANCE);
		}
		catch (Throwable error)
		{
			this.future.onResult(error);
		}
	}
}
