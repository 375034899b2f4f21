package app.injection;

import android.content.ContentProvider;

/**
 * Injects a content provider through its application. Providers are created before
 * Application.onCreate, so the application's getter injects the application first.
 */
public final class ContentProviderInjection {

    private ContentProviderInjection() {
    }

    public static void inject(ContentProvider contentProvider) {
        Object application = contentProvider.getContext().getApplicationContext();
        if (!(application instanceof HasContentProviderInjector)) {
            throw new RuntimeException(application.getClass().getName() + " does not implement " + HasContentProviderInjector.class.getCanonicalName());
        }
        ((HasContentProviderInjector) application).getContentProviderInjector().inject(contentProvider);
    }
}
