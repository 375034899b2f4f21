/*
 * Records acceptance of terms for ownerId, stamped with the current time from TimeProvider, and
 * hands the outcome to load handlers that receive this view model. key and callback are passed to
 * BaseTextPresenter.
 */
package app.settings.support

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.observable.ObservableFuture
import app.onboarding2.AcceptCallback
import app.onboarding4.OnboardingRepository
import app.account.model.TermsSettings
import app.timesync.TimeProvider
import javax.inject.Inject

class ConsentSubmitViewModel(
  context: Context,
  private val ownerId: String,
  key: String,
  callback: AcceptCallback
) : BaseTextPresenter(context, key, callback) {

  @Inject lateinit var repository2: OnboardingRepository
  @Inject lateinit var sessionProvider: TimeProvider

  private var submitRequest: ObservableFuture<Unit>? = null

  init {
    (context.applicationContext as BaseApplication)
      .appComponent
      .inject(this)
  }

  /**
   * Cancels any earlier submission first. TermsSettings takes ownerId, true, false and nowMillis
   * by position, so reordering these arguments changes which fields are set.
   */
  fun submit(lifecycleOwner: LifecycleOwner) {
    submitRequest?.cancel()
    val settings = TermsSettings(
      ownerId,
      true,
      false,
      sessionProvider.nowMillis()
    )
    submitRequest = repository2.acceptTerms(settings)
      .onSuccess(LoadSuccessHandler(this))
      .onError(LoadErrorHandler(this))
      .subscribe(lifecycleOwner)
  }
}
