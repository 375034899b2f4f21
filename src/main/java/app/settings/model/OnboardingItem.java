/*
 * Immutable record for one onboarding entry: id, title, description, type, a ConfigOptions value
 * and two StringList permission sets, any of which may be null. The excluded set carries the JSON
 * name exclude_permissions, the same key ListingConfigJsonAdapter reads. equals, hashCode and
 * toString each cover all seven fields in constructor order, so two items are equal only when
 * every field matches.
 */
package app.settings.model;

import app.common.data.StringList;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingItem {
    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getType() {
        return this.type;
    }

    public final ConfigOptions getOptions() {
        return this.options;
    }

    public final StringList getPermissions() {
        return this.permissions;
    }

    public final StringList getExcludePermissions() {
        return this.excludePermissions;
    }

    /**
     * No argument is checked or copied here, so a null, or a list the caller still holds, is
     * stored exactly as given.
     */
    public OnboardingItem( String id,  String title,  String description,  String type,  ConfigOptions options, StringList permissions, @Json(name = "exclude_permissions") StringList excludePermissions) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.type = type;
        this.options = options;
        this.permissions = permissions;
        this.excludePermissions = excludePermissions;
    }

    @Override
    public int hashCode() {
        // Folds the seven hashes with the 31-multiplier chain in constructor order, with null
        // counting as 0; an item with only id set, hashing to h, gives h * 31^6, which wraps in
        // int arithmetic when large.
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.title;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.type;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        ConfigOptions configOptions = this.options;
        result = (result + (configOptions != null ? configOptions.hashCode() : 0)) * 31;
        StringList list = this.permissions;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.excludePermissions;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OnboardingItem(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", type=" + this.type + ", options=" + this.options + ", permissions=" + this.permissions + ", excludePermissions=" + this.excludePermissions + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof app.settings.model.OnboardingItem) {
                app.settings.model.OnboardingItem that = (app.settings.model.OnboardingItem)other;
                // Each of the seven fields must match under Intrinsics.areEqual, so null equals
                // null, and StringList and ConfigOptions equality decides the rest.
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.options, that.options) && Intrinsics.areEqual(this.permissions, that.permissions) && Intrinsics.areEqual(this.excludePermissions, that.excludePermissions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    static {
    	new OnboardingItemDefaults((DefaultConstructorMarker)null);
    }

    public final String id;
    public final String title;
    public final String description;
    public final String type;
    public final ConfigOptions options;
    public final StringList permissions;
    public final StringList excludePermissions;

    public static final class OnboardingItemDefaults {
        public OnboardingItemDefaults() {
        }

        public OnboardingItemDefaults(DefaultConstructorMarker marker) {
            this();
        }
    }
}
