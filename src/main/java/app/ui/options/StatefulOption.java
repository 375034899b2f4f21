/*
 * An Option whose id, text and icon are fixed while an ObservableBoolean, starting false, carries
 * a changeable state that data-bound views can observe.
 */
package app.ui.options;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Unlike SimpleOption it keeps Object's equals and hashCode, so each instance is equal only to
 * itself.
 */
public class StatefulOption implements OptionAdapter.Option {
    
    @Override
    public int getId() {
        return this.id;
    }
    
    public final ObservableBoolean getState() {
        return this.state;
    }
    
    @Override
    public CharSequence getText() {
        return this.text;
    }
    
    @Override
    public Drawable getIcon() {
        return this.icon;
    }
    
    public final int id;
    
    public final CharSequence text;
    
    public final Drawable icon;
    
    public final ObservableBoolean state;
    
    public StatefulOption(int id, CharSequence text, Drawable icon) {
        this.id = id;
        this.text = text;
        this.icon = icon;
        // Each option gets its own state object, so flipping one leaves the others unchanged.
        this.state = new ObservableBoolean(false);
    }
    
    // Default-arguments constructor: bit 4 in mask makes the icon null
    public StatefulOption(int id, CharSequence text, Drawable icon, int mask, DefaultConstructorMarker marker) {
        this(id, text, (mask & 4) != 0 ? null : icon);
    }
}
