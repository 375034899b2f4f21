/*
 * Opens a menu page, and optionally one of its tabs, chosen by the category and tab ids captured
 * at construction once permissions and the page list arrive. The page is the first whose id equals
 * the category id and that the permissions allow. With no tab id, or a page not of type "tabs",
 * the page is bound as a menu item. Otherwise the matching tab is shown in a tabs fragment, and
 * both page and tab are recorded as analytics sections.
 */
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

public final class TabSelectHandler extends Lambda implements Function1 {
    public final MenuNavigator owner;
    public final String $categoryId;
    public final String $tabId;

    public TabSelectHandler(MenuNavigator menuNavigator, String categoryId, String tabId) {
        super(1);
        this.owner = menuNavigator;
        this.$categoryId = categoryId;
        this.$tabId = tabId;
    }

    public final void onTabSelected(Pair<? extends SessionPermissions, ? extends PageList> pair) {
        Object found;
        ListingConfig tab;
        SessionPermissions sessionPermissions = (SessionPermissions) pair.component1();
        Iterator it = ((PageList) pair.component2()).getPages().iterator();
        // Scanning stops at the first page that passes both tests; with none, found is null and
        // the method does nothing.
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            MenuEntry candidate = (MenuEntry) found;
            if (Intrinsics.areEqual(candidate.getId(), this.$categoryId) && candidate.matches(sessionPermissions)) {
                break;
            }
        }
        MenuEntry page = (MenuEntry) found;
        if (page != null) {
            if (this.$tabId != null) {
                String type = page.getType();
                // Example: a tab id "x" on a page of type "grid" falls through to bind, and a null
                // tab id always binds; only a "tabs" page with a tab id takes this branch.
                if (Intrinsics.areEqual(type, "tabs")) {
                    Iterable layouts = page.getLayouts();
                    if (layouts != null) {
                        Iterator layoutIterator = layouts.iterator();
                        while (true) {
                            if (!layoutIterator.hasNext()) {
                                tab = null;
                                break;
                            }
                            ListingConfig layout = (ListingConfig) layoutIterator.next();
                            // The tab is matched by layout title, not by id, and must also be
                            // allowed by the permissions.
                            if (Intrinsics.areEqual(layout.getTitle(), this.$tabId) && layout.matches(sessionPermissions)) {
                                tab = layout;
                                break;
                            }
                        }
                        // When no tab matches, nothing is shown: the player stays visible and the
                        // page is not bound either.
                        if (tab != null) {
                            // The player is hidden only once a tab is found, and before the
                            // fragment is created.
                            this.owner.getStateHolder().hidePlayer();
                            TabsFragment tabsFragment = TabsFragment.Companion.create(page, sessionPermissions, tab, null, true);
                            if (tabsFragment != null) {
                                MenuNavigator.showFragment(this.owner, tabsFragment, true);
                                // The page section is only added, and the tab section then goes
                                // through addSectionAndTrack, keeping the page ahead of the tab.
                                MenuNavigator.getAnalytics(this.owner).addSection(new AppSection(page.getId(), page.getType(), null, null, null, 28, null));
                                SectionTracker.SectionTrackerDefaults.addSectionAndTrack(MenuNavigator.getAnalytics(this.owner),
                                        new AppSection(tab.getTitle(), tab.getIconUrl(), null, null, null, 28, null),
                                        null, 2, null);
                            }
                        }
                    }
                    // This return covers every "tabs" page reached with a tab id, whether or not a
                    // fragment was shown, so such a page is never bound as a menu item.
                    return;
                }
            }
            this.owner.bind(new MenuItem(page.getId(), page.getType(), page.getIconRes(), page, sessionPermissions));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        onTabSelected((Pair) obj);
        return Unit.INSTANCE;
    }
}
