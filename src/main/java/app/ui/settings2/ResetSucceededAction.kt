package app.ui.settings2

import com.ralrevex.horizongo.core.activity.settings.SuccessListener

class ResetSucceededAction(private val resetFragment: ResetFragment) : Function1<Unit?, Unit> {

    override fun invoke(result: Unit?) {
        (resetFragment.successListener as SuccessListener).onSuccess()
        resetFragment.settingsRepository.clear()
    }
}
