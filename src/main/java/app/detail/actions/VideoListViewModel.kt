package app.detail.actions

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.channel.ChannelRepository
import app.frequency.model.FrequencyConfig
import app.lifecycle.LifecycleItem

class VideoListViewModel(private val context: Context) : LifecycleItem() {

    private val repository: ChannelRepository = (context.applicationContext as BaseApplication).appComponent.channelRepository()

    val items = ObservableField<FrequencyConfig>()

    fun refreshItems(lifecycleOwner: LifecycleOwner) {
        items.set(null)

        repository.refresh()
                .onSuccess(ChannelUpdateHandler(this, lifecycleOwner))
                .onError(EmptyErrorHandler(this))
                .observe(lifecycleOwner)
    }

    private fun loadItems(lifecycleOwner: LifecycleOwner) {
        repository.loadFrequencyConfig()
                .onSuccess(SetValueRef(items))
                .onError(ErrorDialogShower(this))
                .observe(lifecycleOwner)
    }
}
