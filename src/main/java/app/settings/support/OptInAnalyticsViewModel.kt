/*
 * Sends an opt-in or opt-out status to OnboardingRepository and passes the outcome to
 * ShowSuccessHandler or ShowErrorHandler, which receive this view model. BaseTextPresenter holds
 * key and callback.
 */
package app.settings.support

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.account.settings.OptInSettingsRequest
import app.base2.BaseApplication
import app.observable.ObservableFuture
import app.onboarding2.AcceptCallback
import app.onboarding4.OnboardingRepository
import javax.inject.Inject

class OptInAnalyticsViewModel(
  context: Context,
  key: String,
  callback: AcceptCallback
) : BaseTextPresenter(context, key, callback) {

  private var optInRequest: ObservableFuture<Unit>? = null

  @Inject lateinit var optInRepository: OnboardingRepository

  init {
    (context.applicationContext as BaseApplication)
      .appComponent
      .inject(this)
  }

  /**
   * There is no busy guard: each call cancels the previous request and starts another. true maps
   * to "optedIn" and false to "optedOut".
   */
  fun updateOptIn(lifecycleOwner: LifecycleOwner, optedIn: Boolean) {
    optInRequest?.cancel()

    val status = if (optedIn) "optedIn" else "optedOut"

    val request = OptInSettingsRequest(
      status
    )

    optInRequest = optInRepository.setSkoOptIn(request)
      .onSuccess(ShowSuccessHandler(this))
      .onError(ShowErrorHandler(this))
      .subscribe(lifecycleOwner)
  }
}
