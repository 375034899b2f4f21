/*
 * Supplies the Executor from ApplicationModule.executor(). Each get() calls the module again, and
 * a null executor is rejected with a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory<Executor> {
  private final ApplicationModule module;

  public ExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  public static Executor provideExecutor(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.executor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
