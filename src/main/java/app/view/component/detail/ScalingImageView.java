/*
 * ImageView that, when allowGrow is set, animates its scale to 1.15 when selected and back to 1.0
 * when deselected, over 100 ms. When allowGrow is off, a selection change only updates the
 * standard selected state.
 */
package app.view.component.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint({"AppCompatCustomView"})
public final class ScalingImageView extends ImageView {
    // Checked on each setSelected call. Turning it off does not undo a scale already applied; e.g.
    // a view left at 1.15 stays there.
    public boolean allowGrow;

    // Kotlin companion object
    static {
        new Companion(null);
    }

    public ScalingImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument constructor. Mask value 2 replaces attributeSet with null and
        // mask value 4 replaces defStyleAttr with 0, so mask 6 gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final boolean getAllowGrow() {
        return allowGrow;
    }

    public final void setAllowGrow(boolean allowGrow) {
        this.allowGrow = allowGrow;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (!allowGrow) {
            return;
        }
        float scale = 1.0f;
        if (selected) {
            scale = 1.15f;
        }
        // Both axes are animated together from the view's current scale, so a quick reselect
        // continues from wherever the last animation had reached.
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }

    public ScalingImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
