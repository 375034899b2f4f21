/*
 * Immutable description of one settings tile: an id, its options, and two string lists of
 * permissions, where the JSON key for the second list is exclude_permissions. equals and hashCode
 * both cover all four fields.
 */
package app.settings.model;

import app.common.data.StringList;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractList;

public final class SettingsTile {
    public final String id;
    public final ConfigOptions options;
    public final StringList permissions;
    public final StringList excludePermissions;

    public final String getId() {
        return this.id;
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

    public SettingsTile(String id, ConfigOptions options, StringList permissions, @Json(name = "exclude_permissions") StringList excludePermissions) {
        this.id = id;
        this.options = options;
        this.permissions = permissions;
        this.excludePermissions = excludePermissions;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SettingsTile) {
                SettingsTile other = (SettingsTile)o;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.options, other.options) && Intrinsics.areEqual(this.permissions, other.permissions) && Intrinsics.areEqual(this.excludePermissions, other.excludePermissions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String idValue = this.id;
        int excludeHash = 0;
        // Fields are folded as ((id * 31 + options) * 31 + permissions) * 31 + excludePermissions
        // in int arithmetic, which may wrap. With id "a" (hash 97) and the rest null this gives 97
        // * 29791 = 2889727.
        int partial = ((idValue != null ? idValue.hashCode() : 0) * 31 + (this.options != null ? this.options.hashCode() : 0)) * 31;
        // StringList is held in an AbstractList local, so each list's own hashCode is used, and a
        // null list counts as 0.
        AbstractList list = this.permissions;
        int result = (partial + (list != null ? list.hashCode() : 0)) * 31;
        list = this.excludePermissions;
        if (list != null) {
            excludeHash = list.hashCode();
        }

        return result + excludeHash;
    }

    @Override
    public String toString() {
        return "SettingsTile(id=" + this.id + ", options=" + this.options + ", permissions=" + this.permissions + ", excludePermissions=" + this.excludePermissions + ")";
    }
}
