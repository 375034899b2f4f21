/*
 * On failure, logs the throwable and opens the generic error screen from the channel list view
 * model's context with the error attached, then clears the view model's loading flag.
 */
package app.channels.view;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorHandler extends Lambda implements Function1 {
  public final void showError(Throwable error) {
    LogFacade.error(error);
    BaseApplication.Companion.startActivityInContext(
      ChannelListViewModel.getContext(presenter),
      GenericErrorActivity.Companion.createIntent$default(
        GenericErrorActivity.Companion,
        ChannelListViewModel.getContext(presenter), null, null, error, 6, null));
    // The flag is cleared last, so if starting the activity throws, it stays set.
    presenter.getLoadingFlag().set(false);
  }

  @Override
  public Object invoke(Object obj) {
    showError((Throwable) obj);
    return Unit.INSTANCE;
  }

  public final ChannelListViewModel presenter;

  public ShowErrorHandler(ChannelListViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
