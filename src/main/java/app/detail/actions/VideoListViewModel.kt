/*
 * Holds a frequency configuration for a video list in an observable field that is filled from the
 * channel repository. refreshItems clears the field and requests an access token, passing this
 * model and the lifecycle owner to the success handler. loadItems requests the config and writes a
 * successful result straight into items.
 */
package app.detail.actions

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.channel.ChannelRepository
import app.frequency.model.FrequencyConfig
import app.lifecycle.LifecycleItem

class VideoListViewModel(private val context: Context) : LifecycleItem() {

    private val repository: ChannelRepository = (context.applicationContext as BaseApplication).appComponent.repository

    val items = ObservableField<FrequencyConfig>()

    fun refreshItems(lifecycleOwner: LifecycleOwner) {
        // Clearing first means observers see null while the token request is running.
        items.set(null)

        repository.getAccessToken()
                .onSuccess(ChannelUpdateHandler(this, lifecycleOwner))
                .onError(EmptyErrorHandler(this))
                .observe(lifecycleOwner)
    }

    fun loadItems(lifecycleOwner: LifecycleOwner) {
        repository.getConfig()
                .onSuccess(SetValueRef(items))
                .onError(ErrorDialogShower(this))
                .observe(lifecycleOwner)
    }

    companion object {
        // Entry point of ErrorDialogShower.
        @JvmStatic fun getContext(viewModel: VideoListViewModel) = viewModel.context
    }
}
