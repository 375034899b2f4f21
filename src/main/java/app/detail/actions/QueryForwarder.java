package app.detail.actions;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards the given value to the view model.
 */
public final class QueryForwarder extends Lambda<Unit> implements Function1<String, Unit> {
  private final LifecycleOwner lifecycleOwner;
  private final VideoSearchViewModel target;

  /**
   * Keeps the owner so that each forwarded query binds its request to the same lifecycle.
   */
  public QueryForwarder(
      VideoSearchViewModel videoSearchViewModel,
      LifecycleOwner lifecycleOwner
  ) {
    super(1);
    this.target = videoSearchViewModel;
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public Unit invoke(String it) {
    // Each value is passed to setQuery unchanged, including empty strings.
    target.setQuery(lifecycleOwner, it);
    return Unit.INSTANCE;
  }
}
