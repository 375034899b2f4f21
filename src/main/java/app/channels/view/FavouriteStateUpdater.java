/*
 * Sets the program detail's favourite flag from a profile and channel pair. The flag is true when
 * the profile's favourites contain the value the channel returns from getFirstStationLogo.
 */
package app.channels.view;

import androidx.databinding.ObservableBoolean;

import app.guide.model.Channel;
import app.personalization.PersonalizationProfile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FavouriteStateUpdater extends Lambda implements Function1 {
  public final void applyState(Pair<PersonalizationProfile, Channel> pair) {
    PersonalizationProfile profile = pair.component1();
    Channel channel = pair.component2();
    ObservableBoolean favouriteFlag = presenter.getUpdatingFlag();
    boolean isFavourite;
    label24: {
      // A null profile or a null favourites list gives false. Containment uses equals, so
      // favourites [x, y] with a logo value y give true.
      List favorites = profile != null ? profile.getFavoriteChannels() : null;
      if (favorites != null) {
        Object channelKey = channel.getFirstStationLogo();
        if (CollectionsKt.contains((Iterable) favorites, channelKey)) {
          isFavourite = true;
          break label24;
        }
      }

      isFavourite = false;
    }

    favouriteFlag.set(isFavourite);
  }

  @Override
  public Object invoke(Object obj) {
    applyState((Pair) obj);
    return Unit.INSTANCE;
  }

  public final ProgramDetailViewModel presenter;

  public FavouriteStateUpdater(ProgramDetailViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
