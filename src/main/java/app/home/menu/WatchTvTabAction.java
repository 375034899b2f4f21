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

/**
 * Takes a (permissions, page list) pair and opens the tabs screen on its watch_tv layout. When no
 * permitted entry qualifies, nothing is shown.
 */
public final class WatchTvTabAction extends Lambda implements Function1 {
    public final MenuNavigator owner;

    public WatchTvTabAction(MenuNavigator menuNavigator) {
        super(1);
        this.owner = menuNavigator;
    }

    public final void openWatchTvTab(Pair<SessionPermissions, PageList> pair) {
        MenuEntry next;
        ListingConfig next2;
        ListingConfig listingConfig = null;
        SessionPermissions sessionPermissions = pair.component1();
        Iterator<MenuEntry> iterator = pair.component2().getPages().iterator();
        // First permitted "tabs" entry that also holds a permitted "watch_tv" layout
        while (true) {
            if (iterator.hasNext()) {
                next = iterator.next();
                MenuEntry menuEntry2 = next;
                String title = menuEntry2.getType();
                if (Intrinsics.areEqual((Object) title, (Object) "tabs") && menuEntry2.matches(sessionPermissions)) {
                    Iterable<ListingConfig> layouts = menuEntry2.getLayouts();
                    ListingConfig watchTvLayout = null;
                    // An entry whose layouts are null cannot qualify, and the scan moves on to the
                    // next entry.
                    if (layouts != null) {
                        Iterator<ListingConfig> it = layouts.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                next2 = null;
                                break;
                            }
                            next2 = it.next();
                            ListingConfig listingConfig2 = next2;
                            if (Intrinsics.areEqual((Object) listingConfig2.getSubtitle(), (Object) "watch_tv") && listingConfig2.matches(sessionPermissions)) {
                                break;
                            }
                        }
                        watchTvLayout = next2;
                    }
                    // A permitted "tabs" entry without a permitted watch_tv layout is passed over,
                    // not chosen.
                    if (watchTvLayout != null) {
                        break;
                    }
                }
            } else {
                next = null;
                break;
            }
        }
        MenuEntry menuEntry3 = next;
        if (menuEntry3 != null) {
            // Repeats the first loop's layout search on the chosen entry, so listingConfig is the
            // same layout that made the entry qualify.
            Iterable<ListingConfig> layouts2 = menuEntry3.getLayouts();
            if (layouts2 != null) {
                ListingConfig candidate;
                Iterator<ListingConfig> it2 = layouts2.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it2.next();
                    ListingConfig listingConfig3 = candidate;
                    if (Intrinsics.areEqual((Object) listingConfig3.getSubtitle(), (Object) "watch_tv") && listingConfig3.matches(sessionPermissions)) {
                        break;
                    }
                }
                listingConfig = candidate;
            }
            // The player is hidden before the new fragment is built and shown.
            this.owner.getStateHolder().hidePlayer();
            MenuNavigator menuNavigator = this.owner;
            TabsFragment fragment = TabsFragment.Companion.create(menuEntry3, sessionPermissions, listingConfig, LiveTvFragment.companion.createArguments(), true);
            // A null fragment is skipped and nothing is shown.
            if (fragment != null) {
                MenuNavigator.showFragment(menuNavigator, fragment, true);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object obj) {
        // The unchecked cast assumes callers always pass this pair type; any other argument fails
        // with ClassCastException.
        openWatchTvTab((Pair<SessionPermissions, PageList>) obj);
        return Unit.INSTANCE;
    }
}
