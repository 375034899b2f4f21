/*
 * Implements the home screen integration, and every public operation does nothing when the
 * has_home_screen_integration boolean resource is false. refreshWatchNext syncs watch-next on the
 * caller's thread. updateLauncherLanes starts an asynchronous chain that combines trends with the
 * home page's jalreto. scheduleWorker registers periodic background work. The two launch methods
 * queue tasks onto one single-thread executor, so those tasks run one at a time in submission
 * order.
 */
package app.launcher.integration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.R;
import app.jalreto.JalretoRepository;
import app.jalreto.SettingsCache;
import app.playback.watchnext.PreviewChannelWriter;
import app.playback.watchnext.WatchNextSync;
import app.trends.TrendRepository;
import app.watchlist2.WatchlistApi;

import app.observable.Markers;
import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.workers.AndroidTVIntegrationWorker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class LauncherIntegration implements HomeScreenIntegrator
{
	public final Context context;
	public final PreviewChannelWriter programRepository;
	public final WatchNextSync watchNextRepository;
	public final dagger.Lazy<TrendRepository> entitlementsProvider;
	public final dagger.Lazy<JalretoRepository> jalretoProvider;
	public final SettingsCache sessionManager;
	public final dagger.Lazy<WatchlistApi> laneProvider;
	/**
	 * One worker thread, so queued launch tasks never overlap.
	 */
	public final ExecutorService executor;

	static
	{
		new Defaults(null);
	}

	public LauncherIntegration(Context context, PreviewChannelWriter programRepository, WatchNextSync watchNextRepository, dagger.Lazy<TrendRepository> entitlementsProvider,
			dagger.Lazy<JalretoRepository> jalretoProvider, SettingsCache sessionManager, dagger.Lazy<WatchlistApi> laneProvider)
	{
		this.context = context;
		this.programRepository = programRepository;
		this.watchNextRepository = watchNextRepository;
		this.entitlementsProvider = entitlementsProvider;
		this.jalretoProvider = jalretoProvider;
		this.sessionManager = sessionManager;
		this.laneProvider = laneProvider;
		this.executor = Executors.newSingleThreadExecutor(IntegrationThreadFactory.INSTANCE);
	}

	/**
	 * The static accessors return the fields unchanged, for use by the helper task and callback
	 * classes in this package.
	 */
	public static final dagger.Lazy getJalretoProvider$p(LauncherIntegration integration)
	{
		return integration.jalretoProvider;
	}

	public static final PreviewChannelWriter getProgramRepository$p(LauncherIntegration integration)
	{
		return integration.programRepository;
	}

	public static final ExecutorService getExecutor$p(LauncherIntegration integration)
	{
		return integration.executor;
	}

	public static final WatchNextSync getWatchNextRepository$p(LauncherIntegration integration)
	{
		return integration.watchNextRepository;
	}

	public static final dagger.Lazy getLaneProvider$p(LauncherIntegration integration)
	{
		return integration.laneProvider;
	}

	@Override
	public void refreshWatchNext()
	{
		// The flag is read from resources on each call, so it follows the resource value selected
		// for the current device configuration.
		if (!context.getResources().getBoolean(R.bool.has_home_screen_integration))
		{
			return;
		}
		watchNextRepository.sync();
	}

	@Override
	public void updateLauncherLanes()
	{
		if (!context.getResources().getBoolean(R.bool.has_home_screen_integration))
		{
			return;
		}
		// The jalreto lookup needs the loaded page list. JalretoFinder throws if no page has the id
		// "home".
		ObservableFuture jalretoFuture = sessionManager.getLayouts().flatMap(new JalretoFinder(this));
		// The trends request and the jalreto lookup go to FeedLoader together, and LaneErrorHandler
		// is attached to this chain for failures.
		ObservableFuture.Companion.zipAll(CollectionsKt.listOf(new ObservableFuture<?>[]{entitlementsProvider.get().fetchTrends(3, new LinkedHashMap(), false), jalretoFuture})).onSuccess(new FeedLoader(this)).onError(new LaneErrorHandler(this)).observe(Markers.getFirst());
	}

	@Override
	public void scheduleWorker()
	{
		if (!context.getResources().getBoolean(R.bool.has_home_screen_integration))
		{
			return;
		}
		// KEEP leaves an already enqueued work with the same unique name in place and drops this
		// request, so repeated calls don't reset the schedule; 900000 ms is a 15 minute interval.
		WorkManager.getInstance().enqueueUniquePeriodicWork("AndroidTVLauncherIntegration", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(AndroidTVIntegrationWorker.class, 900000L, TimeUnit.MILLISECONDS).build());
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	public void launchProgram(Bundle bundle)
	{
		if (!context.getResources().getBoolean(R.bool.has_home_screen_integration))
		{
			return;
		}
		// Queues WatchNextLaunchTask, which reads "watchNextId" from the bundle and removes the
		// matching item from the watchlist; the future it is given is not kept here.
		executor.execute(new WatchNextLaunchTask(new ConcreteMutableObservableFuture(), this, bundle));
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	public void launchWatchNext(Bundle bundle)
	{
		if (!context.getResources().getBoolean(R.bool.has_home_screen_integration))
		{
			return;
		}
		// Queues ProgramLaunchTask, which reads "programId" from the bundle and adds that program
		// to the watchlist.
		executor.execute(new ProgramLaunchTask(new ConcreteMutableObservableFuture(), this, bundle));
	}

	/**
	 * Defaults has no members besides its constructors; the static block only creates and discards
	 * one instance.
	 */
	public static final class Defaults
	{
		public Defaults() {}

		public Defaults(DefaultConstructorMarker marker)
		{
			this();
		}
	}
}
