/*
 * After each global layout, checks every line of the subtitle view's layout for ellipsized
 * characters and adds or strips a leading " - " on the view model's subtitle to match.
 */
package app.ui.ellipsis

import android.view.ViewTreeObserver
import com.ralrevex.horizongo.core.view.component.home.ContinueWatchingView

class EllipsisTitleListener(private val titleView: ContinueWatchingView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val layout = titleView.binding.subtitleView.layout
        // A null layout means the view is not laid out yet, so this pass changes nothing.
        if (layout != null) {
            val text = titleView.viewModel.subtitle.get()
            if (text != null) {
                var isElipsized = false
                for (i in 0 until layout.lineCount) {
                    if (layout.getEllipsisCount(i) > 0) {
                        isElipsized = true
                        break
                    }
                }
                // The " - " prefix is kept only while the text view is ellipsized
                if (isElipsized) {
                    if (!text.startsWith(" - ")) {
                        titleView.viewModel.subtitle.set(" - $text")
                    }
                } else {
                    if (text.startsWith(" - ")) {
                        // substring(3) removes the three characters of " - ", so " - News" becomes
                        // "News".
                        titleView.viewModel.subtitle.set(text.substring(3))
                    }
                }
            }
        }
    }
}
