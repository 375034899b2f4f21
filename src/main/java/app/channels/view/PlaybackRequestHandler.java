/*
 * Passes a chosen listing to the channel list view model's channel-click callback after clearing
 * its loading flag.
 */
package app.channels.view;

import app.drm.status.Listing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackRequestHandler extends Lambda implements Function1 {
  public final void requestPlayback(Listing listing) {
    // The flag is cleared first, so it is already off when the callback runs, even if the callback
    // throws.
    presenter.getLoadingFlag().set(false);
    ChannelListViewModel.getOnChannelClick(presenter).invoke(listing);
  }

  @Override
  public Object invoke(Object obj) {
    requestPlayback((Listing) obj);
    return Unit.INSTANCE;
  }

  public final ChannelListViewModel presenter;

  public PlaybackRequestHandler(ChannelListViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
