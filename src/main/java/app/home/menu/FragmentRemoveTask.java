/*
 * Runnable that detaches the owner's current fragment from its host and then forgets it.
 */
package app.home.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentRemoveTask implements Runnable {
    public final MenuNavigator owner;

    public FragmentRemoveTask(MenuNavigator menuNavigator) {
        this.owner = menuNavigator;
    }

    @Override
    public final void run() {
        Fragment fragment = MenuNavigator.getCurrentFragment(this.owner);
        if (fragment != null) {
            FragmentTransaction transaction = MenuNavigator.getHost(this.owner).getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            // Committing now removes the fragment before run returns, and allowing state loss lets
            // the removal go through even after the host has saved its state.
            transaction.commitNowAllowingStateLoss();
            // Clearing the reference makes any later run a no-op until another fragment is set.
            MenuNavigator.setCurrentFragment(this.owner, (Fragment) null);
        }
    }
}
