/*
 * Handles editor actions from a SearchActivity's search input and returns whether each one was
 * consumed. On Fire TV the previous action hides the keyboard and may bring suggestions back.
 * Search, done and go submit a text search and then hide the keyboard. Any other action counts as
 * handled only if it comes from a select key and the activity's menu handler accepts it.
 */
package app.settings.handlers

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import app.drm2.DrmDeviceInfo
import app.keys2.SelectKeyChecker
import com.ralrevex.horizongo.core.activity.search.SearchActivity

class SearchEditorActionListener(
    private val activity: SearchActivity
) : OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = true

        if (
            actionId == EditorInfo.IME_ACTION_PREVIOUS
            && DrmDeviceInfo.INSTANCE.isFireTv(activity)
        ) {
            with(activity.binding.searchInput) {
                val manager = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                manager.hideSoftInputFromWindow(
                    windowToken, 0
                )
                // Suggestions come back only while the search field is focused and holds text, so
                // an empty query leaves them closed.
                if (
                    activity.isSearchFocused()
                    && SearchActivity.hasSearchText(activity)
                ) {
                    activity.showSuggestions()
                }
            }

        } else if (
            actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_GO
        ) {
            activity
                .searchEvents
                .setSearchType("text")
            activity.onSearchSubmitted()

            with(activity.binding.searchInput) {
                val manager = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                manager.hideSoftInputFromWindow(
                    windowToken, 0
                )
            }

        } else {
            // Select keys can arrive as IME_ACTION_UNSPECIFIED with a key event attached. A null
            // event, another key, or a rejected menu returns false, so the default editor handling
            // runs.
            handled = actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                && event != null
                && SelectKeyChecker.INSTANCE.isSelectKey(event.keyCode)
                && activity.canMenu()
        }
        return handled
    }
}
