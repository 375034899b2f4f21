/*
 * Reads device registration status and deletes a device by id, reporting outcomes through
 * Callback. Each method cancels its own previous request before starting a new one and keeps the
 * new future in a field, so the two kinds of request never cancel each other. Success and failure
 * go to handler objects that receive this view model.
 */
package app.settings.support

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.device.DeviceRegistrationStatusInfo
import app.device.repository.DeviceRepository
import app.observable.ObservableFuture
import app.player.header.PlayerHeaderViewModel
import javax.inject.Inject

class AccountSyncViewModel(
  context: Context,
  val callback: Callback
) : PlayerHeaderViewModel(context) {

  @Inject lateinit var accountRepository: DeviceRepository

  private var linkRequest: ObservableFuture<Unit?>? = null
  private var accountRequest: ObservableFuture<DeviceRegistrationStatusInfo>? = null

  init {
    (context.applicationContext as BaseApplication)
      .appComponent
      .inject(this)
  }

  /**
   * The repository's devices future supplies the status; ResultForwarder gets the success and
   * HandleFailureReference the failure.
   */
  fun loadAccount(lifecycleOwner: LifecycleOwner) {
    accountRequest?.cancel()
    accountRequest = accountRepository.devices
      .onSuccess(ResultForwarder(this))
      .onError(HandleFailureReference(this))
      .subscribe(lifecycleOwner)
  }

  /**
   * accountId goes straight to deleteDevice; on success RefreshTrigger runs with this view model,
   * and on failure FailureCallbackReference does.
   */
  fun linkAccount(lifecycleOwner: LifecycleOwner, accountId: String) {
    linkRequest?.cancel()
    linkRequest = accountRepository.deleteDevice(accountId)
      .onSuccess(RefreshTrigger(this))
      .onError(FailureCallbackReference(this))
      .subscribe(lifecycleOwner)
  }

  /**
   * Forwards [e] to the callback's failure handler.
   */
  fun reportError(e: Throwable) {
    callback.onFailure(e)
  }

  /**
   * Supplied by the owning screen when the view model is built.
   */
  interface Callback {
    fun onAccountLoaded(status: DeviceRegistrationStatusInfo)
    fun onFailure(error: Throwable)
    fun onDone()
  }
}
