package app.keys

import android.view.View

/**
 * Keys follow focus: a started screen takes focus into its view unless focus is already inside
 * it, and a stopped screen gives it up, so remote keys never go to a screen that is not shown.
 */
class KeyViewHelper {
    companion object {
        fun attach(view: View?) {
            if (view != null && !view.hasFocus()) {
                view.requestFocus()
            }
        }

        fun detach(view: View?) {
            view?.findFocus()?.clearFocus()
        }
    }
}
