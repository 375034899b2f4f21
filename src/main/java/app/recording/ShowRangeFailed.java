package app.recording;

/**
 * Error handler for a show range.
 */
public final class ShowRangeFailed extends i.f.b.l_2 implements i.f.a.b_2 {

  public final void handleError(Throwable it) {
    // Paging is left unchanged, so a later loadPage retries the same range.
    viewModel.getLoading().a(false);
  }

  @Override
  public Object invoke(Object it) {
    handleError((Throwable) it);
    return i.x.a;
  }

  public ShowRangeFailed(SeasonsViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }

  public final SeasonsViewModel viewModel;
}
