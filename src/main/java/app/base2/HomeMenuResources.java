/*
 * Constant integer identifiers for the two home menu text size resources.
 */
package app.base2;

public final class HomeMenuResources {

    public static final int home_menu_item_text_size = 2130837504;
    public static final int home_menu_search_item_text_size = 2130837505;
}
