/*
 * Counts API calls made through OkHttp, grouped by a key built from the request path. intercept
 * records each call after it finishes or fails. recordCall cuts the path down to what follows the
 * "oesp" segment and its four followers, and swaps it for a label when a remapping regex matches.
 * It then tallies the outcome under a lock on the counts map and tells every live listener on the
 * main thread. snapshot copies the tallies for readers, and listeners are held through weak
 * references in a separately locked list.
 */
package app.network2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.text.Regex;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of the number of API calls it sees per call type.
 */
public final class ApiCallCounter implements Interceptor
{
	static
	{
		new ApiCallCounterMarker(null);
	}

	/**
	 * Checked in order and the first whole-path match wins; each pattern must match the entire
	 * reduced path, so "listings/abc" hits listing detail while "listings/abc/entitlements" only
	 * matches the listing entitlements entry.
	 */
	public static final UrlRemapping[] remappings = {
		new UrlRemapping(new Regex("listings/[^/]+"), "listing detail"), //
		new UrlRemapping(new Regex("mediagroups/[^/]+"), "mediagroup detail"), //
		new UrlRemapping(new Regex("programschedules/\\d+/\\d+"), "EPG chunk"), //
		new UrlRemapping(new Regex("stations/[^/]+/entitlements"), "station entitlements"), //
		new UrlRemapping(new Regex("mediagroups/feeds/[^/]+"), "media group feed"), //
		new UrlRemapping(new Regex("mediaitems/[^/]+/entitlements"), "mediaitem entitlements"), //
		new UrlRemapping(new Regex("mediagroups/[^/]+/entitlements"), "mediagroup entitlements"), //
		new UrlRemapping(new Regex("listings/[^/]+/entitlements"), "listing entitlements"), //
		new UrlRemapping(new Regex("playout/vod/[^/]+"), "vod playout"), //
		new UrlRemapping(new Regex("playout/replay/.*+"), "replay playout"), //
		new UrlRemapping(new Regex("mediaitems/[^/]+"), "mediaitem detail"), //
		new UrlRemapping(new Regex("bookmarks/[^/]+"), "bookmark by id"), //
		new UrlRemapping(new Regex("time/[^/]+"), "time check"), //
		new UrlRemapping(new Regex("networkdvrrecordings/[^/]+"), "networkdvrrecordings by id"), //
	};

	/**
	 * Insertion-ordered, so snapshot lists keys in the order they were first seen; guarded by
	 * synchronizing on the map itself.
	 */
	public final Map<String, ApiCounts> counts = new LinkedHashMap<>();
	/**
	 * Guarded by synchronizing on the list itself; cleared references are pruned whenever the list
	 * is walked.
	 */
	public final List<WeakReference<Listener>> listeners = new ArrayList<>();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public Response intercept(Chain chain) throws IOException
	{
		final Request request = chain.request();
		try
		{
			final Response response = chain.proceed(request);
			recordCall(request, response, null);
			return response;
		}
		catch (Throwable t)
		{
			// A failed call is still counted, as a failure, before the same throwable is rethrown
			// to the caller.
			recordCall(request, null, t);
			throw t;
		}
	}

	/**
	 * Removes a listener
	 * @param listener the listener to remove
	 */
	public final void removeListener(Listener listener)
	{
		synchronized (listeners)
		{
			Iterator<WeakReference<Listener>> iterator = listeners.iterator();
			while(iterator.hasNext())
			{
				// Removes every entry equal to the listener, and also drops entries whose referent
				// has been collected.
				Listener l = iterator.next().get();
				if (l == null)
				{
					iterator.remove();
				}
				else if (Intrinsics.areEqual(l, listener))
				{
					iterator.remove();
				}
			}
			Unit unit = Unit.INSTANCE;
		}
	}

	/**
	 * Add a listener for when there are new counts. Listeners are held weakly.
	 *
	 * @param listener the listener to call with new counts
	 */
	public final void addListener(Listener listener)
	{
		synchronized (listeners)
		{
			// Only a weak reference is kept, so the caller must hold the listener strongly or it
			// may disappear without notice.
			listeners.add(new WeakReference<>(listener));
			Unit unit = Unit.INSTANCE;
		}
	}

	public final void recordCall(Request request, Response response, Throwable error)
	{
		final List<String> segments = request.url().pathSegments();
		final int oespIndex = segments.indexOf("oesp");
		// Calls whose path has no "oesp" segment are not counted and do not notify listeners.
		if (oespIndex == -1)
		{
			return;
		}

		List<String> rawPathSegments = new LinkedList<>(segments);

		// Remove everything before 'oesp'
		for (int ii = 0; ii < oespIndex; ii++)
		{
			rawPathSegments.remove(0);
		}

		// Now remove a few more elements that we don't care about ('oesp' and the four after it, as many as there are)
		for (int ii = 0; ii < 5 && !rawPathSegments.isEmpty(); ii++)
		{
			rawPathSegments.remove(0);
		}

		// Example: segments [api, oesp, v4, NL, nld, web, listings, abc] lose "api", then "oesp"
		// and the four after it, leaving "listings/abc", which the remappings turn into "listing
		// detail".
		final String pathWithoutId = TextUtils.join("/", rawPathSegments);

		// Do we have a remapping?
		UrlRemapping remapping = null;
		for (UrlRemapping r : remappings)
		{
			if (r.getRegex().matches(pathWithoutId))
			{
				remapping = r;
				break;
			}
		}

		final String pathKey;
		// A matching remapping with a null replacement falls back to the raw path.
		if (remapping != null && remapping.getReplacement() != null)
		{
			pathKey = remapping.getReplacement();
		}
		else
		{
			pathKey = pathWithoutId;
		}

		// DELETE calls get their own key, for example "bookmark by id DELETE", so they are tallied
		// apart from other methods on the same path.
		final String a11yKey = Intrinsics.areEqual(request.method(), "DELETE") ? pathKey + " DELETE" : pathKey;

		// Record the call
		final boolean success = error == null && response != null && response.isSuccessful();
		// A 304 counts only as a cache hit because it is checked first; isSuccessful covers 2xx,
		// so other codes and thrown errors become failures.
		final boolean cached = response != null && response.code() == HttpURLConnection.HTTP_NOT_MODIFIED;
		synchronized (counts)
		{
			ApiCounts count = counts.get(a11yKey);
			if (count == null)
			{
				count = new ApiCounts(0, 0, 0);
				counts.put(a11yKey, count);
			}
			if (cached)
			{
				count.setCacheHits(count.getCacheHits() + 1);
			}
			else if (success)
			{
				count.setSuccesses(count.getSuccesses() + 1);
			}
			else
			{
				count.setFailures(count.getFailures() + 1);
			}
			Unit unit = Unit.INSTANCE;
		}

		// Notify listeners
		notifyListeners();
	}

	public final List<ApiCount> snapshot()
	{
		synchronized (counts)
		{
			final List<ApiCount> a11yCounts = new ArrayList<>(counts.size());
			for (Map.Entry<String, ApiCounts> entry : counts.entrySet())
			{
				// Copies the current values into immutable ApiCount objects, so the returned list
				// stays fixed while counting goes on.
				a11yCounts.add(new ApiCount(entry.getKey(), entry.getValue().getSuccesses(), entry.getValue().getFailures(), entry.getValue().getCacheHits()));
			}

			return a11yCounts;
		}
	}

	public final void notifyListeners()
	{
		synchronized (listeners)
		{
			Iterator<WeakReference<Listener>> iterator = listeners.iterator();
			while (iterator.hasNext())
			{
				Listener listener = iterator.next().get();
				if (listener == null)
				{
					iterator.remove();
				}
				else
				{
					// One runnable is posted per live listener per recorded call, and each
					// callback runs later on the main thread.
					mainHandler.post(new ListenerNotifier(listener, this));
				}
			}
			Unit unit = Unit.INSTANCE;
		}
	}

	public static final class ApiCount
	{
		public final String key;
		public final int success, failure, cache;

		public ApiCount(String key, int success, int failure, int cache)
		{
			this.key = key;
			this.success = success;
			this.failure = failure;
			this.cache = cache;
		}

		public final String getKey()
		{
			return key;
		}

		public final int getSuccess()
		{
			return success;
		}

		public final int getFailure()
		{
			return failure;
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o)
				return true;
			if (!(o instanceof ApiCount))
				return false;

			ApiCount apiCount = (ApiCount) o;

			return Intrinsics.areEqual(key, apiCount.key) && success == apiCount.success && failure == apiCount.failure && cache == apiCount.cache;
		}

		@Override
		public int hashCode()
		{
			int result = key != null ? key.hashCode() : 0;
			result = 31 * result + success;
			result = 31 * result + failure;
			result = 31 * result + cache;
			return result;
		}

		@Override
		public String toString()
		{
			return "ApiCount(key=" + key + ", success=" + success + ", failure=" + failure + ", cache=" + cache + ")";
		}
	}

	public interface Listener
	{
		/**
		 * Called on the main thread
		 */
		void onApiCountsChanged(ApiCallCounter counter);
	}

	private static final class ApiCallCounterMarker
	{
		public ApiCallCounterMarker() {}

		public ApiCallCounterMarker(DefaultConstructorMarker marker)
		{
			this();
		}
	}
}
