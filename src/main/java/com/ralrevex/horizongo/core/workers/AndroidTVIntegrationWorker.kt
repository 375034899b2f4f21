package com.ralrevex.horizongo.core.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import work.sync.SyncWorker

/**
 * The periodic job LauncherIntegration.scheduleWorker enqueues. WorkManager builds it by class
 * name; the refresh of the launcher lanes and watch-next row is SyncWorker's.
 */
class AndroidTVIntegrationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        return SyncWorker().doWork(applicationContext)
    }
}
