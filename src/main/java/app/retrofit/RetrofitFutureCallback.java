/*
 * Bridges a Retrofit callback to a RetrofitObservableFuture. A failure is wrapped in an
 * HttpErrorException carrying the future's call request and passed through the future's error
 * mapping. A response goes through its response mapping, and either result is delivered via
 * future.onResult.
 */
package app.retrofit;

import com.elrodor.architecture.utils.retrofit.RetrofitObservableFuture;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.jetbrains.annotations.NotNull;

public final class RetrofitFutureCallback implements Callback {
  public final RetrofitObservableFuture future;

  public RetrofitFutureCallback(RetrofitObservableFuture future) {
    this.future = future;
  }

  @Override
  public void onFailure(@NotNull Call call, @NotNull Throwable t) {
    // The request is taken from the future's own call, not the call parameter.
    future.onResult(RetrofitObservableFuture.mapError(future,
                  new HttpErrorException(t, RetrofitObservableFuture.callOf(future).request())
        ));
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onResponse(@NotNull Call call, @NotNull Response response) {
    // Any throwable raised while handling the response, including from the inner call, goes to
    // future.onResult(Throwable) rather than escaping the callback.
    try {
      future.onResult(RetrofitObservableFuture.mapResponse(future, response));
    } catch (Throwable t) {
      future.onResult(t);
    }
  }
}
