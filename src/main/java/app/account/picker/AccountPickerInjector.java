package app.account.picker;

import app.login.session.LoginSessionStore;

import dagger.MembersInjector;

public final class AccountPickerInjector {

    /**
     * Must run before onStart, which reads accountRepository without a null check.
     */
    public static void injectAccountRepository(AccountPickerFragment instance, LoginSessionStore accountRepository) {
        instance.accountRepository = accountRepository;
    }
}
