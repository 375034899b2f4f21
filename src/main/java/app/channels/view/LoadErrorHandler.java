/*
 * Handles a failure by logging it and then setting the channel list view model's search-active
 * flag to false, whatever state it was in before.
 */
package app.channels.view;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorHandler extends Lambda implements Function1 {
  public final void handleLoadError(Throwable error) {
    LogFacade.error(error);
    presenter.getSearchActive().set(false);
  }

  @Override
  public Object invoke(Object obj) {
    handleLoadError((Throwable) obj);
    return Unit.INSTANCE;
  }

  public final ChannelListViewModel presenter;

  public LoadErrorHandler(ChannelListViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
