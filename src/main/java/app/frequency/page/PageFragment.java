/*
 * Shows a tabbed page built from a FrequencyConfig. onCreate creates a VideoListViewModel and
 * registers pageObserver on its items, and onStart asks it to refresh. Configs passed to that
 * observer reach setPage through PageDataListener, which keeps the config and turns each page into
 * a tab. createTab and getTabTag map a tab back to its page by list index, so they need pageData
 * to be set first. The page id and title are read lazily from the arguments written by
 * Factory.newInstance.
 */
package app.frequency.page;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.AppSection;
import app.analytics.SectionTracker;
import app.settings.model.MenuEntry;
import app.frequency.model.FrequencyConfig;
import app.frequency.model.FrequencyPage;
import app.home.menu.TitleProvider;
import app.detail.actions.VideoListViewModel;
import app.overlay.BackHandlerFragment;
import app.overlay.TabItem;
import c.i.a.a.n.adapter.CallbackFactory;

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

public final class PageFragment extends BackHandlerFragment implements TitleProvider {
    /**
     * Index 0 describes pageId and index 1 describes pageTitle, matching the lookups in getTitle
     * and getPageTitle.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Factory Companion;
    public VideoListViewModel presenter;
    public FrequencyConfig pageData;
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these values must only be read from one thread.
     * The arguments Bundle is read on first access, not when the fragment is constructed.
     */
    public final Lazy pageIdLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PageIdProvider(this));
    public final Lazy pageTitleLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PageTitleProvider(this));
    public final androidx.databinding.Observable.OnPropertyChangedCallback pageObserver = CallbackFactory.create(new PageDataListener(this));

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl pageIdReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageFragment.class), "pageId", "getPageId()Ljava/lang/String;");
        Reflection.property1(pageIdReference);
        properties[0] = pageIdReference;
        PropertyReference1Impl pageTitleReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageFragment.class), "pageTitle", "getPageTitle()Ljava/lang/String;");
        Reflection.property1(pageTitleReference);
        properties[1] = pageTitleReference;
        $$delegatedProperties = properties;
        Companion = new Factory(null);
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The entry's id goes under "pageId" and its type under "pageTitle". PageIdProvider and
         * PageTitleProvider read exactly these keys, so renaming a key on one side breaks the
         * other.
         */
        public final PageFragment newInstance(MenuEntry pageData) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString("pageId", pageData.getId());
            args.putString("pageTitle", pageData.getType());
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final void onPageLoaded(PageFragment fragment, FrequencyConfig pageData) {
        fragment.setPage(pageData);
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is only assigned in onCreate, so onStart depends on onCreate having run. A
        // null presenter ends in a NullPointerException.
        VideoListViewModel videoListViewModel = this.presenter;
        if (videoListViewModel != null) {
            videoListViewModel.refreshItems(getLifecycleOwner());
            return;
        }
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a context the fragment fails here with a NullPointerException instead of leaving
        // presenter unset.
        Context context = getContext();
        if (context != null) {
            this.presenter = new VideoListViewModel(context);
            VideoListViewModel videoListViewModel = this.presenter;
            if (videoListViewModel != null) {
                // The callback ignores this fragment's lifecycle, so pageObserver receives
                // updates even while the fragment is stopped.
                videoListViewModel.getItems().addOnPropertyChangedCallback(this.pageObserver);
            } else {
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public String getTitle() {
        // Returns the "pageId" argument rather than the title; the same value prefixes every tab
        // tag.
        Lazy lazy = this.pageIdLazy;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    public final String getPageTitle() {
        Lazy lazy = this.pageTitleLazy;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    public final void setPage(FrequencyConfig config) {
        this.pageData = config;
        Iterable pages = config.getPages();
        int index = 0;
        // The list is pre-sized to the page count when pages is a Collection, otherwise to 10.
        // Each page becomes a TabItem whose type is its position: pages titled A, B, C give (0,
        // A), (1, B), (2, C).
        ArrayList<TabItem> tabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pages, 10));
        Iterator it = pages.iterator();
        while (it.hasNext()) {
            FrequencyPage frequencyPage = (FrequencyPage) it.next();
            int nextIndex = index + 1;
            // index only goes negative after passing Integer.MAX_VALUE, and then an index-overflow
            // exception is thrown.
            if (index >= 0) {
                tabs.add(new TabItem(index, frequencyPage.getTitle().getText()));
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        setTabs(tabs);
    }

    @Override
    public Pair<Fragment, String> createTab(TabItem item) {
        FrequencyConfig frequencyConfig = this.pageData;
        if (frequencyConfig != null) {
            // The tab's type is used as a list index. It is only valid while pageData is the
            // config the tabs were built from; an out-of-range index makes get throw.
            FrequencyPage page = (FrequencyPage) frequencyConfig.getPages().get(item.getType());
            // Reports a section change: the outer section is this fragment's id and title, and the
            // inner one is the chosen page's id and title text.
            SectionTracker.SectionTrackerDefaults.updateLayoutSectionAndTrack(getSectionTracker(), new AppSection(getTitle(), getPageTitle(), null, null, null, 28, null), new AppSection(page.getPageId(), page.getTitle().getText(), null, null, null, 28, null), null, 4, null);
            // The tag joins this fragment's page id and the sub-page id with an underscore, so
            // "main" and "p2" give "main_p2". getTabTag builds the same string.
            return TuplesKt.to(FrequencyPageFragment.factory.newInstance(page), getTitle() + '_' + page.getPageId());
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public String getTabTag(TabItem item) {
        FrequencyConfig frequencyConfig = this.pageData;
        if (frequencyConfig != null) {
            // Gives the same tag as createTab without creating a fragment or sending tracking, so
            // the two formats must stay identical.
            FrequencyPage page = (FrequencyPage) frequencyConfig.getPages().get(item.getType());
            return getTitle() + '_' + page.getPageId();
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
