/*
 * Reports a successful reset to the hosting activity, then clears the channel repository.
 */
package app.ui.settings2

import app.settings.ResultCallback

class ResetSucceededAction(private val resetFragment: ResetFragment) : Function1<Unit?, Unit> {

    override fun invoke(result: Unit?) {
        (resetFragment.activity as ResultCallback).onSuccess()
        resetFragment.settingsRepository.clear()
    }
}
