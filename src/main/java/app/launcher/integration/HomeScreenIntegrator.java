/*
 * Declares home screen operations: launching entries, syncing watch-next, scheduling a worker and
 * updating lanes.
 */
package app.launcher.integration;

import android.os.Bundle;

public interface HomeScreenIntegrator
{
	void launchProgram(Bundle bundle);

	void launchWatchNext(Bundle bundle);

	void refreshWatchNext();

	void scheduleWorker();

	void updateLauncherLanes();
}
