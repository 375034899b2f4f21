/*
 * Immutable record of a settings row's type, title, subtitle and icon. Equality, hash and text
 * form are all built from these four fields, so two items with the same values are interchangeable
 * as keys.
 */
package app.ui.settings.item;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItem {
    public final int icon;
    public final String subtitle;
    public final String title;
    public final int type;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SettingsItem(int type, String title, String subtitle, int icon) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Items are equal when type, icon, title and subtitle all match. The strings are compared
     * null-safely, so two null titles count as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SettingsItem) {
                SettingsItem settingsItem = (SettingsItem) obj;
                if (this.type == settingsItem.type && Intrinsics.areEqual(this.title, settingsItem.title) && Intrinsics.areEqual(this.subtitle, settingsItem.subtitle) && this.icon == settingsItem.icon) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes ((type*31 + h(title))*31 + h(subtitle))*31 + icon, where h(null) is 0. For example,
     * type 1, both strings null and icon 7 give ((31)*31)*31 + 7 = 29798. Int overflow wraps
     * silently.
     */
    public int hashCode() {
        int result = this.type * 31;
        String title = this.title;
        int subtitleHash = 0;
        int hashCode = (result + (title != null ? title.hashCode() : 0)) * 31;
        String subtitle = this.subtitle;
        if (subtitle != null) {
            subtitleHash = subtitle.hashCode();
        }
        return ((hashCode + subtitleHash) * 31) + this.icon;
    }

    public String toString() {
        // Null title or subtitle prints as "null".
        return "SettingsItem(type=" + this.type + ", title=" + this.title + ", subtitle=" + this.subtitle + ", icon=" + this.icon + ")";
    }
}
