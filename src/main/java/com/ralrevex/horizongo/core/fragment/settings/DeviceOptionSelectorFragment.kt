package com.ralrevex.horizongo.core.fragment.settings

import android.os.Bundle
import android.view.View
import app.common.data.ParcelableList
import app.device.Device
import app.device.DeviceRegistrationStatusInfo
import app.log.LogFacade
import app.settings.ResultCallback
import app.settings.support.AccountSyncViewModel
import app.ui.options.SimpleOption
import app.ui.options2.OptionSelectorDialog
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity

/**
 * Lists the devices it is given, one option per device. Picking one deregisters that device; the
 * host hears of it through ResultCallback, as the settings option screens do.
 */
class DeviceOptionSelectorFragment : OptionSelectorDialog<SimpleOption>(), AccountSyncViewModel.Callback {

    private var devices: List<Device> = emptyList()
    private lateinit var deviceViewModel: AccountSyncViewModel

    override fun readArguments(bundle: Bundle?) {
        devices = bundle?.getParcelableArrayList<Device>(ARG_DEVICES) ?: emptyList()
    }

    // The option id is the device's position in devices, which onItemSelected reads back.
    override fun buildItems(): List<SimpleOption> =
        devices.mapIndexed { index, device -> SimpleOption(index, device.deviceName) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceViewModel = track(AccountSyncViewModel(requireContext(), this))
    }

    override fun onItemSelected(item: SimpleOption) {
        binding.setLoading(true)
        binding.executePendingBindings()
        deviceViewModel.linkAccount(lifecycleOwner, devices[item.id].deviceId)
    }

    // Only deregistration is asked of the view model here, so no device status arrives.
    override fun onAccountLoaded(status: DeviceRegistrationStatusInfo) {}

    override fun onDone() {
        binding.setLoading(false)
        binding.executePendingBindings()
        (activity as? ResultCallback)?.onSuccess() ?: activity?.finish()
    }

    override fun onFailure(error: Throwable) {
        binding.setLoading(false)
        binding.executePendingBindings()
        LogFacade.error(error)
        startActivity(GenericErrorActivity.Companion.createIntent(requireContext(), null, null, error))
    }

    companion object {
        private const val ARG_DEVICES = "devices"

        fun newInstance(devices: List<Device>) = DeviceOptionSelectorFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(ARG_DEVICES, ParcelableList(devices)) }
        }
    }
}
