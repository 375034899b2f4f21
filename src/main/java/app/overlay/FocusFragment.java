/*
 * A ContentFragment that keeps a focused flag, saves it under "saved_Focus" across recreation and
 * sets a FocusFragmentKeyListener that answers only key-down events. The flag is set by allowsSeek
 * and cleared by allowsCasting, so calling either toggle, as FocusUpdater does with allowsSeek,
 * changes focus state as a side effect.
 */
package app.overlay;

import android.os.Bundle;
import android.view.View;
import app.state2.FeatureToggles;
import app.lifecycle3.KeyInterceptView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class FocusFragment extends ContentFragment implements FeatureToggles {
    static {
        new Companion(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // super installs a ContentFragmentKeyListener first; the FocusFragmentKeyListener below is
        // then set on the same view.
        super.onViewCreated(view, bundle);
        if (!(view instanceof KeyInterceptView)) {
            view = null;
        }
        KeyInterceptView keyInterceptView = (KeyInterceptView) view;
        if (keyInterceptView != null) {
            keyInterceptView.setKeyListener(new FocusFragmentKeyListener(this));
        }
        // On first creation the bundle is null, so focused keeps whatever value it already holds.
        if (bundle != null) {
            this.focused = bundle.getBoolean("saved_Focus", false);
            if (this.focused) {
                // focused is already true here; calling allowsSeek reapplies its side effects.
                allowsSeek();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // super saves presenter state first, then the flag is added to the same bundle.
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("saved_Focus", this.focused);
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    public final boolean isFocused() {
        return this.focused;
    }

    public final void refocusIfNeeded() {
        if (this.focused) {
            allowsSeek();
        }
    }

    @Override
    public boolean allowsCasting() {
        // Clears focused before returning the default answer.
        this.focused = false;
        return FeatureToggles.FeatureTogglesDefaults.allowsAllDefault(this);
    }

    @Override
    public boolean allowsSeek() {
        this.focused = true;
        return FeatureToggles.FeatureTogglesDefaults.allowsSeekDefault(this);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public boolean focused;
}
