/*
 * Fetches settings and recording quota together for a recordings header and exposes full, error,
 * progress and capacity state through observable fields. The combined result or failure goes to a
 * handler that receives this view model.
 */
package app.recording

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.observable.ObservableFuture
import app.player.header.PlayerHeaderViewModel
import app.recording2.RecordingsRepository
import javax.inject.Inject

class RecordingsListViewModel(context: Context) : PlayerHeaderViewModel(context) {

  @Inject lateinit var capacityRepository: SettingsCache
  @Inject lateinit var accountRepository: RecordingsRepository

  val fullLiveData = ObservableBoolean()
  val errorLiveData = ObservableBoolean()
  val progressLiveData = ObservableBoolean()

  val stateLiveData = ObservableField<CapacityState>()

  /**
   * Injection must finish here, because loadCapacity reads both lateinit repositories.
   */
  init {
    (context.applicationContext as BaseApplication)
      .appComponent
      .inject(this)
  }

  /**
   * The progress flag goes up before either request starts; nothing in this method lowers it, so
   * that is left to the handlers.
   */
  fun loadCapacity(lifecycleOwner: LifecycleOwner) {
    progressLiveData.set(true)

    val w1 = capacityRepository.getSettings()
    val w2 = accountRepository.getQuota()

    ObservableFuture.combine(w1, w2)
      .onSuccess(SettingsStateUpdater(this))
      .onError(ErrorStateHandler(this))
      .subscribe(lifecycleOwner)
  }

  /**
   * Value type held by stateLiveData.
   */
  enum class CapacityState {
    OK, ALMOST_FULL, FULL
  }
}
