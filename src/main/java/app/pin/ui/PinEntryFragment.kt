/*
 * Shows a four-digit PIN pad and routes the entered digits to a lock view model that checks the
 * PIN (startVerify), sets it (startCheck) or changes it (startChange). Each start method replaces
 * and releases the previous view model and records a mode constant. handleKey builds enteredPin
 * and switches focus between the keyboard and the eighthText confirm control through
 * updateButtons. canMenu submits the PIN, and notifyResult reports the outcome to the first
 * matching listener that findListener locates. A view model created before onCreateView is bound
 * to the layout there, and viewReady marks that the binding exists.
 */
package app.pin.ui

import app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.events.ErrorEvents
import app.ui.binding.NumericKeyboardBinding
import app.overlay.ContentFragment
import app.parental.lock.BaseLockViewModel
import app.parental.lock.ParentalLockViewModel
import app.parental.lock.PinChangeViewModel
import app.profile.ProfileRepository
import app.settings.OptionRefreshListener
import app.timesync.TimeProvider

class PinEntryFragment : ContentFragment() {
    /**
     * Focus moves down to the confirm control only while the keyboard holds focus and the confirm
     * control is focusable, which updateButtons allows once four digits are entered.
     */
    override fun canMoveDown(): Boolean {
        return if (binding.keyboard.hasFocus) {
            if (binding.eighthText.isFocusable) {
                binding.keyboard.deactivate()
                binding.keyboard.hasFocus = false
                binding.eighthText.isFocusable = true
                binding.eighthText.requestFocus()
                return true
            } else false
        } else false

    }

    /**
     * Returns focus from the confirm control to the keyboard, with item 10 preselected.
     */
    override fun canMoveLeft(): Boolean {
        return if (binding.eighthText.isFocused) {
            binding.keyboard.setSelectedItem(10)
            binding.eighthText.clearFocus()
            binding.keyboard.hasFocus = true
            binding.keyboard.activate()
            true
        } else false
    }

    fun handleKey(key: Int) {
        // Input is ignored while the view model reports loading, so the PIN cannot change during a
        // pending check.
        if (pinTask!!.getLoadingState().get()) {
            return
        }
        // Any new key press clears the previous error message.
        pinTask!!.getErrorMessage().set(null)
        // key 10 removes the last entered digit
        if (key == 10) {
            if (enteredPin.isEmpty()) return

            // Shortening first means the new length is the index of the box to blank; for example,
            // deleting from "123" leaves "12" and clears child 2.
            enteredPin =
                enteredPin.substring(0, enteredPin.length - 1)
            val tv = binding.digitsContainer.getChildAt(enteredPin.length) as TextView
            tv.text = ""
            if (enteredPin.length < 4) {
                updateButtons(true, false)
            }
        } else if (enteredPin.length < 4) {
            // The next free box is at index enteredPin.length; with "12" entered, the dot goes
            // into child 2 before the digit is appended.
            val tv = binding.digitsContainer.getChildAt(enteredPin.length) as TextView
            tv.text = getString(R.string.settings_label_pin_dot)
            // The Int key is appended as its decimal text.
            enteredPin += key
            // At four digits the keyboard is deactivated and the confirm control takes focus.
            if (enteredPin.length == 4) {
                updateButtons(
                    false,
                    true
                )
            }
        }
    }

    /**
     * Blanks four labels, empties enteredPin and returns focus to the keyboard.
     */
    fun clearPin() {
        updateButtons(true, false)
        binding.firstText.text = ""
        binding.sixthText.text = ""
        binding.seventhText.text = ""
        binding.secondText.text = ""
        enteredPin = ""
    }

    override fun canMenu(): Boolean {
        return if (binding.eighthText.isFocusable) {
            // Does nothing while a request is loading, so the same PIN is not submitted twice.
            if (pinTask!!.getLoadingState().get()) return false
            pinTask!!.unlock(viewLifecycleOwner, enteredPin)
            // In change mode the entered PIN is kept after submitting.
            if (arguments?.getBoolean("clearWhenDone") == true && mode != PINFRAG_CHANGE) {
                clearPin()
            }
            true
        } else false
    }

    lateinit var errorEvents: ErrorEvents
    lateinit var profileRepository: ProfileRepository
    lateinit var timeProvider: TimeProvider
    lateinit var binding: NumericKeyboardBinding
    /**
     * Set in onCreateView; until then binding is uninitialized and the start methods leave
     * view-model binding to onCreateView.
     */
    var viewReady: Boolean = false
    var pinTask: BaseLockViewModel? = null
    /**
     * Chooses which listener callback notifyResult calls; with PINFRAG_NONE it calls none.
     */
    var mode = PINFRAG_NONE
    /**
     * Holds up to four digit characters; handleKey never lets it grow past four.
     */
    var enteredPin = ""

    // Looks for T on this fragment, its activity, its parent fragments, then the activity's fragments
    inline private fun <reified T> findListener(): T? {
        (this as? T)?.let {
            return it
        }
        (activity as? T)?.let {
            return it
        }
        // Walks up the chain of parent fragments until the root, where parentFragment is null.
        var parent = parentFragment
        while (parent != null) {
            (parent as? T)?.let {
                return it
            }
            parent = parent.parentFragment
        }
        return searchFromHolder()
    }

    /**
     * Checks the activity's top-level fragments first, then the child fragments of each added
     * top-level fragment, then this fragment's own children, and returns null if none match.
     */
    inline private fun <reified T> searchFromHolder(): T? {
        val holder = activity as? AppCompatActivity
        if (holder != null) {
            val kids = holder.supportFragmentManager.fragments
            kids.firstOrNull { it is T }?.let {
                return it as T
            }
            for (kid in kids) {
                // Fragments that are not added are skipped, since their child fragment manager
                // cannot be used.
                if (!kid.isAdded) continue
                val listener = kid.childFragmentManager.fragments.firstOrNull { it is T }
                if (listener is T) return listener
            }
        }
        if (isAdded) {
            val fromHost = childFragmentManager.fragments.firstOrNull { it is T }
            if (fromHost is T) return fromHost
        }
        return null
    }

    /**
     * The !! means a missing listener throws NullPointerException instead of silently dropping the
     * result.
     */
    fun notifyResult() {
        when (mode) {
            PINFRAG_CHECK -> {
                findListener<OptionRefreshListener>()!!.refresh2()
            }

            PINFRAG_SET -> {
                findListener<PinListener>()!!.onPinSet(enteredPin)
            }

            PINFRAG_CHANGE -> {
                findListener<PinListener>()!!.onPinChanged()
            }
        }
    }

    interface PinListener {
        fun onPinChanged()
        fun onPinSet(newPin: String)
    }

    /**
     * Runs in set mode with a PinChangeViewModel, and throws IllegalStateException if the fragment
     * has no context.
     */
    fun startCheck(boxTemplate: String, errorTemplate: String, title: String) {
        val ctx = context ?: throw IllegalStateException("Not attached")
        mode = PINFRAG_SET
        // The previous view model is released before it is replaced, so only one is tracked at a
        // time.
        pinTask?.let { release(it) }
        pinTask = track(
            PinChangeViewModel(
                ctx,
                profileRepository,
                errorEvents,
                ViewModelSuccessAction(this) as () -> Unit
            )
        ).apply {
            setTexts(if (view != null) viewLifecycleOwner else this@PinEntryFragment, boxTemplate, errorTemplate, title)
        }

        // When the view does not exist yet, onCreateView binds pinTask later.
        if (viewReady) {
            binding.setViewModel(pinTask as BaseLockViewModel)
        }
    }

    /**
     * Creates a ParentalLockViewModel that reads the isAdult argument, which defaults to false
     * when there are no arguments.
     */
    fun startVerify(boxTemplate: String, errorTemplate: String, title: String) {
        val ctx = context ?: throw IllegalStateException("Not attached")
        mode = PINFRAG_CHECK
        pinTask?.let { release(it) }
        pinTask = track(
            ParentalLockViewModel(
                ctx,
                arguments?.getBoolean("isAdult") ?: false,
                profileRepository,
                errorEvents,
                timeProvider,
                PinStateListener(this),
                ViewModelSuccessFunction(this) as () -> Unit,
                ClearPinFunction(this) as () -> Unit
            )
        ).apply {
            // A screen may start the check before the view exists; the fragment's own lifecycle
            // then carries the status request.
            setTexts(if (view != null) viewLifecycleOwner else this@PinEntryFragment, boxTemplate, errorTemplate, title)
        }

        if (viewReady) {
            binding.setViewModel(pinTask as BaseLockViewModel)
        }
    }

    fun startChange(boxTemplate: String, errorTemplate: String, title: String, v: String) {
        val ctx = context ?: throw IllegalStateException("Not attached")
        mode = PINFRAG_CHANGE
        pinTask?.let { release(it) }
        val changeTask = track(
            PinChangeViewModel(
                ctx,
                profileRepository,
                errorEvents,
                ViewModelSuccessCallback(this) as () -> Unit
            )
        ).apply {
            setPin(v)
            // Unlike the other start methods, this uses viewLifecycleOwner directly and calls
            // clearPin, which touches binding, so the view must already exist.
            setTexts(viewLifecycleOwner, boxTemplate, errorTemplate, title)
        }
        clearPin()
        // The new task is assigned only after clearPin has reset the pad.
        pinTask = changeTask
        if (viewReady) {
            binding.setViewModel(pinTask as BaseLockViewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_pin,
            container,
            false
        )!! as NumericKeyboardBinding
        // Set before pinTask is bound, so later start calls rebind directly.
        viewReady = true
        binding.keyboard.setSelectionListener(PinLengthListener(this))
        binding.keyboard.activate()
        // Binds a view model that a start method created before the view existed.
        pinTask?.let { binding.setViewModel(it) }
        return binding.root
    }

    /**
     * value1 activates the keyboard; value2 enables, makes focusable and focuses the confirm
     * control, or clears its focus.
     */
    fun updateButtons(value1: Boolean, value2: Boolean) {
        binding.eighthText.setEnabled(value2)
        binding.eighthText.setFocusable(value2)
        if (value2) {
            binding.eighthText.requestFocus()
        } else {
            binding.eighthText.clearFocus()
        }
        binding.keyboard.hasFocus = value1
        if (value1) binding.keyboard.activate()
        else binding.keyboard.deactivate()
    }

    companion object {

        private const val PINFRAG_NONE = 0
        private const val PINFRAG_CHECK = 1
        private const val PINFRAG_SET = 2
        private const val PINFRAG_CHANGE = 3
        /**
         * The stored flags are read later: clearWhenDone by canMenu and isAdult by startVerify.
         */
        fun newInstance(clearWhenDone: Boolean, isAdult: Boolean): PinEntryFragment {
            val fragment = PinEntryFragment()
            val args = Bundle()
            args.putBoolean("clearWhenDone", clearWhenDone)
            args.putBoolean("isAdult", isAdult)
            fragment.arguments = args
            return fragment
        }
    }
}
