/*
 * Text view styled as a tab. It applies the font_light typeface through TypefaceCache, a text
 * colour state list, 20sp all-caps text, a tab background tinted by its own colour state list, and
 * bottom-only padding.
 */
package app.ui.tabs;

import app.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import app.base2.Drawables;
import app.ui.font.TypefaceCache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabView extends AppCompatTextView {
    public final String fontName = getResources().getString(R.string.font_light);
    public final float density = getResources().getDisplayMetrics().density;
    /**
     * 4 dp, truncated to whole pixels. At density 1.5 this is 6 px.
     */
    public final int paddingBottom = ((int) (4.0f * this.density));

    public TabView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask sets the attribute set to null, and bit 4 sets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypefaceCache.INSTANCE.applyTypeface(this, this.fontName);
        setTextColor(ContextCompat.getColorStateList(context, R.color.tab_text_color));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        setTextSize(2, 20.0f);
        setAllCaps(true);
        setBackground(ContextCompat.getDrawable(context, Drawables.tab_background));
        setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.tab_bg_tint));
        // Only bottom padding is set, so the text sits flush with the other three edges.
        setPadding(0, 0, 0, this.paddingBottom);
    }
}
