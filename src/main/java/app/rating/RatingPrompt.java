/*
 * Holds the rating prompt's view model state. show fills in the message at once and starts loading
 * a QR image of the rating URL, which later lands in the drawable field. It also records the app's
 * version code in preferences. The image comes through a settings fetch, then RatingBitmapLoader,
 * then RatingImageSetter on success or RatingErrorLogger on failure, all observed for the given
 * lifecycle.
 */
package app.rating;

import app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.jalreto.SettingsCache;
import app.observable.StatefulViewModel;
import app.prefs2.PrefsReader;

/**
 * Holds the image and the message shown in the app rating prompt.
 */
public final class RatingPrompt extends StatefulViewModel {

    /**
     * Preference key under which show stores the version code.
     */
    private static final String RATING_VERSION_CODE = "ratingShownVersionCode";

    public final SettingsCache ratingRepository;
    public final PrefsReader preferences;
    public final ObservableField<Drawable> drawableLiveData;
    public final ObservableField<String> messageLiveData;

    public RatingPrompt(final SettingsCache ratingRepository, final PrefsReader preferences) {
        this.ratingRepository = ratingRepository;
        this.preferences = preferences;
        drawableLiveData = new ObservableField<>();
        messageLiveData = new ObservableField<>();
    }

    public void show(final Context context, final LifecycleOwner lifecycleOwner) {
        try {
            // 160 density-independent pixels converted to pixels and truncated: at density 2.0
            // this is 320, at 1.5 it is 240.
            final int size = (int) (80 * 2 * context.getResources().getDisplayMetrics().density);
            messageLiveData.set(context.getString(R.string.app_rate_message_platform));

            final RatingImageSetter ratingImageSetter = new RatingImageSetter(this, context);

            // The preference write below runs right after this chain is subscribed and does not
            // wait for the image.
            ratingRepository.getSettings()
                    .flatMap(new RatingBitmapLoader(size))
                    .onSuccess(ratingImageSetter)
                    .onError(new RatingErrorLogger(this))
                    .observe(lifecycleOwner);

            // Remember the version code the rating prompt was shown for
            final PrefsReader.Editor editor = preferences.edit();
            editor.putInt(RATING_VERSION_CODE, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            editor.commit();
        } catch (Throwable e) {
            // Any failure, including the checked exception getPackageInfo can throw, leaves show
            // without a throws clause.
            throw rethrow(e);
        }
    }

    public ObservableField<String> getMessageLiveData() {
        return messageLiveData;
    }

    public ObservableField<Drawable> getDrawableLiveData() {
        return drawableLiveData;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
