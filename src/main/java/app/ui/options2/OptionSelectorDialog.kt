/*
 * Base for full-screen option dialogs: a subclass supplies the items through buildItems and
 * handles the choice in onItemSelected, while this class builds the list, the header and the key
 * handling. onCreate sets the style and reads the arguments. onCreateView builds the items and the
 * adapter and scrolls to selectedItem. onViewCreated adds the optional header and the key
 * listener. onResume sizes the window and slides the panel in once. The KeyHandler queries go
 * through open methods that ask the adapter and answer false until the adapter exists.
 */
package app.ui.options2

import app.R
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BaseActivity
import app.injection.dialog.BaseDialogFragment
import app.keys.KeyHandler
import app.lifecycle.DisposableManager
import app.lifecycle.LifecycleItem
import app.lifecycle.Registry
import app.lifecycle3.KeyInterceptView
import app.ui.binding.RecyclerLayoutBinding
import app.ui.options.OptionAdapter

abstract class OptionSelectorDialog<T : OptionAdapter.Option> :
    BaseDialogFragment(),
    Registry, KeyHandler {

    /**
     * Holds the LifecycleItems registered through track; release hands them back to the same
     * manager.
     */
    private val listeners = DisposableManager()

    override fun release(e: LifecycleItem) = listeners.release(e)
    /**
     * Returns the same item so a caller can register it and keep it in one expression.
     */
    override fun <L : LifecycleItem> track(e: L): L {
        listeners.track(e)
        return e
    }

    /**
     * The dialog itself, not its view's owner, so subclasses may bind from onCreate on.
     */
    val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Assigned only in onCreateView; reading it earlier throws, and slideInPanel and onViewCreated
     * rely on it.
     */
    lateinit var binding: RecyclerLayoutBinding
    var animateOnShow = true
    /**
     * Must be set before onCreateView, directly or as a side effect of buildItems, to reach the
     * adapter and the initial scroll.
     */
    var selectedItem: T? = null
    /**
     * Null until onCreateView, so every adapter?. call before then does nothing.
     */
    private var adapter: OptionAdapter<T>? = null
    /**
     * Snapshot taken in onCreateView for the scroll index; updateItems hands a new list to the
     * adapter without reassigning this.
     */
    private lateinit var items: List<T>

    private var hasAnimated = false

    /**
     * Calls buildItems again, so any side effects a subclass puts there, such as setting
     * selectedItem, run again.
     */
    open fun updateItems() {
        adapter?.setOptions(buildItems())
    }

    open fun refreshAdapter() {
        adapter?.refresh()
    }

    /**
     * Build the list of items to display
     */
    abstract fun buildItems(): List<T>

    open fun createHeaderView(parent: ViewGroup): View? = null

    open fun refreshSelection() {
        adapter?.refreshSelection()
    }

    open fun getSelectedPosition(): Int = adapter?.itemCount ?: 0

    /**
     * Get the center vertical offset for initial scroll position.
     */
    fun getCenterOffset(): Int {
        // Answers 0 while the fragment has no context.
        val display = context?.resources?.displayMetrics ?: return 0
        // Puts the selected row a little above mid-screen, e.g. height 1080 px at density 2 gives
        // 540 - 96 = 444.
        return (display.heightPixels / 2f - 48 * display.density).toInt()
    }

    open fun isSelectionComplete(): Boolean = adapter?.canMoveRight() ?: false
    open fun isDirty(): Boolean = adapter?.canMoveUp() ?: false

    open fun hasSelection(): Boolean = adapter?.canMenu() ?: false

    /**
     * Reads the fragment arguments in onCreate, before any view exists.
     */
    open fun readArguments(bundle: Bundle?) {}

    /**
     * Fills the header once the views exist.
     */
    open fun populateDetails() {}

    fun closeDialog() = dismiss()


    /**
     * Handle selection of an item
     */
    abstract fun onItemSelected(item: T)

    /**
     * Shows a toast only when the host is a BaseActivity; any other host gets nothing.
     */
    fun notifyListener(messageResId: Int, duration: Int) {
        val host = activity
        if (host is BaseActivity) {
            host.showToast(messageResId, duration)
        }
    }

    /**
     * Routed through the open methods so subclasses can override the key rules without touching
     * KeyHandler.
     */
    override fun canMoveUp() = isDirty()

    override fun canMoveRight() = isSelectionComplete()

    override fun canMenu() = hasSelection()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_option_selector,
            container,
            false
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Built before the adapter so that a selectedItem set inside buildItems is passed to it.
        items = buildItems()
        adapter = OptionAdapter(requireActivity(), inflater, items, selectedItem, SelectionItemCallback(this))
        binding.recyclerView.adapter = adapter
        selectedItem?.let {
            val lm = binding.recyclerView.layoutManager as LinearLayoutManager
            // indexOf compares with equals, so selectedItem has to equal an element of items for
            // the scroll to find it.
            lm.scrollToPositionWithOffset(items.indexOf(it), getCenterOffset())
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Fullscreen_Style)
        // Receives null when the fragment has no arguments.
        readArguments(arguments)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; nothing happens when there is no dialog or window.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (animateOnShow) slideInPanel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = createHeaderView(binding.emptyContainer)
        if (header != null) {
            binding.emptyContainer.addView(header, 0)
            // Read after addView, which gives the header layout params; a header 120 px tall
            // pushes the list down by 120.
            val h = header.layoutParams.height
            (binding.recyclerView.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = h
                gravity = Gravity.NO_GRAVITY
            }
        }
        (view as? KeyInterceptView)?.setKeyListener(KeyEventHandler(this))
        populateDetails()
        adapter?.refreshSelection()
    }


    fun slideInPanel() {
        // Guard so a later resume does not replay the slide.
        if (hasAnimated) return
        hasAnimated = true
        // Starts the container shifted right by its own layout width and moves it back to 0 over
        // 300 ms.
        val width = binding.emptyContainer.layoutParams.width
        binding.emptyContainer.translationX = width.toFloat()
        binding.emptyContainer.animate().translationX(0f).setDuration(300).start()
    }

}
