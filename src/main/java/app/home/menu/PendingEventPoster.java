/*
 * Runnable that binds a menu item, captured at construction, into the owner when run, deferring
 * bind until the runnable is executed.
 */
package app.home.menu;

import app.ui.menu.MenuItem;

public final class PendingEventPoster implements Runnable {
    public final MenuItem $event;
    public final MenuNavigator owner;

    public PendingEventPoster(MenuItem menuItem, MenuNavigator menuNavigator) {
        this.$event = menuItem;
        this.owner = menuNavigator;
    }

    @Override
    public final void run() {
        this.owner.bind(this.$event);
    }
}
