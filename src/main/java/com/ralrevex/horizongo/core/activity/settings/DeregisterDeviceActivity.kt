/*
 * Shows the device deregistration screen: a header driven by PlayerHeaderViewModel, and a
 * DeviceOptionSelectorFragment built from the device list that createIntent puts in the intent.
 */
package com.ralrevex.horizongo.core.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.R
import app.ui.binding.BaseImageTextBinding
import com.ralrevex.horizongo.core.fragment.settings.DeviceOptionSelectorFragment
import app.device.Device
import app.common.data.ParcelableList
import app.player.header.PlayerHeaderViewModel
import app.base.activity.BaseActivity

class DeregisterDeviceActivity : BaseActivity() {

    /**
     * The list is read lazily the first time onCreate uses it. The extra must be present, because
     * a null cannot be cast to List<Device>.
     */
    private val devices by lazy {
        intent.getParcelableArrayListExtra<Device>(EXTRA_DEVICES) as List<Device>
    }

    private lateinit var binding: BaseImageTextBinding

    private lateinit var optionViewModel: PlayerHeaderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_default_options)
        optionViewModel = PlayerHeaderViewModel(this)
        // Only the title is given a real value; the other arguments are zero or empty.
        optionViewModel.initValues(R.string.deregister_device_title, 0, 0, "")

        binding.setItem(optionViewModel)

        // The fragment is added only when the container is empty. After a recreation, the restored
        // fragment is kept instead of being replaced by a new one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_option_selector) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_option_selector, DeviceOptionSelectorFragment.newInstance(devices))
                commit()
            }
        }
    }

    companion object {
        private const val EXTRA_DEVICES = "devices"

        /**
         * Devices are wrapped in a ParcelableList so they travel as a parcelable list extra
         * under EXTRA_DEVICES, the key that devices reads back.
         */
        fun createIntent(context: Context, devices: List<Device>): Intent
                = Intent(context, DeregisterDeviceActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_DEVICES, ParcelableList(devices))
    }
}
