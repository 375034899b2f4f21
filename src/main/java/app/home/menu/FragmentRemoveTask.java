package app.home.menu;

import b.j.a.Fragment;
import b.j.a.FragmentTransaction;

public final class FragmentRemoveTask implements Runnable {
    public final MenuNavigator owner;

    public FragmentRemoveTask(MenuNavigator menuNavigator) {
        this.owner = menuNavigator;
    }

    @Override
    public final void run() {
        // Removes the navigator's current fragment and clears the reference. A second run finds
        // null and does nothing.
        Fragment fragment = MenuNavigator.getCurrentFragment(this.owner);
        if (fragment != null) {
            FragmentTransaction transaction = MenuNavigator.getHost(this.owner).getSupportFragmentManager().beginTransaction();
            transaction.a(fragment);
            transaction.d();
            MenuNavigator.setCurrentFragment(this.owner, (Fragment) null);
        }
    }
}
