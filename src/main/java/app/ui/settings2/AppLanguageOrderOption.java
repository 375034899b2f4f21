/*
 * Holds one row of a language-order option list: a language id plus the id, label and optional
 * icon that OptionAdapter.Option exposes. All four fields are final and are set only in the
 * constructor. equals, hashCode and toString all read the same four values, so they stay
 * consistent for the life of the object.
 */
package app.ui.settings2;

import android.graphics.drawable.Drawable;

import app.ui.options.OptionAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLanguageOrderOption implements OptionAdapter.Option {
    public final Drawable icon;
    public final int id;
    public final String languageId;
    public final CharSequence text;

    public AppLanguageOrderOption(String languageId, int id, CharSequence text, Drawable icon) {
        this.languageId = languageId;
        this.id = id;
        this.text = text;
        this.icon = icon;
    }

    public final String getLanguageId() {
        return this.languageId;
    }

    // Bit 8 of the mask means the icon was left out and defaults to null
    public AppLanguageOrderOption(String str, int i, CharSequence charSequence, Drawable drawable, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 12 has bit 8 set (12 & 8 = 8), so the given drawable is dropped. Mask 4 gives 4 & 8
        // = 0, so the drawable is kept.
        this(str, i, charSequence, (i2 & 8) != 0 ? null : drawable);
    }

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
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppLanguageOrderOption(languageId=");
        sb.append(this.languageId);
        sb.append(", id=");
        sb.append(getId());
        sb.append(", text=");
        sb.append(getText());
        sb.append(", icon=");
        sb.append(getIcon());
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        String str = this.languageId;
        int result2 = 0;
        // Each field is folded in as result * 31 + field hash, with 0 for a null field. With
        // languageId null, id 2, and text and icon null: (0*31+2)*31 = 62, then 62*31 = 1922, then
        // 1922 + 0 = 1922.
        int result = (((str != null ? str.hashCode() : 0) * 31) + getId()) * 31;
        CharSequence text2 = getText();
        int result3 = (result + (text2 != null ? text2.hashCode() : 0)) * 31;
        Drawable icon2 = getIcon();
        if (icon2 != null) {
            result2 = icon2.hashCode();
        }
        return result3 + result2;
    }

    @Override
    public boolean equals(Object other) {
        // Two options are equal when they are the same object or when all four fields match.
        // Intrinsics.areEqual treats two nulls as equal, which agrees with the zero hash used for
        // null fields.
        if (this != other) {
            if (other instanceof AppLanguageOrderOption) {
                AppLanguageOrderOption appLanguageOrderOption = (AppLanguageOrderOption) other;
                if (Intrinsics.areEqual(this.languageId, appLanguageOrderOption.languageId)) {
                    if ((getId() == appLanguageOrderOption.getId()) && Intrinsics.areEqual(getText(), appLanguageOrderOption.getText()) && Intrinsics.areEqual(getIcon(), appLanguageOrderOption.getIcon())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
