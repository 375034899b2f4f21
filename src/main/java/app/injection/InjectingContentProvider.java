/*
 * A content provider base class that runs injection in onCreate and then reports a successful
 * load.
 */
package app.injection;

import android.content.ContentProvider;

public abstract class InjectingContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        ContentProviderInjection.inject(this);
        return true;
    }
}
