package work.sync

import android.content.Context
import androidx.work.ListenableWorker
import app.launcher.integration.HomeScreenIntegrator
import app.base2.BaseApplication
import javax.inject.Inject

class SyncWorker {
    @Inject lateinit var syncManager: HomeScreenIntegrator

    /**
     * Injection must run before the manager is read, or the lateinit field throws. The cast
     * assumes the application is a BaseApplication.
     */
    fun doWork(context: Context): ListenableWorker.Result {
        (context.applicationContext as BaseApplication)
            .appComponent
            .inject(this)

        syncManager.updateLauncherLanes()
        syncManager.refreshWatchNext()

        return ListenableWorker.Result.success()
    }
}
