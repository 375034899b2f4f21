/*
 * Highlights a view while it has focus by painting it with the gloom_10 color, resolved from the
 * owning fragment's context, and clears the background to transparent (0) when focus leaves.
 */
package app.onboarding2;

import app.R;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final ToggleFragment owner;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            int color_10 = R.color.gloom_10;
            Context context = this.owner.getContext();
            // Without a context, as when the fragment is detached, gaining focus throws
            // NullPointerException.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            view.setBackgroundColor(ContextCompat.getColor(context, color_10));
            return;
        }
        view.setBackgroundColor(0);
    }

    public FocusHighlightListener(ToggleFragment toggleFragment) {
        this.owner = toggleFragment;
    }
}
