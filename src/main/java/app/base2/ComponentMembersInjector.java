/*
 * Static setters that each assign one dependency onto a BaseApplication field: preferences, the
 * memory cache, Moshi, and three fields whose names differ from their parameter types. The
 * interface method injectMembers always throws, so the static inject methods are the only working
 * way to set these fields.
 */
package app.base2;

import app.playback.thumbs.PlaybackController;
import app.prefs2.PrefsReader;
import app.timesync.TimeProvider;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.MembersInjector;

public final class ComponentMembersInjector implements MembersInjector<BaseApplication> {

    public static void injectConfig(BaseApplication instance, PrefsReader prefsReader) {
        instance.preferences = prefsReader;
    }

    /**
     * The Lazy is stored without calling get, so no PlaybackController is created here.
     */
    public static void injectLoader(BaseApplication instance, Lazy<PlaybackController> controllerProvider) {
        instance.cacheProvider = controllerProvider;
    }

    /**
     * As with the controller, the Lazy Cache is stored unresolved and built only when something
     * calls get on it.
     */
    public static void injectMemoryCacheProvider(BaseApplication instance, Lazy<Cache> memoryCacheProvider) {
        instance.memoryCacheProvider = memoryCacheProvider;
    }

    /**
     * Field names differ from the parameter types. Picasso goes to logger, TimeProvider to
     * settings, and the PlaybackController Lazy to cacheProvider.
     */
    public static void injectTimeSource(BaseApplication instance, Picasso timeSource) {
        instance.logger = timeSource;
    }

    public static void injectServiceLocator(BaseApplication instance, TimeProvider serviceLocator) {
        instance.settings = serviceLocator;
    }

    public static void injectMoshi(BaseApplication instance, Moshi moshi) {
        instance.moshi = moshi;
    }

    @Override
    public void injectMembers(BaseApplication instance) {
        // Any call through the MembersInjector interface fails at runtime with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("The ComponentMembersInjector cannot be used for actual injection.");
    }
}
