package app.launcher.integration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Failure callback for the launcher lane chain. It logs under LauncherIntegration's simple class
 * name only when the logger check passes, then always passes the error to app.log.LogFacade.error.
 */
public final class LaneErrorHandler extends Lambda implements Function1
{
	public final LauncherIntegration integration;

	public LaneErrorHandler(LauncherIntegration integration)
	{
		super(1);
		this.integration = integration;
	}

	public final void logError(Throwable error)
	{
		LauncherIntegration owner = this.integration;
		Object[] args = new Object[]{error};
		app.format.Logger logger = app.format.Logger.INSTANCE;
		String simpleName = owner.getClass().getSimpleName();
		if (logger.getLogEnabled())
		{
			kotlin.Pair split = logger.extractThrowable(args);
			logger.logChunked(6, simpleName, logger.withThreadName(logger.formatPlaceholders("Failed to set launcher lane: ", split != null ? (Object[]) split.getSecond() : null)),
					split != null ? (Throwable) split.getFirst() : null);
		}
		app.log.LogFacade.error(error);
	}

	@Override
	public Object invoke(Object p1)
	{
		// Kotlin Function1 entry point. The argument must be a Throwable, or the cast fails.
		this.logError((Throwable) p1);
		return Unit.INSTANCE;
	}
}
