/*
 * Text view styled as a switch button. At construction it applies the font_light typeface through
 * TypefaceCache, a text colour state list, a transparent-or-focus background and padding scaled by
 * density.
 */
package app.ui.switches;

import app.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import app.base2.Drawables;
import app.ui.font.TypefaceCache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SwitchButtonView extends AppCompatTextView {
    /**
     * Field initializers run after super() and before the constructor body, so density, fontName
     * and both paddings are ready when the body uses them.
     */
    public final float density = getResources().getDisplayMetrics().density;

    public final String fontName = getResources().getString(R.string.font_light);
    /**
     * 20 dp horizontally and 8 dp vertically, truncated to whole pixels. At density 2.0 this gives
     * 40 px and 16 px.
     */
    public final int paddingHorizontal = ((int) (this.density * 20.0f));
    public final int paddingVertical = ((int) (this.density * 8.0f));

    public SwitchButtonView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask sets the attribute set to null, and bit 4 sets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SwitchButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypefaceCache.INSTANCE.applyTypeface(this, this.fontName);
        setTextColor(ContextCompat.getColorStateList(context, R.color.switch_button_text_color));
        setBackgroundResource(Drawables.transparent_or_focus);
        setPadding(this.paddingHorizontal, this.paddingVertical, this.paddingHorizontal, this.paddingVertical);
    }
}
