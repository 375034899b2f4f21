package app.channels.loader;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelErrorHandler extends Lambda implements Function1 {
  /**
   * Logs the error, then drops the constructor message, the lane key, from the data cache's pending
   * keys if the presenter is ready, otherwise keeps it in the pending requests.
   */
  public final void handleError(Throwable error) {
    LogFacade.error(error);
    if (presenter.isReady()) {
      presenter.getDataCache().removePendingKey(message);
    } else {
      presenter.getPendingRequests().add(message);
    }
  }

  @Override
  public Object invoke(Object obj) {
    handleError((Throwable) obj);
    return Unit.INSTANCE;
  }

  public final BaseFeedPresenter presenter;
  public final String message;

  public ChannelErrorHandler(BaseFeedPresenter presenter, String message) {
    super(1);
    this.presenter = presenter;
    this.message = message;
  }
}
