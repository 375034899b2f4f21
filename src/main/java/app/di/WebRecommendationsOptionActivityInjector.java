/*
 * Declares the Dagger AndroidInjector for WebRecommendationsOptionActivity; its nested abstract
 * Builder takes the activity to inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity;

import dagger.android.AndroidInjector;

public interface WebRecommendationsOptionActivityInjector extends AndroidInjector<WebRecommendationsOptionActivity> {
    abstract class Builder extends AndroidInjector.Builder<WebRecommendationsOptionActivity> {}
}
