/*
 * Shows a two-option dialog created through newInstance, whose arguments carry a cancel-label
 * resource id and the app id to open in the store. buildItems turns these arguments into options 0
 * and 1, and onItemSelected acts on whichever option is chosen.
 */
package app.ui.dialog2

import app.R
import android.os.Bundle
import app.settings.ResultCallback
import app.ui.options.SimpleOption
import app.market.StoreLauncher
import app.login.session.SessionManager
import app.ui.options2.OptionSelectorDialog

class InstallDialog : OptionSelectorDialog<SimpleOption>() {

    lateinit var presenter : SessionManager

    override fun buildItems(): List<SimpleOption> {
        return listOfNotNull(
            SimpleOption(
                0,
                getString(R.string.update_button_install)
            ),
            SimpleOption(
                1,
                getString(arguments!!.getInt("cancelres"))
            )
        )
    }

    override fun onItemSelected(option: SimpleOption) {
        // Only id 0 opens the store; any other id, cancel included, reports onFailure, and activity
        // must implement ResultCallback or the cast throws.
        if (option.id == 0) {
            StoreLauncher.openStore(context!!, arguments!!.getString("targetAppId"))
        } else {
            (activity as ResultCallback).onFailure()
        }
    }

    companion object Factory {
        fun newInstance(cancelres: Int, targetAppId: String?): InstallDialog {
            val dialog = InstallDialog()
            dialog.setArguments(Bundle().apply {
                putInt("cancelres", cancelres)
                putString("targetAppId", targetAppId)
            })
            return dialog
        }
    }
}
