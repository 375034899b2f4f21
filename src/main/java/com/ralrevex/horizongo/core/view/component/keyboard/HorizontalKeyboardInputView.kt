/*
 * Shows one row of character cells, letters or digits by mode, moved through with left and right
 * and reported to inputListener on select. The mode setter and init go through rebuild to
 * populate, which replaces every cell. highlightIndex is the selected child or -1,
 * previousFocusIndex keeps the last position from releaseFocus for the next claimFocus, and down
 * tells rebuild whether to highlight again once the cells are replaced.
 */
package com.ralrevex.horizongo.core.view.component.keyboard

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout

import app.R
import com.ralrevex.horizongo.core.ui.focus.FocusableView
import com.ralrevex.horizongo.core.ui.font.FontProvider
import com.ralrevex.horizongo.core.ui.keys.KeyInputHandler
import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout

import rdi.txf.ebl.xkb
import rdi.uml.lk.eom

class HorizontalKeyboardInputView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0) : HorizonLinearLayout(context, attrs, defStyleAttr), KeyInputHandler, FocusableView {
    private val font: Typeface
    var inputListener: ((Char?) -> Unit)? = null

    /**
     * Only read by claimFocus, and only if it is still below the child count.
     */
    private var previousFocusIndex: Int
    private var highlightIndex: Int
    /**
     * Set by claimFocus, even when there are no cells, and cleared by releaseFocus.
     */
    private var down: Boolean = false
    private var textSize: Float = 0.toFloat()
    private var textColor: Int = -1

    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var itemBackground: Int = 0

    private var inFocus: Boolean = false

    var mode: KeyboardMode = KeyboardMode.ALPHA
        set(value) {
            // Setting the same mode keeps the current cells and highlight instead of rebuilding
            // them.
            if (field == value) {
                return
            }
            field = value
            rebuild()
        }

    init {
        font = FontProvider.getTypeface(context, context.getString(R.string.font_light))

        highlightIndex = -1
        previousFocusIndex = -1

        setOrientation(LinearLayout.HORIZONTAL)

        val scale: Float = context.resources.displayMetrics.density

        val a: TypedArray
        a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalKeyboardInputView, defStyleAttr, 0)
        try {
            // Attributes are read before rebuild below, so the first cells get them. Example: with
            // density 2, items default to 60 by 66 pixels. The text size stays in pixels and is
            // applied with COMPLEX_UNIT_PX.
            textSize = a.getDimension(R.styleable.HorizontalKeyboardInputView_textSize, 16 * context.resources.displayMetrics.scaledDensity)
            textColor = a.getColor(R.styleable.HorizontalKeyboardInputView_textColor, xkb.cng(context, R.color.moonlight))
            itemWidth = a.getDimensionPixelSize(R.styleable.HorizontalKeyboardInputView_hkv_entry_witdh, (30 * scale).toInt())
            itemHeight = a.getDimensionPixelSize(R.styleable.HorizontalKeyboardInputView_hkv_entry_height, (33 * scale).toInt())
            itemBackground = a.getResourceId(R.styleable.HorizontalKeyboardInputView_hkv_item_background, R.drawable.horizontal_keyboard_focus_background)
        } finally {
            a.recycle()
        }

        setKeyListener(KeyHandler())

        rebuild()

        if (isInEditMode()) {
            claimFocus()
        }
    }

    /**
     * Resets both indexes because the old child positions no longer exist. No cell is highlighted
     * until claimFocus or resetFocusDefault runs.
     */
    fun populate(characters: Array<Char>) {
        highlightIndex = -1
        previousFocusIndex = -1
        removeAllViews()
        for (ch in characters) {
            val container = eom(getContext())
            container.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            container.setTextColor(textColor)
            container.setGravity(Gravity.CENTER)
            container.setIncludeFontPadding(false)
            container.setTypeface(font)
            container.text = ch.toString()
            container.setBackgroundResource(itemBackground)
            // onSelectClicked reads this tag back as a Char.
            container.tag = ch
            addView(container, LinearLayout.LayoutParams(itemWidth, itemHeight))
        }
    }

    /**
     * Clears any highlight, then selects the first cell only while the view has focus. The
     * remembered position is dropped, so a later claim starts at 0.
     */
    fun resetFocusDefault() {
        val childCount = childCount
        if (highlightIndex >= 0 && childCount > highlightIndex) {
            val it = getChildAt(highlightIndex)
            it.setSelected(false)
        }
        previousFocusIndex = -1
        highlightIndex = -1
        if (getChildCount() > 0 && getHasFocus()) {
            highlightIndex = 0
            val it = getChildAt(0)
            it.setSelected(true)
        }
    }

    /**
     * Always returns true, even when nothing is highlighted or no listener is set, so the select
     * key is consumed either way.
     */
    override fun onSelectClicked(): Boolean {
        if (inFocus) {
            return true
        }
        val inputListener = inputListener
        if (inputListener != null) {
            val childCount = childCount
            if (highlightIndex >= 0 && childCount > highlightIndex) {
                val view = getChildAt(highlightIndex)
                val tag = view.getTag()
                inputListener(tag as Char)
            }
        }
        return true
    }

    override fun claimFocus(): Boolean {
        if (highlightIndex >= 0) {
            return true
        }

        // Set before the empty check, so a later rebuild that adds cells will still claim focus.
        down = true

        val count = childCount

        if (count == 0) {
            return false
        }

        // Example: released at 'f' (5), claiming again with 26 cells brings back 5. After a switch
        // to 10 digits, populate has already cleared it, so 0 is used.
        highlightIndex = if (previousFocusIndex >= 0 && count > previousFocusIndex) previousFocusIndex else 0
        previousFocusIndex = -1

        setHasFocus(true)

        val child = getChildAt(highlightIndex)
        child.setSelected(true)

        return true
    }

    override fun releaseFocus(): Boolean {
        down = false

        val count = childCount

        if (highlightIndex >= 0 && count > highlightIndex) {
            val child = getChildAt(highlightIndex)
            child.setSelected(false)
        }

        // Guarded so a second release does not wipe the position saved by the first.
        if(highlightIndex != -1) previousFocusIndex = highlightIndex

        highlightIndex = -1

        setHasFocus(false)

        return true
    }

    override fun onLeftClicked(): Boolean {
        if (highlightIndex < 0) {
            return claimFocus()
        }

        // At the first cell it returns false and leaves the highlight where it is.
        if (highlightIndex == 0) {
            return false
        }

        getChildAt(highlightIndex).setSelected(false)
        getChildAt(highlightIndex - 1).setSelected(true)
        highlightIndex -= 1
        return true
    }

    override fun onRightClicked(): Boolean {
        if (highlightIndex < 0) {
            return claimFocus()
        }

        // Example: with 26 letters at index 25, 26 >= 26 returns false and nothing moves.
        if (highlightIndex + 1 >= childCount) {
            return false
        }

        getChildAt(highlightIndex).setSelected(false)
        getChildAt(highlightIndex + 1).setSelected(true)
        highlightIndex += 1
        return true
    }

    private fun rebuild() {
        when (mode) {
            KeyboardMode.ALPHA -> populate(alphabetChars)
            KeyboardMode.NUMERIC -> populate(digitChars)
        }

        // populate cleared the highlight, so a view that held focus highlights cell 0 again.
        if (down) {
            claimFocus()
        }
    }

    // Remembers whether a key is held, so repeated key-down events do not select again.
    private inner class KeyHandler : (Int, KeyEvent) -> Boolean {
        override fun invoke(keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                val handled = this@HorizontalKeyboardInputView.handleKey(keyCode)
                // Set after handleKey, so the first key-down is handled while inFocus is still
                // false. Further key-downs before an up see it true, and onSelectClicked then
                // returns early.
                inFocus = true
                return handled
            } else {
                inFocus = false
            }

            return false
        }
    }

    companion object {
        /**
         * Array order is the left-to-right order of the cells, and so the order of left and right
         * moves.
         */
        val alphabetChars = arrayOf('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')

        val digitChars = arrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    }
}
