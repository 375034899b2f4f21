/*
 * Loads legal configuration and the profile together, then lets the user switch an opt-in, with
 * busyLiveData gating changes. busyLiveData starts true, and this class only ever sets it to true,
 * so updateOptIn does nothing until other code, such as the handlers given this view model, clears
 * it. The three callbacks are stored for those handlers.
 */
package app.settings.support

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.lifecycle.LifecycleItem
import app.observable.ObservableFuture
import app.onboarding4.OnboardingRepository
import app.account.settings.OptInSettingsRequest
import app.login.session.SessionManager
import javax.inject.Inject

class ConsentViewModel(
  context: Context,
  val onOptInChanged: (String, Boolean) -> Unit,
  val onError: (Throwable) -> Unit,
  val onDone: () -> Unit
) : LifecycleItem() {

  @Inject lateinit var capacityRepository: SettingsCache
  @Inject lateinit var settingsRepository: SessionManager
  @Inject lateinit var optInRepository: OnboardingRepository

  private var loadRequest: ObservableFuture<*>? = null
  private var optInRequest: ObservableFuture<*>? = null

  /**
   * Starts true, so opt-in changes are ignored before settings have loaded.
   */
  val busyLiveData = ObservableBoolean(true)

  init {
    (context.applicationContext as BaseApplication)
      .appComponent.inject(this)
  }

  /**
   * Raises busy, then combines the legal-config and profile requests; SkoSettingUpdater receives
   * the combined result and SetupFailureAction any failure.
   */
  fun loadSettings(lifecycleOwner: LifecycleOwner) {
    loadRequest?.cancel()
    busyLiveData.set(true)
    val legalConfig = capacityRepository.getLegalConfig()
    val profile = settingsRepository.getProfileAsync()
    loadRequest = ObservableFuture
      .combine(legalConfig, profile)
      .onSuccess(SkoSettingUpdater(this))
      .onError(SetupFailureAction(this))
      .subscribe(lifecycleOwner)
  }

  /**
   * While busy, the call returns without a request, so a second toggle during a pending one is
   * dropped rather than queued. true maps to "optedIn" and false to "optedOut".
   */
  fun updateOptIn(lifecycleOwner: LifecycleOwner, optedIn: Boolean) {
    if (busyLiveData.get()) {
      return
    }

    optInRequest?.cancel()

    busyLiveData.set(true)

    val status = if (optedIn) "optedIn" else "optedOut"
    val request = OptInSettingsRequest(
      status
    )

    optInRequest = optInRepository.setSkoOptIn(request)
      .onSuccess(SetupSuccessAction(this))
      .onError(RetryFailureAction(this))
      .subscribe(lifecycleOwner)
  }
}
