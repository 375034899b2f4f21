package app.home.menu;

import app.account.model.SessionPermissions;
import app.analytics.AppSection;
import app.analytics.SectionTracker;
import app.feed.screens.TabsFragment;
import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.settings.model.PageList;
import app.ui.menu.MenuItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * Opens a category by id, optionally on a given tab, once permissions and pages arrive together.
 */
public final class TabSelectHandler extends Lambda implements Function1 {
    public final MenuNavigator owner;
    public final String $categoryId;
    public final String $tabId;

    public TabSelectHandler(MenuNavigator menuNavigator, String str, String str2) {
        super(1);
        this.owner = menuNavigator;
        this.$categoryId = str;
        this.$tabId = str2;
    }

    public final void onTabSelected(Pair<? extends SessionPermissions, ? extends PageList> pair) {
        Object obj;
        ListingConfig listingConfig;
        SessionPermissions sessionPermissions = (SessionPermissions) pair.component1();
        Iterator it = ((PageList) pair.component2()).getPages().iterator();
        // Takes the first page with a matching id that the permissions allow. With none, nothing
        // happens.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            MenuEntry menuEntry2 = (MenuEntry) obj;
            if (Intrinsics.areEqual(menuEntry2.getId(), this.$categoryId) && menuEntry2.matches(sessionPermissions)) {
                break;
            }
        }
        MenuEntry menuEntry3 = (MenuEntry) obj;
        if (menuEntry3 != null) {
            // A null tab id, or a page whose title is not "tabs", falls through to binding the
            // whole page as a menu item.
            if (this.$tabId != null) {
                String type = menuEntry3.getType();
                if (Intrinsics.areEqual(type, "tabs")) {
                    // Returns without binding anything if layouts are null or no allowed layout
                    // has the tab's title.
                    Iterable layouts = menuEntry3.getLayouts();
                    if (layouts != null) {
                        Iterator it2 = layouts.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                listingConfig = null;
                                break;
                            }
                            ListingConfig listingConfig2 = (ListingConfig) it2.next();
                            if (Intrinsics.areEqual(listingConfig2.getTitle(), this.$tabId) && listingConfig2.matches(sessionPermissions)) {
                                listingConfig = listingConfig2;
                                break;
                            }
                        }
                        ListingConfig listingConfig3 = listingConfig;
                        if (listingConfig3 != null) {
                            // The player is hidden before the tabs fragment is shown. Section and
                            // screen are tracked only when a fragment was created.
                            this.owner.getStateHolder().hidePlayer();
                            TabsFragment tabsFragment = TabsFragment.Companion.create(menuEntry3, sessionPermissions, listingConfig3, null, true);
                            if (tabsFragment != null) {
                                MenuNavigator.showFragment(this.owner, tabsFragment, true);
                                MenuNavigator.getAnalytics(this.owner).addSection(new AppSection(menuEntry3.getId(), menuEntry3.getType(), null, null, null, 28, null));
                                // The page is tracked as the section and the tab as the screen.
                                SectionTracker.SectionTrackerDefaults.addSectionAndTrack(MenuNavigator.getAnalytics(this.owner),
                                        new AppSection(listingConfig3.getTitle(), listingConfig3.getIconUrl(), null, null, null, 28, null),
                                        null, 2, null);
                            }
                        }
                    }
                    return;
                }
            }
            this.owner.bind(new MenuItem(menuEntry3.getId(), menuEntry3.getType(), menuEntry3.getIconRes(), menuEntry3, sessionPermissions));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        onTabSelected((Pair) obj);
        return Unit.INSTANCE;
    }
}
