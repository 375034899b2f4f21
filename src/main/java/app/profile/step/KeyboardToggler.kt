/*
 * Run after a delay by showKeyboard; it toggles the soft keyboard with a forced show rather than
 * only showing it.
 */
package app.profile.step

import android.content.Context
import android.view.inputmethod.InputMethodManager

class KeyboardToggler(private val fragment: CreateProfileFragment) : Runnable {

    override fun run() {
        val binding = fragment.binding
        val imm = binding.nameInput.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
