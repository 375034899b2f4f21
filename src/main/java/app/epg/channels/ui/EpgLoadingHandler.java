/*
 * Sets the model's refreshTrigger from a personalization profile.
 */
package app.epg.channels.ui;

import app.personalization.PersonalizationProfile;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import java.util.Collection;

public final class EpgLoadingHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NewEpgViewModel model;

    public EpgLoadingHandler(NewEpgViewModel newEpgViewModel) {
        super(1);
        this.model = newEpgViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        updateLoadingState((PersonalizationProfile) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void updateLoadingState(PersonalizationProfile personalizationProfile) {
        androidx.databinding.ObservableBoolean refreshTrigger = this.model.refreshTrigger;
        boolean hasFavorites = true;
        Collection favoriteChannels;
        // The flag ends up false for a null profile, a null favourites collection or an empty one;
        // a profile with even one favourite channel sets it to true. EpgErrorHandler resets the
        // same flag to false on failure.
        if (personalizationProfile == null || (favoriteChannels = personalizationProfile.getFavoriteChannels()) == null || favoriteChannels.isEmpty()) {
            hasFavorites = false;
        }
        refreshTrigger.set(hasFavorites);
    }
}
