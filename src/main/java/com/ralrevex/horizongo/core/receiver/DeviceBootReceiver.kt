/*
 * Runs the app's startup initializer, reached through the application's component, when a
 * boot-completed broadcast arrives.
 */
package com.ralrevex.horizongo.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.base2.BaseApplication

class DeviceBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns without doing anything.
        if (Intent.ACTION_BOOT_COMPLETED != intent.action) {
            return
        }
        // Assumes the application class is BaseApplication; any other class fails this
        // cast.
        val application = context.applicationContext as BaseApplication

        application
                .appComponent
                .startupInitializer()
                .start()
    }
}
