package work.sync

import android.content.Context
import androidx.work.ListenableWorker
import app.launcher.integration.HomeScreenIntegrator
import com.ralrevex.horizongo.core.HorizonGoBaseApplication
import javax.inject.Inject

class SyncWorker {
    @Inject lateinit var syncManager: HomeScreenIntegrator

    /**
     * Injection must run before the manager is read, or the lateinit field throws. The cast
     * assumes the application is a HorizonGoBaseApplication.
     */
    fun doWork(context: Context): ListenableWorker.Result {
        (context.applicationContext as HorizonGoBaseApplication)
            .appComponent
            .inject(this)

        syncManager.updateLauncherLanes()
        syncManager.refreshWatchNext()

        return ListenableWorker.Result.c()
    }
}
