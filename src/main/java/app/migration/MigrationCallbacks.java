/*
 * Callback contract that tells a listener when a migration starts and when it finishes.
 */
package app.migration;

public interface MigrationCallbacks {
    void onMigrationStarted();

    void onMigrationFinished();
}
