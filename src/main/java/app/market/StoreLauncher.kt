/*
 * Opens an app's store page with an ACTION_VIEW intent whose URL comes from a string resource
 * template, filling {packageName} with the given name or, when null, the calling app's own
 * package. If no activity handles the primary store URL, the error is logged and the alternative
 * template is tried, where a second failure is only logged.
 */
package app.market

import app.R
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.LogFacade

object StoreLauncher {
    fun openStore(context: Context, packageName: String?) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                context.getString(R.string.store_url)
                    .replace("{packageName}", packageName ?: context.applicationInfo.packageName)
            )
        }
        // A missing handler falls through to the alternative store instead of reaching the caller.
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            LogFacade.error(ex)
            openAlternativeStore(context, packageName)
        }
    }

    fun openAlternativeStore(context: Context, packageName: String?) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                context.getString(R.string.store_url_alternative)
                    .replace("{packageName}", packageName ?: context.applicationInfo.packageName)
            )
        }
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            LogFacade.error(ex)
        }
    }
}
