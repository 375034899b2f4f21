/*
 * Holds one array indexed by MigrationType ordinal and fills it once in the static initializer.
 * SOFT_MIGRATION maps to 1, HARD_MIGRATION to 2 and NO_MIGRATION to 3, and any other constant
 * keeps 0.
 */
package app.splash;

import app.market.MigrationType;

// Lookup table from MigrationType ordinals to switch case numbers.
public final class MigrationModeMap {
   public static final int[] $SwitchMap$app$client$core$main$util$migration$MigrationType = new int[MigrationType.values().length];

   static {
      $SwitchMap$app$client$core$main$util$migration$MigrationType[MigrationType.SOFT_MIGRATION.ordinal()] = 1;
      $SwitchMap$app$client$core$main$util$migration$MigrationType[MigrationType.HARD_MIGRATION.ordinal()] = 2;
      $SwitchMap$app$client$core$main$util$migration$MigrationType[MigrationType.NO_MIGRATION.ordinal()] = 3;
   }
}
