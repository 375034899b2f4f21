/*
 * Receives either a chosen stored username or a request for another account.
 */
package app.account.picker;

public interface AccountSelectionListener {

    void onAccountSelected(String str);

    void onOtherAccountSelected();
}
