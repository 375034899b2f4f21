package com.ralrevex.horizongo.core.model.viewmodel.settings.holder

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import app.log.LogFacade
import app.observable.ObservableFuture
import app.personalization.PersonalizationProfile
import app.personalization2.PersonalizationRepository
import app.player.header.PlayerHeaderViewModel
import com.ralrevex.horizongo.core.model.profile.Profile

/**
 * Header of a settings screen that belongs to a profile: besides the title and description it
 * holds the profile the settings apply to and the option marked as selected.
 */
class SettingsOptionHolderViewModel(context: Context) : PlayerHeaderViewModel(context) {

    val profile = ObservableField<Profile?>()
    val selectedOption = ObservableField<SelectedOption?>()
    private var profileRequest: ObservableFuture<PersonalizationProfile>? = null

    /**
     * Loads the current profile into profile. A reload cancels the previous one, so only the newest
     * profile arrives; null means personalization is off.
     */
    fun loadProfile(lifecycle: Lifecycle, repository: PersonalizationRepository) {
        profileRequest?.cancel()
        profileRequest = repository.currentProfile
            .onSuccess { profile.set(it?.let(::Profile)) }
            .onError { LogFacade.error(it) }
            .observe(lifecycle)
    }

    class SelectedOption(val id: Int, val position: Int)
}
