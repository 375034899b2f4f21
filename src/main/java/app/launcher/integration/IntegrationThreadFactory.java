/*
 * Shared ThreadFactory that gives each new thread the fixed name "Launcher integration", used for
 * LauncherIntegration's executor.
 */
package app.launcher.integration;

import java.util.concurrent.ThreadFactory;

public final class IntegrationThreadFactory implements ThreadFactory
{
	public static final IntegrationThreadFactory INSTANCE = new IntegrationThreadFactory();

	@Override
	public final Thread newThread(Runnable it)
	{
		return new Thread(it, "Launcher integration");
	}
}
