/*
 * ViewModel base whose save and restore hooks do nothing unless a subclass overrides them.
 */
package app.observable;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public abstract class StatefulViewModel extends ViewModel {

    public void onSaveState(Bundle bundle) {
    }

    public void onRestoreState(Bundle bundle) {
    }
}
