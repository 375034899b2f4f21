/*
 * Holds the text of a terms entry, fetched by key, in an ObservableField for data binding. It is
 * set to the text on success and to null on failure; the repository is injected when the object is
 * built.
 */
package app.onboarding3

import android.content.Context
import androidx.databinding.ObservableField
import app.jalreto.LegalRepository
import app.lifecycle.LifecycleItem
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication

class OnboardingMessageViewModel(context: Context) : LifecycleItem(), TextProvider {

    private val text: ObservableField<CharSequence> = ObservableField()

    override fun getText(): ObservableField<CharSequence> = text

    lateinit var messageRepository: LegalRepository

    init {
        (context.applicationContext as BaseApplication).let { application ->
            application.appComponent.inject(this)
        }
    }

    fun loadMessage(lifecycle: LifecycleOwner, key: String, context: Context) {
        // Earlier requests are not cancelled, so with two calls pending, whichever finishes last
        // sets the text.
        messageRepository
            .getTerms(key)
            .map { terms ->
                text.set(terms.text)
            }
            .onError {
                text.set(null)
            }
            .bindTo(lifecycle)
    }
}
