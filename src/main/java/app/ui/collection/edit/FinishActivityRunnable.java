/*
 * Runnable that finishes the BaseEditCollectionActivity passed to its constructor when run.
 */
package app.ui.collection.edit;

public final class FinishActivityRunnable implements Runnable {
    public final BaseEditCollectionActivity activity;

    @Override
    public final void run() {
        this.activity.finish();
    }

    public FinishActivityRunnable(final BaseEditCollectionActivity activity) {
        this.activity = activity;
    }
}
