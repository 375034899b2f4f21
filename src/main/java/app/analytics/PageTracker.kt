/*
 * Keeps a stack of app sections and an optional title, turns them into analytics page attributes,
 * and sends a view event through the dispatcher when those attributes change. Each changing method
 * edits the list and title under the list's lock, then calls notifyPageChanged outside the lock.
 * notifyPageChanged rebuilds the attributes with getTrackingParams and compares their hash to the
 * one last sent. saveState and restoreState copy the list and title into and out of a Bundle, and
 * restoring sends no event.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.callback.dispatch.CallbackDispatcher
import app.common.data.ParcelableList
import app.net.response.MiscUtils
import java.util.Locale

internal class PageTracker(private val tracker: CallbackDispatcher) : app.analytics.SectionTracker {
    private val sections: ParcelableList<AppSection> = ParcelableList()
    private var sectionTitle: String? = null
    private var lastPageHash : Int? = null

    /**
     * If parentSection is already in the list, every section after it is dropped; otherwise it is
     * appended. For [A, B, C], passing B leaves [A, B] and passing D gives [A, B, C, D].
     */
    override fun addSectionAndTrack(parentSection: AppSection?, newTitle: String?) {
        synchronized(sections) {
            val index = sections.indexOf(parentSection)
            if (index != -1) {
                val builder = ArrayList<AppSection>()
                for ((i, section) in sections.withIndex()) {
                    if (i > index) {
                        continue
                    }

                    builder.add(section)
                }

                sections.clear()
                sections.addAll(builder)
            } else {
                sections.add(parentSection)
            }

            sectionTitle = newTitle
        }

        notifyPageChanged()
    }

    // Dispatches a view event only when the page attributes changed since the last one
    private fun notifyPageChanged() {
        val customDimensions = getTrackingParams()
        // The first call always dispatches, and later calls dispatch only when the map's hash
        // differs. getTrackingParams always sets page.name, so the non-null assertion holds.
        if (lastPageHash == null || customDimensions.hashCode() != lastPageHash) {
            tracker.dispatch(ViewEvent(customDimensions["page.name"]!!, customDimensions))
            lastPageHash = customDimensions.hashCode()
        }
    }

    /**
     * Replaces the whole path with exactly the parent and then the given empty section.
     */
    override fun updateLayoutSectionAndTrack(parentSection: AppSection?, emptySection: AppSection, newTitle: String?) {
        synchronized(sections) {
            sections.clear()
            sections.add(parentSection)
            sections.add(emptySection)
            sectionTitle = newTitle
        }

        notifyPageChanged()
    }

    /**
     * Resets the path to only parentSection and clears the title.
     */
    override fun removeSection(parentSection: AppSection?) {
        synchronized(sections) {
            sections.clear()
            sections.add(parentSection)
        }
        sectionTitle = null
        notifyPageChanged()
    }

    /**
     * Removes toAdd from the path, leaving the list as it is if toAdd is absent, and clears the
     * title.
     */
    override fun addSection(toAdd: AppSection?) {
        synchronized(sections) {
            sections.remove(toAdd)
            sectionTitle = null
        }
        notifyPageChanged()
    }

    override fun saveState(): Bundle {
        synchronized(sections) {
            val state = Bundle()
            state.putParcelable(KEY_SECTIONS, ParcelableList(sections as Collection<AppSection>))
            state.putString(KEY_NAME, sectionTitle)
            return state
        }
    }

    override fun restoreState(state: Bundle) {
        // A Bundle without the list is ignored entirely, so the title stays unchanged too.
        val savedState = state.getParcelable<ParcelableList<AppSection>>(KEY_SECTIONS)
        if (savedState != null) {
            synchronized(sections) {
                sectionTitle = state.getString(KEY_NAME)

                sections.clear()
                sections.addAll(savedState)
            }
        }
    }

    /**
     * Categories are numbered from 1 in path order, and their keys are joined with "/". For keys
     * home and movies with title Drama this gives page.category1=home, page.category2=movies,
     * page.channel=home/movies and page.name=home/movies/Drama. Filters come only from the last
     * section. An empty path with no title yields an empty channel and name.
     */
    override fun getTrackingParams(): HashMap<String, String>
        {
            val attributes = HashMap<String, String>()
            val channelNameBuilder = StringBuilder()
            val pageNameBuilder = StringBuilder()

            synchronized(sections) {
                sections.forEachIndexed { index, section ->
                    attributes["page.category" + (index + 1)] = section.analyticsKey
                    if (index > 0) {
                        channelNameBuilder.append("/")
                    }
                    channelNameBuilder.append(section.analyticsKey)
                }

                val channelName = channelNameBuilder.toString()

                pageNameBuilder.append(channelName)
                if (sectionTitle != null) {
                    pageNameBuilder.append("/").append(sectionTitle)
                }
                attributes["page.channel"] = channelName
                attributes["page.name"] = pageNameBuilder.toString()

                val lastSection = sections.lastOrNull()
                if (lastSection != null) {
                    MiscUtils.putIfNonNull(attributes, "page.filter1", lastSection.filter1)
                    MiscUtils.putIfNonNull(attributes, "page.filter2", lastSection.filter2)
                    MiscUtils.putIfNonNull(attributes, "page.filter3", lastSection.filter3)
                }

                return attributes
            }
        }

    override fun getSectionPath(): String {
        synchronized(sections) {
            val nameBuilder = StringBuilder()
            for (i in sections.indices) {
                if (i > 0) {
                    nameBuilder.append("/")
                }
                nameBuilder.append(sections[i].analyticsKey)
            }
            return nameBuilder.toString()
        }
    }

    override fun getTitle(activityContext: Context): String? {
        synchronized(sections) {
            // Returns the first non-null breadcrumb title, upper-cased with the default locale, or
            // an empty string when no section has one.
            return sections.firstOrNull { it.breadCrumbTitle != null }
                    ?.let { it.breadCrumbTitle!!.uppercase(Locale.getDefault()) } ?: ""
        }
    }

    private companion object {
        private const val KEY_NAME = "name"
        private const val KEY_SECTIONS = "sectionList"
    }
}
