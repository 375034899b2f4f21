/*
 * The three results of the migration check: none, soft (optional) or hard.
 */
package app.market;

public enum MigrationType {
  NO_MIGRATION,
  SOFT_MIGRATION,
  HARD_MIGRATION,
}
