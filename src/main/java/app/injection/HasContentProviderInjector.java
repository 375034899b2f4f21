/*
 * Gives access to the injector that handles content providers.
 */
package app.injection;

import android.content.ContentProvider;

public interface HasContentProviderInjector {
    Injector<ContentProvider> getContentProviderInjector();
}
