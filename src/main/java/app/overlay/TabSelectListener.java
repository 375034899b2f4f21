/*
 * Handles a tab selection by index for a BackHandlerFragment. It records the selected tab's type,
 * then does one of two things. When no child fragment exists for the tab, it makes a fresh tag
 * current. Otherwise it copies the existing child's hasCustomBack into the fragment and relayouts
 * the container.
 */
package app.overlay;

import app.ui.binding.TabsLayoutBaseBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabSelectListener extends Lambda implements Function1 {
    public TabSelectListener(BackHandlerFragment fragment, TabsLayoutBaseBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object position) {
        // Unboxes the index from any Number; the Unit return satisfies Function1.
        invoke(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int value) {
        // The saved state is dropped only when no tab switch is in progress and the index differs
        // from the current one.
        if (!(BackHandlerFragment.isTabSwitching(this.fragment) || value == this.fragment.getSelectedIndex())) {
            this.fragment.setSavedInstance(null);
        }
        // value indexes the tab item list directly, so it must be a valid position in that list.
        this.fragment.setSelectedType(((TabItem) BackHandlerFragment.getTabItems(this.fragment).get(value)).getType());
        String tag = this.fragment.getTabTag((TabItem) BackHandlerFragment.getTabItems(this.fragment).get(value));
        boolean customBack = true;
        // With no tag, or no child under it, the tag from createTabTag becomes current, and the
        // method returns before hasCustomBack or the layout changes.
        if (tag == null || this.fragment.getChildFragmentManager().findFragmentByTag(tag) == null) {
            BackHandlerFragment backHandlerFragment = this.fragment;
            BackHandlerFragment.setCurrentTag(backHandlerFragment, backHandlerFragment.createTabTag((TabItem) BackHandlerFragment.getTabItems(backHandlerFragment).get(value)));
            return;
        }
        TabsLayoutBaseBinding tabsLayoutBaseBinding = this.binding;
        androidx.fragment.app.Fragment tabFragment = this.fragment.getChildFragmentManager().findFragmentByTag(tag);
        // customBack stays true only for a ContentFragment child whose hasCustomBack is true; a
        // ContentFragment with the default false, or any other fragment type, gives false.
        if (!(tabFragment instanceof ContentFragment) || !((ContentFragment) tabFragment).hasCustomBack()) {
            customBack = false;
        }
        this.fragment.setHasCustomBack(customBack);
        tabsLayoutBaseBinding.container.requestLayout();
    }

    public final BackHandlerFragment fragment;

    public final TabsLayoutBaseBinding binding;
}
