/*
 * Builds a vertical list of icon-and-label rows from MenuItem objects and tracks which row is
 * selected by index, using each row's selected state to drive how it looks. setMenuItems creates
 * the rows once, with one row per item in list order, so a row's index always matches its item's
 * index. setFocus, selectNext, selectPrevious, allowsSeek and allowsCasting move or clear the
 * selection, and getCurrentFocus and resolveFocus read it back. A focus id or collapsed flag set
 * before the items arrive is kept in fields and applied once the rows exist.
 */
package com.ralrevex.horizongo.core.view.component.menu

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.R
import app.state2.FeatureToggles
import app.ui.font.TypefaceCache
import app.ui.menu.MenuItem

class MenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int  = 0
) : LinearLayout(context, attrs, defStyleAttr), FeatureToggles {

    /**
     * Index of the selected row in both the children and menuItems, or NO_FOCUS (-1) when nothing
     * is selected.
     */
    private var selectedIndex = NO_FOCUS
    /**
     * Written only by allowsCasting and read by allowsSeek; nothing here resets it to NO_FOCUS.
     */
    private var savedIndex = NO_FOCUS
    /**
     * Last id passed to setFocus; resolveFocus falls back to it, and setMenuItems and
     * allowsCasting clear it.
     */
    private var pendingFocus: String? = null
    private var collapsed = false
    private var menuItems: List<MenuItem>? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Every row gets the same height and padding, computed once from the density; e.g. at density
     * 2.0 rows are 96 px high and the padding is 32 px.
     */
    fun setMenuItems(items: List<MenuItem>?) {
        // Rows are built only once
        if (childCount > 0 || items == null) return

        this.menuItems = items

        val fontLight = resources.getString(R.string.font_light)
        // Loaded once here, and each label gets its own clone of it below, so no two views share
        // one animator instance.
        val stateList = AnimatorInflater.loadStateListAnimator(context, R.animator.home_menu_item_text_size)
        val densityFactor = resources.displayMetrics.density
        val paddingPx = (densityFactor * 16).toInt()
        val heightPx = (densityFactor * ITEM_HEIGHT_DP).toInt()

        for (item in items) {
            val menuIconView = item.iconResource;
            val icon = ImageView(context).apply {
                setImageResource(menuIconView)
                // Duplicating the parent's state lets the row's selected and enabled states reach
                // the icon tint list and the label color list.
                isDuplicateParentStateEnabled = true
                ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_IN)
                ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, R.color.menu_icon)!!)
            }

            val label = TextView(context).apply {
                isDuplicateParentStateEnabled = true
                text = item.title
                TypefaceCache.INSTANCE.applyTypeface(this, fontLight)
                setTextColor(ContextCompat.getColorStateList(context, R.color.home_menu_item_text_color))
                stateListAnimator = stateList.clone()
                compoundDrawablePadding = paddingPx
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
            }

            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(icon, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT))

                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    heightPx
                ).apply {
                    leftMargin = paddingPx
                }
                // The label is added second, so it is child 1 of the row, which mapTextViews
                // relies on.
                addView(label, lp)
            }

            addView(row, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                heightPx))
        }

        // Apply a focus that was requested before the items were available
        pendingFocus?.let {
            // setFocus stores the id in pendingFocus again, so it has to be cleared after this
            // call.
            setFocus(it)
            pendingFocus = null
        }
        // Reapplies a collapsed flag that was set before the rows existed, disabling the new rows
        // if needed.
        setCollapsed(this.collapsed)
    }

    // Clears the selection but remembers it for the next time the menu takes focus
    override fun allowsCasting(): Boolean {
        if (selectedIndex != NO_FOCUS) {
            savedIndex = selectedIndex
            getChildAt(selectedIndex).isSelected = false
        }
        // After this, resolveFocus can no longer fall back to an id requested earlier.
        pendingFocus = null
        selectedIndex = NO_FOCUS
        return true
    }

    override fun allowsDownload(): Boolean {
        return false
    }

    override fun allowsPip(): Boolean {
        return false
    }

    // Selects the current, the remembered or else the first row
    override fun allowsSeek(): Boolean {
        if (childCount == 0 || menuItems == null) return false
        if (selectedIndex != NO_FOCUS) {
            getChildAt(selectedIndex).isSelected = true
            return true
        }
        // E.g. if allowsCasting cleared row 2, savedIndex is 2 and row 2 is selected again; with
        // nothing saved, row 0 is used.
        val focused = if (savedIndex != NO_FOCUS) savedIndex else 0
        selectedIndex = focused
        getChildAt(selectedIndex).isSelected = true
        return true
    }

    fun selectNext(): Boolean {
        // From NO_FOCUS (-1) the pre-increment selects row 0, and the method stops at the last
        // row; with no rows, childCount - 1 is -1, which equals NO_FOCUS, so it returns false.
        if (selectedIndex == childCount - 1 || menuItems == null) {
            return false
        }
        if (selectedIndex != NO_FOCUS) {
            getChildAt(selectedIndex).isSelected = false
        }
        getChildAt(++selectedIndex).isSelected = true
        return true
    }

    fun selectPrevious(): Boolean {
        // Returns false on row 0 and when nothing is selected, so it never wraps and never leaves
        // NO_FOCUS.
        if (selectedIndex <= 0 || menuItems == null) {
            return false
        }
        getChildAt(selectedIndex).isSelected = false
        getChildAt(--selectedIndex).isSelected = true
        return true
    }

    /**
     * Calls mapper on each row's label in row order and skips any row whose child 1 is not a
     * TextView.
     */
    fun <T> mapTextViews(mapper: (TextView) -> T): List<T> {
        val result = mutableListOf<T>()
        for (i in 0 until childCount) {
            val row = getChildAt(i) as ViewGroup
            val label = row.getChildAt(1) as? TextView
            if (label != null) {
                result.add(mapper(label))
            }
        }
        return result
    }

    fun getMenuItem(index: Int): MenuItem? {
        return menuItems?.getOrNull(index)
    }

    fun getItemCount(): Int {
        return menuItems?.size ?: 0
    }

    fun getItemLabel(index: Int): String? {
        return menuItems?.getOrNull(index)?.id
    }

    fun getCurrentFocus(): MenuItem? {
        if (selectedIndex == NO_FOCUS) {
            return null
        }
        return menuItems?.get(selectedIndex)
    }

    /**
     * The flag is stored even when no rows exist, so setMenuItems can apply it later; the enabled
     * state reaches icon and label through their duplicated parent state.
     */
    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).isEnabled = !collapsed
        }
    }

    fun setFocus(focus: String?) {
        // The id is stored first, so a call made before setMenuItems takes effect once the rows
        // are built.
        pendingFocus = focus
        if (menuItems == null) {
            return
        }
        if (selectedIndex != NO_FOCUS) {
            val currentChild = getChildAt(selectedIndex)
            currentChild?.isSelected = false
        }
        if (focus == null) {
            selectedIndex = NO_FOCUS
            return
        }
        // If no item has this id, indexOfFirst gives -1, which is NO_FOCUS, and getChildAt(-1)
        // returns null, so no row is selected.
        selectedIndex = menuItems!!.indexOfFirst { it.id == focus }
        getChildAt(selectedIndex)?.isSelected = true
    }

    fun resolveFocus(fallbackFocus: String?): String? {
        // Order is the given fallback, then the selected item's id, then the last requested id;
        // e.g. resolveFocus(null) with nothing selected returns pendingFocus.
        return fallbackFocus ?: getCurrentFocus()?.id ?: pendingFocus
    }

    companion object {
        private const val ITEM_HEIGHT_DP = 48f
        private const val NO_FOCUS = -1
    }
}
