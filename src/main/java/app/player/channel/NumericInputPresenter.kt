/*
 * Shows a number-entry field for picking a channel by number and turns the entered number into a
 * channel request. onHide attaches the binding and onShow detaches it, and the attached flag gates
 * key handling in between. Digit keys from the main row or the numeric pad append to the field,
 * and a select key submits it. A submitted number goes to channelsLoader, whose result is
 * forwarded to listener.onPlayChannel.
 */
package app.player.channel

import app.R
import android.content.Context
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.breadcrumb.OverlayVisibilityListener
import app.channels.lastwatched.ChannelsLoader
import app.keys2.SelectKeyChecker
import app.ui.binding.NumericInputBinding
import javax.inject.Inject

class NumericInputPresenter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    val listener: PlayerEventListener
) : OverlayVisibilityListener {
    val handler = Handler()
    var binding: NumericInputBinding? = null
    @Inject
    lateinit var channelsLoader: ChannelsLoader

    private var attached: Boolean = false


    /**
     * The first call injects dependencies. This happens only once because inflateBinding stores
     * the binding. Each call re-registers the value listener, hides the title and adds the root,
     * so onShow must have removed the root first, since a view cannot have two parents.
     */
    override fun onHide(container: ViewGroup) {
        if (binding == null) {
            val appComponent = (context.applicationContext as BaseApplication).appComponent
            appComponent.inject(this)
        }
        val binding = binding ?: inflateBinding(container)
        binding.channelInput.setValueListener { number ->
            submitNumber(number)
        }
        binding.title.setVisibility(View.GONE)
        attached = true
        container.addView(binding.root)
    }


    /**
     * Inflated without attaching, so onHide adds it to the container. The frame's listener passes
     * only key-down events to handleKeyEvent, and key-up events return false.
     */
    private fun inflateBinding(container: ViewGroup): NumericInputBinding {
        val binding = DataBindingUtil.inflate<NumericInputBinding>(
            LayoutInflater.from(container.context),
            R.layout.layout_linear_numeric_input, container, false
        )!!
        binding.frame.setKeyListener { keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && handleKeyEvent(keyCode)
        }
        this.binding = binding
        return binding
    }


    private fun submitNumber(number: Int) {
        // The loader calls back only when a channel has this number or a higher one.
        channelsLoader.loadChannels(lifecycleOwner, number) { channelId, exactMatch ->
            listener.onPlayChannel(channelId, exactMatch)
        }
    }


    /**
     * Returns false while detached, so keys reach other handlers. A digit returns true when a
     * binding exists. Any other key is consumed only if it is a select key and the field's submit
     * returns true.
     */
    fun handleKeyEvent(keyCode: Int): Boolean {
        if (!attached) {
            return false
        }
        return when (keyCode) {
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_NUMPAD_0 -> dispatchKey(0)
            KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_NUMPAD_1 -> dispatchKey(1)
            KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_NUMPAD_2 -> dispatchKey(2)
            KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> dispatchKey(3)
            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_NUMPAD_4 -> dispatchKey(4)
            KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_NUMPAD_5 -> dispatchKey(5)
            KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_NUMPAD_6 -> dispatchKey(6)
            KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_NUMPAD_7 -> dispatchKey(7)
            KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_NUMPAD_8 -> dispatchKey(8)
            KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_NUMPAD_9 -> dispatchKey(9)
            else -> {
                SelectKeyChecker.INSTANCE.isSelectKey(
                    keyCode
                ) && binding?.channelInput?.submit() == true
            }
        }
    }

    private fun dispatchKey(key: Int): Boolean {
        val binding = binding ?: return false
        binding.channelInput.appendDigit(key)
        return true
    }

    /**
     * Reverses onHide: it stops key handling, clears the typed digits and detaches the root,
     * keeping the binding for reuse.
     */
    override fun onShow(container: ViewGroup) {
        attached = false
        binding?.channelInput?.reset()
        binding?.root?.let {
            container.removeView(it)
        }
    }

}
