/*
 * Shows the registered-devices settings screen. onCreate binds a layout, fills a header view model
 * with a title, an icon and a subtitle, and adds a DevicesFragment to the option container only if
 * none is there yet. As a ResultCallback, the activity closes with RESULT_OK on success and goes
 * back on failure. Callers open it with newIntent.
 */
package com.ralrevex.horizongo.core.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import app.R
import app.ui.binding.BaseImageTextBinding
import app.ui.devices.DevicesFragment
import app.player.header.PlayerHeaderViewModel
import app.base.activity.BaseActivity
import app.settings.ResultCallback

class RegisteredDevicesActivity : BaseActivity(), ResultCallback {

    private lateinit var binding: BaseImageTextBinding
    private lateinit var optionViewModel: PlayerHeaderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_default_options)
        optionViewModel = PlayerHeaderViewModel(this)

        optionViewModel.initValues(
                R.string.settings_title_registered_devices,
                R.drawable.ic_registered_devices,
                R.string.registered_devices_subtitle, ""
        )

        binding.setItem(optionViewModel)

        // After the activity is recreated, the fragment manager restores the old fragment, so this
        // check keeps a second DevicesFragment from being added on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_option_selector) == null) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_option_selector, DevicesFragment())
            transaction.commit()
        }
    }

    // DevicesFragment reports to the ResultCallback it finds on its host once a device is
    // deregistered, as the settings option screens do.
    override fun onSuccess() {
        // RESULT_OK tells a caller that started this screen for a result that the removal
        // succeeded before the screen closes.
        setResult(RESULT_OK)
        finish()
    }

    override fun onFailure() {
        // A failure takes the normal back path instead of setting RESULT_OK.
        onBackPressed()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, RegisteredDevicesActivity::class.java)
    }
}
