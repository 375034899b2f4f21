/*
 * Takes a pair of session permissions and a page list, and opens a TabsFragment in the owning
 * MenuNavigator. The first pass picks the first menu entry whose type is "tabs", that the
 * permissions allow, and that holds an allowed layout with subtitle "watch_tv". A second pass
 * searches that entry's layouts again and passes the match to the fragment as its listing. If no
 * entry qualifies, nothing happens. Otherwise the player is hidden and the fragment is shown.
 * invoke casts the untyped argument and delegates to openWatchTvTab.
 */
package app.home.menu;

import app.account.model.SessionPermissions;
import app.feed.screens.TabsFragment;
import app.livetv.grid.LiveTvFragment;
import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.settings.model.PageList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class WatchTvTabAction extends Lambda implements Function1 {
    /**
     * The navigator whose state holder and fragment display this action drives.
     */
    public final MenuNavigator owner;

    public WatchTvTabAction(MenuNavigator menuNavigator) {
        super(1);
        this.owner = menuNavigator;
    }

    public final void openWatchTvTab(Pair<SessionPermissions, PageList> pair) {
        MenuEntry next;
        ListingConfig layoutMatch;
        ListingConfig listingConfig = null;
        SessionPermissions sessionPermissions = pair.component1();
        Iterator<MenuEntry> iterator = pair.component2().getPages().iterator();
        // First permitted "tabs" entry that also holds a permitted "watch_tv" layout
        while (true) {
            // When the pages run out, next is set to null so the code below sees that no entry
            // qualified. A tabs entry whose layouts are null is passed over.
            if (iterator.hasNext()) {
                next = iterator.next();
                MenuEntry entry = next;
                String type = entry.getType();
                if (Intrinsics.areEqual(type, "tabs") && entry.matches(sessionPermissions)) {
                    Iterable<ListingConfig> layouts = entry.getLayouts();
                    ListingConfig watchTvLayout = null;
                    if (layouts != null) {
                        Iterator<ListingConfig> it = layouts.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                layoutMatch = null;
                                break;
                            }
                            layoutMatch = it.next();
                            ListingConfig layout = layoutMatch;
                            // Both the subtitle and the layout's own permission check must pass.
                            // For example, a watch_tv layout that fails matches does not qualify
                            // its entry, and scanning moves on to later layouts and then later
                            // pages.
                            if (Intrinsics.areEqual(layout.getSubtitle(), "watch_tv") && layout.matches(sessionPermissions)) {
                                break;
                            }
                        }
                        watchTvLayout = layoutMatch;
                    }
                    if (watchTvLayout != null) {
                        break;
                    }
                }
            } else {
                next = null;
                break;
            }
        }
        // After the break, next holds the accepted entry, or null when the loop ran through all
        // the pages.
        MenuEntry tabsEntry = next;
        if (tabsEntry != null) {
            // Repeats the layout search on the chosen entry. The first pass only accepted this
            // entry when such a layout existed, so on the same layouts candidate ends as that same
            // first allowed watch_tv layout.
            Iterable<ListingConfig> tabLayouts = tabsEntry.getLayouts();
            if (tabLayouts != null) {
                ListingConfig candidate;
                Iterator<ListingConfig> layoutIterator = tabLayouts.iterator();
                while (true) {
                    if (!layoutIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = layoutIterator.next();
                    ListingConfig layout = candidate;
                    if (Intrinsics.areEqual(layout.getSubtitle(), "watch_tv") && layout.matches(sessionPermissions)) {
                        break;
                    }
                }
                listingConfig = candidate;
            }
            // The player is hidden before the new fragment is built and shown.
            this.owner.getStateHolder().hidePlayer();
            MenuNavigator menuNavigator = this.owner;
            // Builds the tab screen from the entry, the permissions, the found layout and fresh
            // LiveTvFragment arguments. create may return null; then nothing is shown even though
            // the player was already hidden.
            TabsFragment fragment = TabsFragment.Companion.create(tabsEntry, sessionPermissions, listingConfig, LiveTvFragment.companion.createArguments(), true);
            if (fragment != null) {
                MenuNavigator.showFragment(menuNavigator, fragment, true);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object obj) {
        // An argument that is not a Pair throws ClassCastException here. The element types are not
        // checked, and wrong ones fail later inside openWatchTvTab.
        openWatchTvTab((Pair<SessionPermissions, PageList>) obj);
        return Unit.INSTANCE;
    }
}
