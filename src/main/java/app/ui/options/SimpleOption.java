/*
 * An immutable Option with value equality: two instances are equal when id, text and icon all
 * match, nulls included, and hashCode combines the same three fields.
 */
package app.ui.options;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleOption implements OptionAdapter.Option {
    
    @Override
    public int getId() {
        return this.id;
    }
    
    @Override
    public CharSequence getText() {
        return this.text;
    }
    
    @Override
    public Drawable getIcon() {
        return this.icon;
    }
    
    @Override
    public boolean equals(Object other) {
        // Text and icon are compared with their own equals, a null matching only a null; for types
        // that keep Object's equals this is identity.
        if (this != other) {
            if (other instanceof SimpleOption) {
                if (!(getId() == ((SimpleOption) other).getId())) {
                    return false;
                }
                if (!Intrinsics.areEqual(getText(), ((SimpleOption) other).getText())) {
                    return false;
                }
                if (!Intrinsics.areEqual(getIcon(), ((SimpleOption) other).getIcon())) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Example: id 2 with null text and null icon gives (2*31+0)*31+0 = 1922.
        int result = getId();
        result = result * 31 + ((getText() == null) ? 0 : getText().hashCode());
        result = result * 31 + ((getIcon() == null) ? 0 : getIcon().hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        return new StringBuilder().append("SimpleOption(id=").append(getId()).append(", text=").append(getText()).append(", icon=").append(getIcon()).append(")").toString();
    }
    
    public final int id;
    
    public final CharSequence text;
    
    public final Drawable icon;
    
    public SimpleOption(int id, CharSequence text, Drawable icon) {
        this.id = id;
        this.text = text;
        this.icon = icon;
    }
    
    // Without an icon, as Kotlin callers write it.
    public SimpleOption(int id, CharSequence text) {
        this(id, text, null);
    }

    // Default-arguments constructor: bit 4 in mask makes the icon null
    public SimpleOption(int id, CharSequence text, Drawable icon, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with any icon argument gives an option without an icon; id and text are
        // always passed through.
        this(id, text, (mask & 4) != 0 ? null : icon);
    }
}
