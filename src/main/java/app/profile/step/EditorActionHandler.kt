/*
 * Handles the name field's editor actions: on Android TV the Previous action only hides the
 * keyboard, while every other action saves the current text through the view model's changeName.
 * Returning true in both branches marks the action as consumed.
 */
package app.profile.step

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.drm2.DrmDeviceInfo

class EditorActionHandler(private val fragment: CreateProfileFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_PREVIOUS && DrmDeviceInfo.INSTANCE.isAndroidTv(fragment.requireContext())) {
            val binding = fragment.binding
            val imm = binding.nameInput.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.nameInput.windowToken, 0)
        } else {
            fragment.viewModel.changeName(view.text.toString(), fragment.viewLifecycleOwner)
        }
        return true
    }
}
