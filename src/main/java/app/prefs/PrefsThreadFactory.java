/*
 * A shared ThreadFactory that names every thread "Preferences executor", which makes those threads
 * easy to identify in thread dumps.
 */
package app.prefs;

import java.util.concurrent.ThreadFactory;

public final class PrefsThreadFactory implements ThreadFactory {

    public static final PrefsThreadFactory instance = new PrefsThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "Preferences executor");
    }
}
