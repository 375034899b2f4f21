/*
 * Two named int constants, both compile-time constants.
 */
package app.base2;

public final class PluralIds {
  public static final int plural_linear_reminder_dialog_seconds = 2131492864;
  public static final int plural_seasons = 2131492865;
}
