/*
 * Base screen for editing a collection: a horizontal item list sits between a title row and a
 * subtitle row, and step tracks which row has the focus. The up and right moves change rows. The
 * menu key selects or deselects everything, or opens a confirm dialog, and confirmations come back
 * through onConfirm by fragment tag. Subclasses supply the presenter, adapter, dialog strings and
 * selection state.
 */
package app.ui.collection.edit

import app.R
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BaseActivity
import app.base2.BaseApplication
import app.episode.adapter.BaseListAdapter
import app.epg.channels.actions.BaseListPresenter
import app.keys.KeyHandler
import app.network2.isConnected
import app.recycler.SpacingDecoration
import app.ui.binding.ProgramProgressBinding
import app.ui.dialog.ConfirmDialogFragment
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceLinearLayoutManager
import java.net.UnknownHostException

abstract class BaseEditCollectionActivity :
    BaseActivity(),
    KeyHandler,
    ConfirmDialogFragment.ConfirmListener
{

    companion object {
        /**
         * These are the fragment tags for the two confirm dialogs; onConfirm gets the tag back and
         * compares it with the delete-all tag to choose an action.
         */
        private const val CONFIRM_ON_DELETE_ALL_TAG      = "confirm delete all"
        private const val CONFIRM_ON_DELETE_SELECTED_TAG = "confirm delete selected"

        /**
         * Stored in deleteResult to record which bulk action ran last; the values have no other
         * meaning here.
         */
        private const val SELECT_ALL   = 8
        private const val DESELECT_ALL = 7

        /**
         * This static accessor is for callers outside the class; it throws if it is read before
         * onCreate has set the binding.
         */
        @JvmStatic fun getBinding(activity: BaseEditCollectionActivity) = activity.binding
    }

    lateinit var binding: ProgramProgressBinding
        private set
    lateinit var viewModel: BaseListPresenter<*>
        private set
    lateinit var adapter: BaseListAdapter<*>
        private set

    // Focused row: 0 = title, 1 = item list, 2 = subtitle
    private var step: Int = 1
    // It starts at DESELECT_ALL and changes only in selectAll and deselectAll; other classes can
    // read it but not set it.
    var deleteResult: Int = DESELECT_ALL
        private set

    abstract fun getTitleResId(): Int

    abstract fun getDialogStrings(): DeleteConfirmationType
    abstract fun createViewModel(): BaseListPresenter<*>
    abstract fun createAdapter(viewModel: BaseListPresenter<*>): BaseListAdapter<*>

    abstract fun isAllSelected():    Boolean

    abstract fun isAnySelected():    Boolean

    // Keys that isRepeatableKey accepts are consumed here; every other key falls through to the
    // default activity handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        isRepeatableKey(keyCode) || super.onKeyDown(keyCode, event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_collection
        )
        viewModel = createViewModel()
            .also { track(it) }

        adapter = createAdapter(viewModel)

        with(binding.recyclerView) {
            layoutManager = ExtraSpaceLinearLayoutManager(
                this@BaseEditCollectionActivity,
                RecyclerView.HORIZONTAL,
                false,
                0
            )
            addItemDecoration(SpacingDecoration(
                0,
                0,
                this@BaseEditCollectionActivity.resources.getDimensionPixelSize(
                    R.dimen.poster_item_spacing_delete
                ),
                0
            ))
            setAdapter(this@BaseEditCollectionActivity.adapter)
        }
        // The screen opens on the item row (step 1): once its items arrive, the list takes the keys
        // (as RecordingsActivity's content frame does) and its first item has the focus, so that
        // select and the move keys act on an item.
        adapter.addListener {
            if (step == 1 && adapter.selectedIndex < 0) {
                binding.recyclerView.requestFocus()
                adapter.allowsSeek()
            }
        }
        binding
            .root
            .viewTreeObserver
            .addOnGlobalLayoutListener(PaddingLayoutListener(this))

        binding.setProgress(viewModel)
    }

    // Moving up from the subtitle row leaves step 1; moving up from the list selects the title and
    // takes the focus off the items. Returns false on the title row, so the key passes on.
    override fun canMoveUp(): Boolean {
        var moved = false

        when (step) {
            2 -> {
                adapter.allowsSeek()
                binding.subtitleView.isSelected = false
                moved = true
            }
            1 -> {
                binding.titleView.isSelected = true
                adapter.allowsCasting()
                moved = true
            }
        }
        if (moved) {
            // The step changes only after a real move, so it never drops below 0; on the title row
            // the key is returned unhandled.
            --step
        }
        return moved
    }

    // Moves the focus one row down: from the list to the subtitle only while the presenter's
    // progress state is true, and from the title back to the list. For example, at step 1 with
    // progress false, the call returns false and step stays 1.
    override fun canMoveRight(): Boolean {
        var moved = false

        when (step) {
            1 -> {
                if (viewModel.progressState().get()) {
                    adapter.allowsCasting()
                    binding.subtitleView.isSelected = true
                    moved = true
                }
            }
            0 -> {
                binding.titleView.isSelected = false
                adapter.allowsSeek()
                moved = true
            }
        }
        if (moved) {
            ++step
        }
        return moved
    }

    override fun onStart() {
        super.onStart()

        // With a network, each start calls the presenter. Without one, an error screen starts with
        // an UnknownHostException, and this activity is not finished here.
        if (isConnected(this)) {
            viewModel.onCleared(lifecycleOwner)

        } else {
            val exception = UnknownHostException("<No internet>")

            BaseApplication.startActivityInContext(
                this,
                GenericErrorActivity.Companion.createIntent(
                    this, null, null,
                    exception
                )
            )
        }
    }

    override fun canMenu(): Boolean {
        // While the loading flag is set, the menu key is consumed but does nothing, so no bulk
        // change starts during a load.
        if (viewModel.loadingFlagState().get()) {
            return true
        }
        var handled = true

        // On the title row, the first press selects everything; a second press, once all are
        // selected, asks to delete all. On the subtitle row the key asks to delete if anything is
        // selected and otherwise deselects. On the list row the key is not handled.
        when (step) {
            2 -> {
                if (isAnySelected()) {
                    showDeleteSelectedConfirm()
                } else {
                    deselectAll()
                }
            }
            0 -> {
                if (isAllSelected()) {
                    showDeleteAllConfirm()
                } else {
                    selectAll()
                }
            }
            else -> handled = false
        }
        return handled
    }

    fun selectAll() {
        // The bulk action is recorded before the presenter is told, and item animations are turned
        // on for the change.
        deleteResult = SELECT_ALL
        adapter.setItemAnimatorEnabled(true)
        viewModel.onItemAction(lifecycleOwner)
    }

    fun deselectAll() {
        deleteResult = DESELECT_ALL
        adapter.setItemAnimatorEnabled(true)
        viewModel.onItemLongAction(lifecycleOwner)
    }

    // The delete-all dialog uses allDescriptionRes and deleteRes, while the delete-selected one
    // uses descriptionRes and confirmRes; both use cancelRes.
    open fun showDeleteAllConfirm() {
        val dialog = ConfirmDialogFragment.Companion.newInstance(
            getString(
                getDialogStrings()
                    .allDescriptionRes
            ),
            getString(
                getDialogStrings().deleteRes
            ),
            getString(
                getDialogStrings().cancelRes
            ),
            "", 0, true, false
        )
        val transaction = supportFragmentManager.beginTransaction()

        // The dialog is added under its tag, which onConfirm later receives to tell the two
        // confirmations apart.
        transaction.add(
            dialog,
            CONFIRM_ON_DELETE_ALL_TAG
        )
        transaction.commit()
    }

    open fun showDeleteSelectedConfirm() {
        val dialog = ConfirmDialogFragment.Companion.newInstance(
            getString(
                getDialogStrings()
                    .descriptionRes
            ),
            getString(
                getDialogStrings().confirmRes
            ),
            getString(
                getDialogStrings().cancelRes
            ),
            "", 0, true, false
        )
        val transaction = supportFragmentManager.beginTransaction()

        transaction.add(
            dialog,
            CONFIRM_ON_DELETE_SELECTED_TAG
        )
        transaction.commit()
    }

    fun refreshDelayed() {
        viewModel.onStart()
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; FinishActivityRunnable runs 500 ms after the presenter's onStart.
        val handler = Handler()

        handler.postDelayed(
            FinishActivityRunnable(this),
            500L
        )
    }

    // Cancelling leaves the selection and deleteResult as they were.
    override fun onCancel() {}

    override fun onConfirm(tag: String) {
        // Only the delete-all tag leads to selectAll; any other tag, including the delete-selected
        // tag, leads to deselectAll.
        if (tag == CONFIRM_ON_DELETE_ALL_TAG) {
            selectAll()
        } else {
            deselectAll()
        }
    }
}
