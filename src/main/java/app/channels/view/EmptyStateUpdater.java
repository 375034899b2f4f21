/*
 * Sets the view model's search-active flag from a personalization profile. The flag is true only
 * when the profile exists and its favourite channels are non-empty.
 */
package app.channels.view;

import androidx.databinding.ObservableBoolean;

import app.personalization.PersonalizationProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class EmptyStateUpdater extends Lambda implements Function1 {
  public final void updateEmptyState(PersonalizationProfile profile) {
    ObservableBoolean searchActive = presenter.getSearchActive();
    boolean hasFavorites;
    label23: {
      // A null profile, a null collection and an empty collection all give false, so the flag is
      // written on every call.
      Collection channels = profile != null ? profile.getFavoriteChannels() : null;
      if (channels != null && !channels.isEmpty()) {
        hasFavorites = true;
        break label23;
      }

      hasFavorites = false;
    }

    searchActive.set(hasFavorites);
  }

  @Override
  public Object invoke(Object obj) {
    updateEmptyState((PersonalizationProfile) obj);
    return Unit.INSTANCE;
  }

  public final ChannelListViewModel presenter;

  public EmptyStateUpdater(ChannelListViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
