package app.account.picker;

import app.login.session.LoginSessionStore;

import e.b_2;

public final class AccountPickerInjector implements b_2<AccountPickerFragment> {

    /**
     * Must run before Za, which reads accountRepository without a null check.
     */
    public static void injectAccountRepository(AccountPickerFragment instance, LoginSessionStore accountRepository) {
        instance.accountRepository = accountRepository;
    }
}
