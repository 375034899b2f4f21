/*
 * Shows a two-item option dialog that confirms removing one entry from a watchlist. newInstance
 * packs the media group id and watchlist id into the arguments, and onCreate reads them back.
 * Choosing Delete sends both ids to the repository, whose success callback tells the activity
 * through ResultCallback; Cancel makes that same call immediately.
 */
package app.continuewatching

import android.os.Bundle
import app.R
import app.settings.ResultCallback
import app.watchlist2.WatchlistApi
import app.ui.options2.OptionSelectorDialog
import app.ui.options.SimpleOption

class WatchlistDeleteFragment : OptionSelectorDialog<SimpleOption>() {

    lateinit var repository: WatchlistApi

    private var mediaGroupId: String = ""
    private var watchlistId: String = ""

    companion object {
        fun newInstance(mediaGroupId: String?, watchlistId: String?): WatchlistDeleteFragment {
            val fragment = WatchlistDeleteFragment()
            val args = Bundle()
            args.putString("extra_media_group_id", mediaGroupId)
            args.putString("extra_watchlist_id", watchlistId)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: Bundle? = getArguments()
        if (args == null) {
            throw IllegalStateException("No arguments passed to Fragment")
        }
        // Both ids must be present: newInstance accepts nulls and stores them, but the !! here
        // then throws a NullPointerException while the fragment is being created.
        this.mediaGroupId = args.getString("extra_media_group_id")!!
        this.watchlistId = args.getString("extra_watchlist_id")!!
    }

    override fun buildItems(): List<SimpleOption> {
        // The ids 1 and 0 are the values onItemSelected switches on, so they must stay in step
        // with it.
        return listOf(
            SimpleOption(1, getString(R.string.general_label_delete)),
            SimpleOption(0, getString(R.string.general_cancel))
        )
    }

    /**
     * Cancel also reports success to the activity, which must implement ResultCallback.
     */
    override fun onItemSelected(option: SimpleOption) {
        val context = getActivity()
        if (context == null) {
            throw IllegalStateException("onOptionSelected called on detached context")
        }
        if (option.id == 1) {
            deleteWatchlistItem()
        } else if (option.id == 0) {
            val successListener = context as ResultCallback
            successListener.onSuccess()
        }
    }

    fun deleteWatchlistItem() {
        val single = repository.deleteFromWatchlist(mediaGroupId, watchlistId)
        // repository must be assigned before this runs, or reading the lateinit property throws.
        single.onSuccess(OnSuccessAction(this)).onError(ErrorHandler(this)).bindTo(viewLifecycleOwner)
    }
}
