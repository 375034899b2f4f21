/*
 * Decides whether an entry applies to the current session. It checks a fixed version number
 * against optional bounds, and checks the session's permissions against optional include and
 * exclude lists. Any criterion that is null is skipped, so a filter with all four fields null
 * matches every session. The filter can be carried through a Parcel, where writeParcelable and
 * writeValue keep nulls intact and the Parcel constructor reads in write order.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.model.SessionPermissions;
import app.common.data.StringList;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AppFilter implements Parcelable {

    public final StringList includePermissions;

    /**
     * Read from the JSON key exclude_permissions.
     */
    @Json(name = "exclude_permissions")
    public final StringList excludePermissions;

    public final Integer minVersion;

    public final Integer maxVersion;

    public static final Creator<AppFilter> CREATOR;

    static {
        new Companion(null);
        CREATOR = new AppFilterCreator();
    }

    public AppFilter(final StringList includePermissions, final @Json(name = "exclude_permissions") StringList excludePermissions, final Integer minVersion, final Integer maxVersion) {
        this.includePermissions = includePermissions;
        this.excludePermissions = excludePermissions;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    public final StringList getExcludePermissions() {
        return this.excludePermissions;
    }

    public final StringList getIncludePermissions() {
        return this.includePermissions;
    }

    public final Integer getMinVersion() {
        return this.minVersion;
    }

    public final Integer getMaxVersion() {
        return this.maxVersion;
    }

    /**
     * The checks stop at the first failure. Example: minVersion 4000000 with maxVersion 4017000
     * rejects, because the upper bound is exclusive; maxVersion 4017001 would pass the version
     * step.
     */
    public final boolean matches(final SessionPermissions perms) {
        // Version 4017000 must lie in [minVersion, maxVersion).
        Integer maxVersion = this.maxVersion;
        if (maxVersion != null && 4017000 >= maxVersion) return false;
        Integer minVersion = this.minVersion;
        if (minVersion != null && 4017000 < minVersion) return false;
        StringList excluded = this.excludePermissions;
        if (excluded != null) {
            for (String perm: excluded) {
                // An entry equal to the string "true" rejects the filter whatever permissions the
                // session has.
                if (Intrinsics.areEqual(perm, "true")) return false;
                if (perms.getPermissions().contains(perm)) return false;
            }
        }
        StringList included = this.includePermissions;
        if (included != null) {
            // Every included permission must be present; an empty list adds no condition.
            for (String perm: included) if (!perms.getPermissions().contains(perm)) return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeParcelable(this.includePermissions, 0);
        parcel.writeParcelable(this.excludePermissions, 0);
        // writeValue tags the value with its type, so a null bound comes back as null rather than
        // 0.
        parcel.writeValue(this.minVersion);
        parcel.writeValue(this.maxVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    public AppFilter(final Parcel parcel) {
        // Java evaluates arguments left to right, which keeps the reads in the same order as
        // writeToParcel.
        this(
                parcel.readParcelable(StringList.class.getClassLoader()),
                parcel.readParcelable(StringList.class.getClassLoader()),
                (Integer) parcel.readValue(Integer.TYPE.getClassLoader()),
                (Integer) parcel.readValue(Integer.TYPE.getClassLoader()));
    }
}
