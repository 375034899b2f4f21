/*
 * Handles a failed channels request. It reports the error to the view model's error events under
 * the "Channels request" tag and logs it. It then opens the generic error screen, built from the
 * view model's context, with the throwable attached.
 */
package app.channels.view;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorHandler extends Lambda implements Function1 {
  public final void handleChannelsError(Throwable error) {
    // Reporting and logging run before the activity starts, so both happen even if starting it
    // fails.
    presenter.getErrorEvents().sendError("Channels request", error);
    LogFacade.error(error);
    BaseApplication.Companion.startActivityInContext(
      ChannelListViewModel.getContext(presenter),
      GenericErrorActivity.Companion.createIntent$default(
        GenericErrorActivity.Companion,
        ChannelListViewModel.getContext(presenter), null, null, error, 6, null));
  }

  @Override
  public Object invoke(Object obj) {
    handleChannelsError((Throwable) obj);
    return Unit.INSTANCE;
  }

  public final ChannelListViewModel presenter;

  public ChannelsErrorHandler(ChannelListViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
