/*
 * Offers sign-out or cancel; cancel reports failure to the hosting activity. Signing out starts
 * the logout and then, without waiting for its result, relaunches the splash screen.
 */
package app.ui.settings2

import app.R
import android.content.Intent
import app.bookmarks.BookmarkSource
import app.login.session.SessionManager
import app.observable.Markers
import app.ui.options.SimpleOption
import app.ui.options2.OptionSelectorDialog
import app.settings.ResultCallback
import com.ralrevex.horizongo.core.activity.splash.SplashActivity
import javax.inject.Inject

class SignOutFragment : OptionSelectorDialog<SimpleOption>() {

    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var bookmarkSource: BookmarkSource

    override fun buildItems(): List<SimpleOption> {
        return listOf(
            SimpleOption(0, getString(R.string.settings_title_sign_out)),
            SimpleOption(1, getString(R.string.general_cancel))
        )
    }

    override fun onItemSelected(option: SimpleOption) {
        when (option.id) {
            0 -> signOut()
            else -> (activity as ResultCallback).onFailure()
        }
    }

    private fun signOut() {
        sessionManager.logoutSession()
            .observe(Markers.first())

        val i = Intent(context, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the existing activities of the task, so back does not
        // return to settings.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
    }

    companion object {}
}
