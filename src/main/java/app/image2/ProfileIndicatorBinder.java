/*
 * A static binding that copies four display values onto a ProfileIndicatorView through its
 * setters: circle background color, highlight flag, add-new-profile flag and profile color, in
 * that order.
 */
package app.image2;

import com.ralrevex.horizongo.core.view.profiles.ProfileIndicatorView;

public final class ProfileIndicatorBinder {
    static {
        new ProfileIndicatorBinder();
    }

    public static final void configureProfileIndicator(ProfileIndicatorView profileIndicatorView, int circleBackgroundColor, boolean highlight, boolean addNewProfile, int profileColor) {
        profileIndicatorView.setCircleBackgroundColor(circleBackgroundColor);
        profileIndicatorView.setHighlight(highlight);
        profileIndicatorView.setAddNewProfile(addNewProfile);
        profileIndicatorView.setProfileColor(profileColor);
    }
}
