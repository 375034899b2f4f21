/*
 * Opens the programme-guide tab for a channel once session permissions and the page list arrive as
 * a pair. It picks the first page of type "tabs" that the permissions allow and that holds an
 * "epg"-subtitled layout the permissions also allow. It then hides the owner's player and shows a
 * tabs fragment focused on the captured channel and guide ids. When no page qualifies, nothing
 * happens.
 */
package app.home.menu;

import app.account.model.SessionPermissions;
import app.epg.dates.EpgFragment;
import app.feed.screens.TabsFragment;
import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.settings.model.PageList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class EpgLoadHandler extends Lambda implements Function1 {
    public final MenuNavigator owner;
    /**
     * Both ids are captured at construction and passed unchanged into the focus arguments of the
     * guide fragment.
     */
    public final String $channelId;
    public final String $epgId;

    public EpgLoadHandler(MenuNavigator menuNavigator, String channelId, String epgId) {
        super(1);
        this.owner = menuNavigator;
        this.$channelId = channelId;
        this.$epgId = epgId;
    }

    public final void onEpgLoaded(Pair<? extends SessionPermissions, ? extends PageList> pair) {
        Object found;
        SessionPermissions sessionPermissions = (SessionPermissions) pair.component1();
        Iterator it = ((PageList) pair.component2()).getPages().iterator();
        // The loop stops at the first qualifying page. A "tabs" page whose layouts are null or
        // lack a permitted "epg" layout is passed over, and running out of pages leaves found
        // null.
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                MenuEntry menuEntry = (MenuEntry) next;
                String type = menuEntry.getType();
                if (Intrinsics.areEqual(type, "tabs") && menuEntry.matches(
                        sessionPermissions)) {
                    ListingConfig epgLayout = null;
                    Iterable layouts = menuEntry.getLayouts();
                    if (layouts != null) {
                        for (Object layout : layouts) {
                            ListingConfig listingConfig = (ListingConfig) layout;
                            if (Intrinsics.areEqual(listingConfig.getSubtitle(), "epg")
                                    && listingConfig.matches(sessionPermissions)) {
                                epgLayout = listingConfig;
                                break;
                            }
                        }
                    }
                    if (epgLayout != null) {
                        found = next;
                        break;
                    }
                }
            } else {
                found = null;
                break;
            }
        }
        MenuEntry page = (MenuEntry) found;
        if (page != null) {
            // The outer search keeps only the page, so the same layout search runs again on it to
            // recover the "epg" layout handed to the fragment.
            ListingConfig epgLayout = null;
            Iterable layouts = page.getLayouts();
            if (layouts != null) {
                for (Object layout : layouts) {
                    ListingConfig listingConfig = (ListingConfig) layout;
                    if (Intrinsics.areEqual(listingConfig.getSubtitle(), "epg") && listingConfig.matches(
                            sessionPermissions)) {
                        epgLayout = listingConfig;
                        break;
                    }
                }
            }
            // The player is hidden before the tabs fragment opens, even if create returns null.
            this.owner.getStateHolder().hidePlayer();
            TabsFragment tabsFragment = TabsFragment.Companion.create(page, sessionPermissions, epgLayout,
                    EpgFragment.Companion.createFocusArgs(this.$channelId, this.$epgId), true);
            if (tabsFragment != null) {
                MenuNavigator.showFragment(this.owner, tabsFragment, true);
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke is the Function1 entry point; the argument must be a Pair of permissions and page
        // list or the cast fails.
        onEpgLoaded((Pair) obj);
        return Unit.INSTANCE;
    }
}
