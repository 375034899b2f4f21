package app.settings.support;

import app.device.repository.DeviceRepository;
import dagger.MembersInjector;

/**
 * Field injector for AccountSyncViewModel; loader holds the DeviceRepository.
 */
public final class ViewModelInjector implements MembersInjector<AccountSyncViewModel> {

    public static void setLoader(AccountSyncViewModel accountSyncViewModel, DeviceRepository deviceRepository) {
        accountSyncViewModel.loader = deviceRepository;
    }
}
