/*
 * Posted by ApiCallCounter to the main looper to call one listener; it keeps that listener
 * strongly until run.
 */
package app.network2;

public final class ListenerNotifier implements Runnable
{
	public final ApiCallCounter.Listener listener;
	public final ApiCallCounter counter;

	public ListenerNotifier(ApiCallCounter.Listener listener, ApiCallCounter counter)
	{
		this.listener = listener;
		this.counter = counter;
	}

	@Override
	public final void run()
	{
		this.listener.onApiCountsChanged(this.counter);
	}
}
