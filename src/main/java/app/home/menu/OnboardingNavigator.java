/*
 * Declares two callbacks: onClose, which takes no arguments, and onSelected, which receives a
 * title and a subtitle string.
 */
package app.home.menu;

public interface OnboardingNavigator {
    void onClose();

    void onSelected(String title, String subTitle);
}
