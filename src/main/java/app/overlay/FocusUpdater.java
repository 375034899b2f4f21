/*
 * A Runnable that syncs tab and content focus for a BackHandlerFragment. It reads the child
 * fragment in the container slot and enables seeking only when that fragment implements
 * FeatureToggles and allowsSeek returns true. It then gives focus either to the tabs or to the
 * container, never both.
 */
package app.overlay;

import app.base2.ResourceIds;
import app.state2.FeatureToggles;
import app.ui.binding.TabsLayoutBaseBinding;

public final class FocusUpdater implements Runnable {
    public FocusUpdater(BackHandlerFragment fragment, TabsLayoutBaseBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void run() {
        androidx.fragment.app.Fragment content = this.fragment.getChildFragmentManager().findFragmentById(ResourceIds.fragment_container);
        if (!(content instanceof FeatureToggles)) {
            content = null;
        }
        FeatureToggles featureToggles = (FeatureToggles) content;
        // allowsSeek is called for its answer, but on a FocusFragment it also sets focused; an
        // empty slot or a fragment that is not FeatureToggles disables seek.
        this.fragment.setSeekEnabled(featureToggles != null && featureToggles.allowsSeek());
        this.binding.tabs.setFocus(!this.fragment.isContentFocused());
        this.binding.container.setHasFocus(this.fragment.isContentFocused());
    }

    public final BackHandlerFragment fragment;

    public final TabsLayoutBaseBinding binding;
}
