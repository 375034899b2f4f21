/*
 * Immutable value describing one profile-switcher entry: an id, an int type, a color int, a name,
 * a focus state, an edit flag and two optional personalization objects. Items are built through
 * the main constructor or the mask-taking constructor, and they change only by copying.
 * copy$default picks each field from the old item or from the argument by mask bit, then calls
 * copy, which calls the main constructor. equals, hashCode and toString all cover the same eight
 * fields, so items with equal fields are interchangeable as map keys or list entries.
 */
package app.account.settings;

import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationProfile;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileSwitcherItem {

    public final String profileId;

    public final int type;

    public final int color;

    public final String name;

    public final int focusState;

    public final boolean canEdit;

    public final PersonalizationProfile profile;

    public final PersonalizationColor personalizationColor;

    static {
        // Creates one Companion instance when the class loads. The instance is not stored, and
        // Companion has nothing but its two constructors.
        new Companion(null);
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final int getType() {
        return this.type;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getName() {
        return this.name;
    }

    public final int getFocusState() {
        return this.focusState;
    }

    public final boolean getCanEdit() {
        return this.canEdit;
    }

    public final PersonalizationProfile getProfile() {
        return this.profile;
    }

    public final PersonalizationColor getPersonalizationColor() {
        return this.personalizationColor;
    }

    /**
     * Stores every argument as given with no checks, so any object field may be null and any int
     * is accepted. The mask-taking constructor and copy both end here.
     */
    public ProfileSwitcherItem(String profileId, int type, int color, String name, int focusState, boolean canEdit, PersonalizationProfile profile, PersonalizationColor personalizationColor) {
        this.profileId = profileId;
        this.type = type;
        this.color = color;
        this.name = name;
        this.focusState = focusState;
        this.canEdit = canEdit;
        this.profile = profile;
        this.personalizationColor = personalizationColor;
    }

    // Default-arguments constructor: mask bits 0x40 and 0x80 replace profile and personalizationColor with null.
    public ProfileSwitcherItem(String profileId, int type, int color, String name, int focusState, boolean canEdit, PersonalizationProfile profile, PersonalizationColor personalizationColor, int mask, DefaultConstructorMarker marker) {
        // Only bits 0x40 and 0x80 are read. For example, mask 0xC0 yields an item with both
        // profile and personalizationColor null, while bits 0x01 to 0x20 change nothing.
        this(profileId, type, color, name, focusState, canEdit, (mask & 0x40) != 0 ? null : profile, (mask & 0x80) != 0 ? null : personalizationColor);
    }

    // Each set mask bit keeps the matching value of the given item instead of the argument.
    public static ProfileSwitcherItem copy$default(ProfileSwitcherItem item, String profileId, int type, int color, String name, int focusState, boolean canEdit, PersonalizationProfile profile, PersonalizationColor personalizationColor, int mask, Object ignored) {
        // Example: mask 0x09 sets bits 1 and 8, so the result keeps item's profileId and name and
        // takes the other six values from the arguments. Mask 0 uses the arguments as given.
        return item.copy((mask & 1) != 0 ? item.profileId : profileId, (mask & 2) != 0 ? item.type : type, (mask & 4) != 0 ? item.color : color,
                (mask & 8) != 0 ? item.name : name, (mask & 0x10) != 0 ? item.focusState : focusState, (mask & 0x20) != 0 ? item.canEdit : canEdit,
                (mask & 0x40) != 0 ? item.profile : profile, (mask & 0x80) != 0 ? item.personalizationColor : personalizationColor);
    }

    /**
     * Always returns a new item, even when every argument equals the current field.
     */
    public final ProfileSwitcherItem copy(String profileId, int type, int color, String name, int focusState, boolean canEdit, PersonalizationProfile profile, PersonalizationColor personalizationColor) {
        return new ProfileSwitcherItem(profileId, type, color, name, focusState, canEdit, profile, personalizationColor);
    }

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the argument must be a
        // ProfileSwitcherItem whose eight fields all match, and Intrinsics.areEqual treats two
        // nulls as equal.
        if (this != other) {
            if (other instanceof ProfileSwitcherItem) {
                ProfileSwitcherItem otherItem = (ProfileSwitcherItem) other;
                if (Intrinsics.areEqual(this.profileId, otherItem.profileId)) {
                    if (this.type == otherItem.type) {
                        if (this.color == otherItem.color) {
                            if (Intrinsics.areEqual(this.name, otherItem.name)) {
                                if (this.focusState == otherItem.focusState) {
                                    // A canEdit mismatch returns false early; a match falls
                                    // through to the two remaining object comparisons.
                                    if (this.canEdit != otherItem.canEdit) {
                                        return false;
                                    }

                                    if (Intrinsics.areEqual(this.profile, otherItem.profile)) {
                                        if (Intrinsics.areEqual(this.personalizationColor, otherItem.personalizationColor)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String profileId = this.profileId;
        // Each field is folded in as result * 31 + field, with null objects and false counting as
        // 0, and int overflow wraps. Example: with only type = 1 and everything else 0, null or
        // false, the final value is 1 * 31^6 = 887503681 once personalizationColor is added.
        int result = ((((((profileId != null ? profileId.hashCode() : 0) * 31 + this.type) * 31 + this.color) * 31 + (this.name != null ? this.name.hashCode() : 0)) * 31 + this.focusState) * 31 + (this.canEdit ? 1 : 0)) * 31 + (this.profile != null ? this.profile.hashCode() : 0);
        PersonalizationColor personalizationColor = this.personalizationColor;
        return result * 31 + (personalizationColor != null ? personalizationColor.hashCode() : 0);
    }

    public String toString() {
        return "ProfileSwitcherProfileItem(profileId=" + this.profileId + ", type=" + this.type + ", color=" + this.color + ", name=" + this.name + ", focusState=" + this.focusState + ", canEdit=" + this.canEdit + ", profile=" + this.profile + ", personalizationColor=" + this.personalizationColor + ")";
    }


}
