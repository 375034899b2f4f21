/*
 * Hosts one menu page as a set of tabs, one per layout the session may see. The nested factory
 * filters the entry's layouts and packs the page id, type, filtered layouts, optional initial
 * layout title and a focus flag into the arguments; the caller's bundle goes into a field.
 * onCreate reads the focus flag and clears the channel repository for the "tv" page. onStart picks
 * the initial tab, builds one TabItem per layout and may request tab focus. createTab maps a
 * TabItem back to a content fragment chosen by the layout's subtitle.
 */
package app.feed.screens;

import android.os.Bundle;

import app.analytics.AppSection;
import app.analytics.SectionTracker;
import app.bookmarks.BookmarkSource;
import app.channels.ChannelRepository;
import app.common.data.ParcelableList;
import app.continuewatching.ContinueWatchingFragment;
import app.continuewatching.WatchlistFragment;
import app.epg.dates.EpgFragment;
import app.home.menu.TitleProvider;
import app.livetv.grid.LiveTvFragment;
import app.livetv.grid.ProvidersFragment;
import app.log.LogFacade;
import app.overlay.BackHandlerFragment;
import app.overlay.TabItem;
import app.account.model.SessionPermissions;
import app.recordings.ui.RecordingsFragment;
import app.rented.ui.RentedFragment;
import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.settings.model.MenuItem;
import app.state2.MuteListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabsFragment extends BackHandlerFragment implements TitleProvider, MuteListener {
    /**
     * Property metadata for the three lazy delegates: index 0 is pageId, 1 is pageTitle and 2 is
     * layouts.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Injected; onStart uses it on the "movies_and_series" page and throws a NullPointerException
     * if it is still null.
     */
    public BookmarkSource tabSwitcher;
    /**
     * Injected; onCreate clears it on the "tv" page and throws if it is null.
     */
    public ChannelRepository pageTracker;
    /**
     * Three states: null when nothing is pending, otherwise the argument value copied in onCreate;
     * onStart acts only on true and then resets it to null.
     */
    public Boolean focusOnInitial;
    /**
     * LazyThreadSafetyMode.NONE does no locking, so these delegates must not be read for the first
     * time from two threads at once.
     */
    public final Lazy layouts$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LayoutsArgumentGetter(this));
    /**
     * The caller-supplied bundle, handed to the first epg or watch_tv tab created and then
     * cleared. As a plain field, it is not restored with the arguments when the fragment is
     * recreated.
     */
    public Bundle pendingBundle;
    public final Lazy pageId$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PageIdArgumentGetter(this));
    public final Lazy pageTitle$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PageTitleArgumentGetter(this));
    public static final TabsFragmentFactory Companion = new TabsFragmentFactory();

    static {
        // Builds the property table once per class load; the entry order must match the indexes
        // the getters use.
        KProperty[] delegatedProperties = new KProperty[3];
        PropertyReference1Impl pageIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TabsFragment.class), "pageId", "getPageId()Ljava/lang/String;");
        Reflection.property1(pageIdProperty);
        delegatedProperties[0] = pageIdProperty;
        PropertyReference1Impl pageTitleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TabsFragment.class), "pageTitle", "getPageTitle()Ljava/lang/String;");
        Reflection.property1(pageTitleProperty);
        delegatedProperties[1] = pageTitleProperty;
        PropertyReference1Impl layoutsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TabsFragment.class), "layouts", "getLayouts()Ljava/util/List;");
        Reflection.property1(layoutsProperty);
        delegatedProperties[2] = layoutsProperty;
        $$delegatedProperties = delegatedProperties;
    }

    public static final void access$setPendingBundle$p(TabsFragment tabsFragment, Bundle bundle) {
        tabsFragment.pendingBundle = bundle;
    }

    public static final class TabsFragmentFactory {
        public TabsFragmentFactory() {
        }

        /**
         * Kotlin default-argument bridge: mask bit 4 defaults listingConfig to null, bit 8
         * defaults bundle to null, and bit 0x10 defaults focusOnInitial to false. For example,
         * mask 0x18 keeps listingConfig, drops bundle and uses false for the focus flag.
         */
        public static TabsFragment create$default(TabsFragmentFactory tabsFragmentFactory, MenuEntry menuEntry, SessionPermissions sessionPermissions, ListingConfig listingConfig, Bundle bundle, boolean focusOnInitial, int mask, Object marker) {
            return tabsFragmentFactory.create(menuEntry, sessionPermissions, (mask & 4) != 0 ? null : listingConfig, (mask & 8) != 0 ? null : bundle, (mask & 0x10) != 0 ? false : focusOnInitial);
        }

        /**
         * Returns null when the entry has no layout list or no layout matches the permissions, so
         * callers must handle a missing fragment.
         */
        public final TabsFragment create(MenuEntry menuEntry, SessionPermissions sessionPermissions, ListingConfig listingConfig, Bundle bundle, boolean focusOnInitial) {
            ParcelableList parcelableList = new ParcelableList();
            Iterable layouts = menuEntry.getLayouts();
            if (layouts == null) {
                return null;
            }
            // Filtering keeps the original layout order, and tab positions later follow this
            // order.
            for (Object obj : layouts) {
                if (((ListingConfig) obj).matches(sessionPermissions)) {
                    parcelableList.add(obj);
                }
            }
            if (parcelableList.isEmpty()) {
                return null;
            }
            TabsFragment tabsFragment = new TabsFragment();
            Bundle bundle2 = new Bundle();
            // The page id becomes getTitle's result, and the entry's type is stored as the page
            // title.
            bundle2.putString("pageId", menuEntry.getId());
            bundle2.putString("pageTitle", menuEntry.getType());
            bundle2.putParcelable("layouts", parcelableList);
            if (listingConfig != null) {
                // The initial layout is stored by title. With duplicate titles, onStart selects the
                // first match.
                bundle2.putString("initialLayout", listingConfig.getTitle());
            }
            bundle2.putBoolean("focusOnInitial", focusOnInitial);
            tabsFragment.setArguments(bundle2);
            TabsFragment.access$setPendingBundle$p(tabsFragment, bundle);
            return tabsFragment;
        }

        public TabsFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds the same tag as createTab: page id, underscore, then layout title; page "tv" with
     * layout "Guide" gives "tv_Guide".
     */
    @Override
    public String getTabTag(TabItem tabItem) {
        // The tab type is the layout's position assigned in onStart. An index outside the list throws.
        ListingConfig listingConfig = (ListingConfig) getLayouts().get(tabItem.getType());
        StringBuilder sb = new StringBuilder();
        sb.append(getTitle());
        sb.append('_');
        sb.append(listingConfig.getTitle());
        return sb.toString();
    }

    /**
     * The first call reads the "pageTitle" argument; later calls return the cached value.
     */
    public final String getPageTitle() {
        Lazy lazy = this.pageTitle$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    /**
     * Returns the page id, not the page title; the tags and the page checks in onCreate and
     * onStart compare against this value.
     */
    @Override
    public String getTitle() {
        Lazy lazy = this.pageId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    /**
     * Passed on to the tab content shown in the container when it listens too; before the fragment
     * is attached there is none.
     */
    @Override
    public void onMutedChanged(boolean muted) {
        androidx.fragment.app.Fragment content = isAdded() ? getChildFragmentManager().findFragmentById(app.base2.ResourceIds.fragment_container) : null;
        if (content instanceof MuteListener) {
            ((MuteListener) content).onMutedChanged(muted);
        }
    }

    /**
     * The filtered layouts in factory order; index i is the layout behind the TabItem of type i.
     */
    public final List<ListingConfig> getLayouts() {
        Lazy lazy = this.layouts$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (List) lazy.getValue();
    }

    @Override
    public void onStart() {
        int initialIndex;
        super.onStart();
        // Bookmarks are refreshed on every start of the "movies_and_series" page; throw null
        // raises a NullPointerException when tabSwitcher was not injected.
        if (Intrinsics.areEqual(getTitle(), "movies_and_series")) {
            BookmarkSource bookmarkSource = this.tabSwitcher;
            if (bookmarkSource != null) {
                bookmarkSource.updateBookmarks(true);
            } else {
                throw null;
            }
        }
        // The initial layout is applied only on a fresh start, meaning no saved tab index (-1) and
        // no saved instance state, so a restored tab is not overridden.
        if (getSavedTabIndex() == -1 && getSavedInstance() == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                String initialLayout = arguments.getString("initialLayout");
                if (initialLayout != null) {
                    // A linear search for the first layout whose title equals initialLayout; the
                    // index stays -1 when none matches. Titles [Live, Guide, Guide] with "Guide"
                    // give 1.
                    Iterator it = getLayouts().iterator();
                    int index = 0;
                    while (true) {
                        if (it.hasNext()) {
                            if (Intrinsics.areEqual(((ListingConfig) it.next()).getTitle(), initialLayout)) {
                                initialIndex = index;
                                break;
                            }
                            index++;
                        } else {
                            initialIndex = -1;
                            break;
                        }
                    }
                    selectTab(initialIndex);
                    // If the current index is still negative after selecting, the first tab is
                    // selected instead.
                    if (getCurrentTabIndex() < 0) {
                        selectTab(0);
                    }
                }
            }
        }
        Iterable layouts = getLayouts();
        // One TabItem per layout, with its list position as type and its icon URL, or an empty
        // string when it has none; three layouts give types 0, 1 and 2.
        ArrayList<TabItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(layouts, 10));
        int position = 0;
        for (Object obj : layouts) {
            int nextPosition = position + 1;
            // Guards against the int position overflowing into negative values.
            if (position >= 0) {
                ListingConfig listingConfig = (ListingConfig) obj;
                String iconUrl = listingConfig.getIconUrl();
                if (iconUrl == null) {
                    iconUrl = "";
                }
                arrayList.add(new TabItem(position, iconUrl));
                position = nextPosition;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // Tabs are set on every start, whether restored or not.
        setTabs(arrayList);
        // Focus is requested only when flagged true and not restoring. The flag is then cleared so
        // later onStart calls skip this unless onCreate sets it again.
        if (Intrinsics.areEqual(this.focusOnInitial, Boolean.valueOf(true)) && getSavedInstance() == null) {
            requestTabFocus(true);
        }
        this.focusOnInitial = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Refreshed from the arguments on each onCreate, defaulting to false; onStart still
            // skips the focus request while getSavedInstance() is non-null.
            this.focusOnInitial = Boolean.valueOf(arguments.getBoolean("focusOnInitial", false));
            // The "tv" page clears the channel repository on create; an uninjected pageTracker
            // throws a NullPointerException.
            if (Intrinsics.areEqual(getTitle(), "tv")) {
                ChannelRepository iChannelRepository = this.pageTracker;
                if (iChannelRepository != null) {
                    iChannelRepository.clear();
                } else {
                    throw null;
                }
            }
        } else {
            // Without arguments onCreate throws, so the fragment must come from the factory or be
            // given equivalent arguments.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Turns a TabItem into its content fragment and tag; the tag matches getTabTag for the same
     * item.
     */
    @Override
    public Pair<androidx.fragment.app.Fragment, String> createTab(TabItem tabItem) {
        androidx.fragment.app.Fragment fragment;
        // The TabItem type is the layout's index in getLayouts.
        ListingConfig listingConfig = (ListingConfig) getLayouts().get(tabItem.getType());
        MenuItem menuItem = null;
        // Analytics sections for the page (id and type) and for the layout (title and icon URL).
        AppSection pageSection = new AppSection(getTitle(), getPageTitle(), null, null, null, 28, null);
        AppSection layoutSection = new AppSection(listingConfig.getTitle(), listingConfig.getIconUrl(), null, null, null, 28, null);
        String subtitle = listingConfig.getSubtitle();
        boolean trackSection = true;
        // Chosen by subtitle: a null subtitle makes the string switch throw a
        // NullPointerException, and an unknown one yields an empty Fragment after logging.
        switch (subtitle) {
            case "continue_watching": {
                Integer maxItems = listingConfig.getStyle().getMaxItems();
                // Uses the style's maxItems, or 30 when it is null.
                fragment = ContinueWatchingFragment.Companion.newInstance(maxItems != null ? maxItems.intValue() : 30);
                break;
            }
            case "rented":
                fragment = new RentedFragment();
                break;
            case "providers":
                fragment = ProvidersFragment.Companion.newInstance(listingConfig.getStyle().getCodFeedId());
                break;
            case "watchlist":
                fragment = new WatchlistFragment();
                break;
            case "epg": {
                // The EPG tab skips the tracking below and instead receives both sections plus the
                // pending bundle, which is cleared so no later tab gets it.
                trackSection = false;
                Bundle bundle = this.pendingBundle;
                this.pendingBundle = null;
                fragment = EpgFragment.Companion.newInstance(pageSection, layoutSection, bundle);
                break;
            }
            case "feeds":
                fragment = FeedLayoutFragment.Companion.newInstance(listingConfig);
                break;
            case "feed_genres": {
                ParcelableList<MenuItem> feeds = listingConfig.getItems();
                if (feeds != null) {
                    // Only the first feed item is used; an empty or null item list falls back to
                    // an empty Fragment after logging.
                    menuItem = CollectionsKt.firstOrNull(feeds);
                }
                if (menuItem == null) {
                    LogFacade.debug("Feed genres without feed");
                    fragment = new androidx.fragment.app.Fragment();
                    break;
                }
                fragment = FeedFragment.Companion.newInstance(menuItem);
                break;
            }
            case "watch_tv": {
                // Uses the pending bundle as the live TV fragment's arguments and consumes it;
                // when the bundle is null, the fragment gets no arguments.
                Bundle bundle = this.pendingBundle;
                this.pendingBundle = null;
                fragment = new LiveTvFragment();
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                break;
            }
            case "recordings":
                fragment = RecordingsFragment.Companion.newInstance$default(RecordingsFragment.Companion, false, 0, true, 2, null);
                break;
            default:
                LogFacade.debug("Failed to handle tab fragment, unknown type: " + listingConfig.getSubtitle());
                fragment = new androidx.fragment.app.Fragment();
                break;
        }
        // Every tab type except epg reports the page and layout sections to the section tracker
        // when its tab is created.
        if (trackSection) {
            SectionTracker.SectionTrackerDefaults.updateLayoutSectionAndTrack(getSectionTracker(), pageSection, layoutSection, null, 4, null);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getTitle());
        sb.append('_');
        sb.append(listingConfig.getTitle());
        return TuplesKt.to(fragment, sb.toString());
    }
}
