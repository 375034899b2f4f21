package app.overlay;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics.SectionTracker;
import app.base2.ResourceIds;
import app.ui.binding.TabsLayoutBaseBinding;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Hosts a row of tabs above one content fragment. Each tab's fragment comes from createTab and is
 * found again through getTabTag. Back from the content moves the focus up to the tabs.
 */
public abstract class BackHandlerFragment extends ContentFragment implements BackHandler {
    public SectionTracker sectionTracker;
    public TabsLayoutBaseBinding binding;
    public List<TabItem> tabItems = CollectionsKt.emptyList();
    /**
     * The tab asked for by selectTab or restored from the saved state; -1 means none.
     */
    public int currentTabIndex = -1;
    public int savedTabIndex = -1;
    public Bundle savedInstance;
    public int selectedType = -1;
    public String currentTag;
    /**
     * True while setTabs restores the selection, so the restored state is kept.
     */
    public boolean tabSwitching;
    public boolean contentFocused = true;
    public boolean hasCustomBack;
    public boolean seekEnabled;
    public boolean tabsEnabled = true;
    public boolean editEnabled;

    public abstract Pair<Fragment, String> createTab(TabItem tab);

    public abstract String getTabTag(TabItem tab);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedInstance = savedInstanceState;
        if (savedInstanceState != null) {
            savedTabIndex = savedInstanceState.getInt("tab_index", -1);
            currentTabIndex = savedTabIndex;
            currentTag = savedInstanceState.getString("tab_tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding.tabs.setSelectionListener(new TabSelectListener(this, binding));
        binding.tabs.setEnabled(tabsEnabled);
        updateFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("tab_index", getSelectedIndex());
        bundle.putString("tab_tag", currentTag);
    }

    /**
     * Shows the tabs and selects the current one, or the first one when none was asked for.
     */
    public final void setTabs(List<TabItem> tabs) {
        tabItems = tabs;
        if (binding == null || tabs.isEmpty()) {
            return;
        }
        binding.tabs.populate(tabs);
        int index = currentTabIndex >= 0 && currentTabIndex < tabs.size() ? currentTabIndex : 0;
        tabSwitching = true;
        binding.tabs.selectIndex(index, true);
        tabSwitching = false;
    }

    public final void selectTab(int index) {
        currentTabIndex = index;
        if (binding != null && index >= 0 && index < tabItems.size()) {
            binding.tabs.selectIndex(index, true);
        }
    }

    public final int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * Index of the tab whose fragment is shown, or -1.
     */
    public final int getSelectedIndex() {
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).getType() == selectedType) {
                return i;
            }
        }
        return -1;
    }

    public final void setSelectedType(int type) {
        selectedType = type;
        currentTabIndex = getSelectedIndex();
    }

    /**
     * Adds the tab's fragment to the content container and returns its tag.
     */
    public final String createTabTag(TabItem tab) {
        Pair<Fragment, String> created = createTab(tab);
        getChildFragmentManager().beginTransaction()
                .replace(ResourceIds.fragment_container, created.getFirst(), created.getSecond())
                .commit();
        return created.getSecond();
    }

    public final int getSavedTabIndex() {
        return savedTabIndex;
    }

    public final Bundle getSavedInstance() {
        return savedInstance;
    }

    public final void setSavedInstance(Bundle savedInstance) {
        this.savedInstance = savedInstance;
    }

    public final SectionTracker getSectionTracker() {
        return sectionTracker;
    }

    public final void setHasCustomBack(boolean hasCustomBack) {
        this.hasCustomBack = hasCustomBack;
    }

    public final void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    /**
     * Disabled tabs ignore left and right, so the selection stays while the content is edited.
     */
    public final void setTabsEnabled(boolean enabled) {
        tabsEnabled = enabled;
        if (binding != null) {
            binding.tabs.setEnabled(enabled);
        }
    }

    /**
     * While the content is being edited the tabs stay where they are.
     */
    public final void setEditEnabled(boolean enabled) {
        editEnabled = enabled;
        setTabsEnabled(!enabled);
    }

    /**
     * A collapsed host hides the tab row, giving its space to the content.
     */
    public final void setCollapsed(boolean collapsed) {
        if (binding != null) {
            binding.tabs.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        }
    }

    public final boolean isContentFocused() {
        return contentFocused;
    }

    public final void setContentFocus(boolean focused) {
        contentFocused = focused;
        updateFocus();
    }

    public final void requestTabFocus(boolean focus) {
        setContentFocus(!focus);
    }

    /**
     * Called by the content when it does not handle back itself: the focus moves to the tabs.
     * Returns false when the tabs already have it or cannot take it.
     */
    public final boolean handleBack() {
        if (!contentFocused || hasCustomBack || tabItems.size() < 2) {
            return false;
        }
        requestTabFocus(true);
        return true;
    }

    /**
     * Back, which the home screen hands to its page, goes to the content first: a content that
     * handles back passes it on through handleBack itself; for any other, the focus moves to the tabs.
     */
    @Override
    public boolean offerBack() {
        Fragment content = isAdded() ? getChildFragmentManager().findFragmentById(ResourceIds.fragment_container) : null;
        return content instanceof BackHandler ? ((BackHandler) content).offerBack() : handleBack();
    }

    // Down from the tabs hands the focus back to the content (DOWN asks canMoveRight; see KeyHandler.dispatchKeyCode).
    @Override
    public boolean canMoveRight() {
        if (contentFocused) {
            return false;
        }
        setContentFocus(true);
        return true;
    }

    public final void updateFocus() {
        View view = getView();
        if (view != null && binding != null) {
            view.post(new FocusUpdater(this, binding));
        }
    }

    public static final boolean isTabSwitching(BackHandlerFragment fragment) {
        return fragment.tabSwitching;
    }

    public static final List<TabItem> getTabItems(BackHandlerFragment fragment) {
        return fragment.tabItems;
    }

    public static final void setCurrentTag(BackHandlerFragment fragment, String tag) {
        fragment.currentTag = tag;
    }
}
