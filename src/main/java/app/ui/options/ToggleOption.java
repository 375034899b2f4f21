/*
 * An Option with a description and an enabled flag; PairOptionAdapter reads that flag to enable
 * each row and to decide whether it can take focus.
 */
package app.ui.options;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ToggleOption implements OptionAdapter.Option {
    
    @Override
    public int getId() {
        return this.id;
    }
    
    public final CharSequence getDescription() {
        return this.description;
    }
    
    @Override
    public CharSequence getText() {
        return this.text;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    @Override
    public Drawable getIcon() {
        return this.icon;
    }
    
    public final int id;
    
    public final CharSequence text;
    
    public final CharSequence description;
    
    /**
     * The only non-final field, with no setter here; a change shows in a row only after the
     * adapter binds that row again.
     */
    public boolean enabled;
    
    public final Drawable icon;
    
    public ToggleOption(int id, CharSequence text, CharSequence description, boolean enabled, Drawable icon) {
        this.id = id;
        this.text = text;
        this.description = description;
        this.enabled = enabled;
        this.icon = icon;
    }
    
    // Default-arguments constructor: set bits in mask take the default for enabled (true) and icon (null)
    public ToggleOption(int id, CharSequence text, CharSequence description, boolean enabled, Drawable icon, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x18 with enabled false and some icon gives an enabled option without an
        // icon.
        this(id, text, description, (mask & 8) != 0 ? true : enabled, (mask & 0x10) != 0 ? null : icon);
    }
}
