/*
 * Holds an id, text and optional icon, plus an observable loading flag that starts false; equality
 * and hash depend only on the id.
 */
package app.ui.options

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean

internal open class LoadingOption(
    private val id: Int, private val title: CharSequence,
    private val icon: Drawable? = null
) : OptionAdapter.Option {
    override fun getIcon(): Drawable? = icon
    val loading = ObservableBoolean(false)
    override fun getId(): Int {
        return id
    }

    override fun getText(): CharSequence {
        return title
    }

    override fun hashCode(): Int {
        return getId()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares against LoadingOption exactly, so an instance of a subclass equals only itself.
        if (other == null || LoadingOption::class.java != other.javaClass) {
            return false
        }
        return getId() == (other as LoadingOption).getId()
    }
}
