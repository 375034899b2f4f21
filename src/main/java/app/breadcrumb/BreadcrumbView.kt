/*
 * Adds a now-playing header to a ViewGroup in onHide and removes it in onShow. The binding is
 * inflated on the first onHide and then reused. Title and showing are kept in fields, so setTitle,
 * show or hide calls made before that take effect once the binding exists.
 */
package app.breadcrumb

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.IncludedHeaderBinding
import java.util.Locale

class BreadcrumbView(val context: Context) : OverlayVisibilityListener {

    private var binding: IncludedHeaderBinding? = null

    private var title: String = ""

    /**
     * Pushed into header.flag2 at once when bound; otherwise onHide copies it after attaching.
     */
    private var showing: Boolean = false
        set(value) {
            field = value
            binding?.run {
                header?.apply { flag2 = value }
            }
        }

    override fun onShow(list: ViewGroup) {
        binding?.apply {
            // Detaching keeps the binding, so the next onHide reattaches this same view.
            list.removeView(root)
        }
    }

    override fun onHide(list: ViewGroup) {
        if(binding == null) {
            binding = DataBindingUtil.inflate<IncludedHeaderBinding>(
                LayoutInflater.from(context),
                R.layout.layout_breadcrumb_top_decoration,
                list,
                false
            )!!
        }

        binding?.apply {
            header.text1 = "${context.getString(R.string.breadcrumb_label_now_playing).uppercase(Locale.getDefault())} - $title"

            // Skips addView when root already has a parent, which Android would reject.
            if(root.parent == null)
                list.addView(root)

            header.flag2 = showing
        }
    }

    fun setTitle(title: String) {
        this.title = title
        binding?.run {
            header.text1 = "${context.getString(R.string.breadcrumb_label_now_playing).uppercase(Locale.getDefault())} - $title"
        }
    }

    fun show() { showing = true }

    fun hide() { showing = false }
}
