/*
 * Builds the grouped poster rows of a home section from a list of loaded results and hands them to
 * the feed presenter. Each result is paired by position with a group definition, and the
 * definition's type decides how the result is cast and which drawable, label and listener go into
 * its GroupedItem. Null results and unknown types add nothing, so the row can hold fewer groups
 * than there are definitions. The finished list goes to the adapter first, and then updateKeys
 * registers that adapter under the section id.
 */
package app.channels.loader

import androidx.core.content.ContextCompat
import app.R
import app.settings.model.MenuItem
import app.home.rows.GroupedPosterAdapter.GroupedItem
import app.home.rows.GroupedPosterAdapter
import app.model.recording.RecordingsResponse
import app.channels.list.ChannelStreamItem
import app.home.rows.ContentActionListener
import app.channels.list.RecordingPosterViewModel

internal class GroupsLoader(
    private val host: BaseFeedPresenter,
    private val groups: List<MenuItem>,
    private val groupFactory: GroupedPosterAdapter,
    private val section: MenuItem
) : Function1<List<*>, Unit> {

    override fun invoke(items: List<*>) {
        val result = ArrayList<GroupedItem<*>>()
        for ((i, asset) in items.withIndex()) {
            if (asset == null) continue
            // Results and definitions line up by index, so items must be no longer than groups.
            // For example, items [list, null, response] with types rented, watchlist and
            // recordings give two groups: rented and recordings.
            val groupDef = groups[i]
            var grouped: GroupedItem<*>? = null
            when (groupDef.type) {
                "rented_group" -> {
                    // The cast to a generic list is unchecked, so a wrong element type only fails
                    // later, when the elements are used.
                    grouped = GroupedItem.createGroup(
                        groupDef.id, groupDef.title,
                        asset as List<ChannelStreamItem>,
                        ContextCompat.getDrawable(host.appContext, R.drawable.ic_checkmark)!!,
                        host.appContext.getString(R.string.home_label_go_to_rented),
                        "__special__id__rented__\$%^&*()=",
                        host.posterClickListener
                    )
                }
                "watchlist_group" -> {
                    grouped = GroupedItem.createGroup(
                        groupDef.id, groupDef.title,
                        asset as List<ChannelStreamItem>,
                        ContextCompat.getDrawable(host.appContext, R.drawable.ic_checkmark)!!,
                        host.appContext.getString(R.string.home_label_go_to_watchlist),
                        "__special__id__watched__\$!*@#(&&",
                        host.posterClickListener
                    )
                }
                "recordings_group" -> {
                    grouped = GroupedItem.createGroupFromFeed(
                        host.appContext, host.timeProvider,
                        groupDef.id, groupDef.title,
                        asset as RecordingsResponse,
                        ContextCompat.getDrawable(host.appContext, R.drawable.ic_recordings_trigger)!!,
                        host.appContext.getString(R.string.home_label_go_to_recordings),
                        "__special__id__recordings__\$!*@#(&&",
                        host.actionListener as ContentActionListener<RecordingPosterViewModel>
                    )
                }
            }
            if (grouped != null) result.add(grouped)
        }
        groupFactory.setGroups(result)
        host.updateKeys(section.id, groupFactory)
    }
}
