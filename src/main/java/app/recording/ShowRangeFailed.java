/*
 * Error callback for a show-wide range request; it only clears the loading flag and leaves the
 * indices and items as they were, so a retry repeats the range.
 */
package app.recording;

public final class ShowRangeFailed extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public final void handleError(Throwable it) {
    viewModel.getLoading().set(false);
  }

  @Override
  public Object invoke(Object it) {
    handleError((Throwable) it);
    return kotlin.Unit.INSTANCE;
  }

  public ShowRangeFailed(SeasonsViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }

  public final SeasonsViewModel viewModel;
}
