/*
 * Puts the DeviceRepository into the AccountSyncViewModel's accountRepository through the static
 * setLoader; injectMembers always throws UnsupportedOperationException, so only the setter assigns
 * the field.
 */
package app.settings.support;

import app.device.repository.DeviceRepository;
import dagger.MembersInjector;

public final class ViewModelInjector implements MembersInjector<AccountSyncViewModel> {

    public static void setLoader(AccountSyncViewModel accountSyncViewModel, DeviceRepository deviceRepository) {
        accountSyncViewModel.accountRepository = deviceRepository;
    }

    @Override
    public void injectMembers(AccountSyncViewModel instance) {
        throw new UnsupportedOperationException("The ViewModelInjector cannot be used for actual injection.");
    }
}
