/*
 * Mutable per-key tallies of successes, failures and cache hits. It has no locking of its own;
 * ApiCallCounter creates and changes instances only while holding the lock on its counts map.
 */
package app.network2;

public final class ApiCounts
{
	public int successes, failures, cacheHits;

	public ApiCounts(int successes, int failures, int cacheHits)
	{
		this.successes = successes;
		this.failures = failures;
		this.cacheHits = cacheHits;
	}

	public final int getSuccesses()
	{
		return successes;
	}

	public final void setSuccesses(int successes)
	{
		this.successes = successes;
	}

	public final int getFailures()
	{
		return failures;
	}

	public final void setFailures(int failures)
	{
		this.failures = failures;
	}

	public final int getCacheHits()
	{
		return cacheHits;
	}

	public final void setCacheHits(int cacheHits)
	{
		this.cacheHits = cacheHits;
	}
}
