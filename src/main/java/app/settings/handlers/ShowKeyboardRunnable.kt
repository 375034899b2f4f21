/*
 * When run, this asks the InputMethodManager from the search input's context to toggle the soft
 * keyboard with SHOW_FORCED; it is a Runnable, so it can be posted to run later.
 */
package app.settings.handlers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.ralrevex.horizongo.core.activity.search.SearchActivity

class ShowKeyboardRunnable(
    private val activity: SearchActivity
) : Runnable {
    override fun run() {
        val service = activity
            .binding
            .searchInput
            .context
            .getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

        service.toggleSoftInput(

            InputMethodManager.SHOW_FORCED, 1
        )
    }
}
