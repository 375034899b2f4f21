/*
 * Selects the first page that the session permissions allow, wraps it in a menu item and hands
 * that item to the owner.
 */
package app.home.menu;

import app.account.model.SessionPermissions;
import app.settings.model.MenuEntry;
import app.settings.model.PageList;
import app.ui.menu.MenuItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class EventSelectHandler extends Lambda implements Function1 {
    public final MenuNavigator owner;

    public EventSelectHandler(MenuNavigator menuNavigator) {
        super(1);
        this.owner = menuNavigator;
    }

    public final void onEventSelected(Pair<? extends SessionPermissions, ? extends PageList> pair) {
        Object obj;
        SessionPermissions sessionPermissions = (SessionPermissions) pair.component1();
        Iterator it = ((PageList) pair.component2()).getPages().iterator();
        // Pages are scanned in list order. An empty list, or one with no permitted page, leaves
        // obj null and nothing is bound.
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((MenuEntry) obj).matches(sessionPermissions)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        MenuEntry menuEntry = (MenuEntry) obj;
        if (menuEntry != null) {
            MenuItem menuItem = new MenuItem(menuEntry.getId(), menuEntry.getType(), menuEntry.getIconRes(),
                    menuEntry, sessionPermissions);
            // The item is stored as the pending entry before bind is called, so the owner already
            // holds it while binding runs.
            MenuNavigator.setPendingEntry(this.owner, menuItem);
            this.owner.bind(menuItem);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        onEventSelected((Pair) obj);
        return Unit.INSTANCE;
    }
}
