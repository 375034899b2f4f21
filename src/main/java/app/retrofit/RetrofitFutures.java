/*
 * Factories that wrap a Retrofit call in a RetrofitObservableFuture and return it as an
 * ObservableFuture. createFuture keeps the call's result type and passes no data mapper, while
 * createMappedFuture adds a data mapper that turns T into O. Both take an optional mapper from
 * headers and body to a replacement body and an optional error mapper for HttpErrorException. The
 * mask overloads let callers leave those optional arguments out.
 */
package app.retrofit;

import app.observable.ObservableFuture;

import com.elrodor.architecture.utils.retrofit.RetrofitObservableFuture;

import java.lang.reflect.Type;

import okhttp3.Headers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetrofitFutures {
  // Fills in the defaults for the arguments whose bits are set in the mask
  public static ObservableFuture createFuture(retrofit2.Call call, Type type, boolean b, kotlin.jvm.functions.Function2 mapper, kotlin.jvm.functions.Function1 errorMapper, int i, Object o) {
    // Bit 4 of the mask replaces mapper with null and bit 8 replaces errorMapper, e.g. mask 12
    // nulls both.
    return createFuture(call, type, b, (i & 4) != 0 ? (kotlin.jvm.functions.Function2) null : mapper, (i & 8) != 0 ? (kotlin.jvm.functions.Function1) null : errorMapper);
  }

  @NotNull
  public static final <T> ObservableFuture<T> createFuture(@NotNull retrofit2.Call<T> call,
                                                           @NotNull Type type,
                                                           boolean log,
                                                           @Nullable kotlin.jvm.functions.Function2<? super Headers, ? super T, ? extends T> mapper,
                                                           @Nullable kotlin.jvm.functions.Function1<? super HttpErrorException, ? extends Throwable> errorMapper) {

    // null fills the data-mapper slot, so the future yields T unchanged.
    return new RetrofitObservableFuture<>(call, type, log, mapper, null, errorMapper);
  }

  // Fills in the defaults for the arguments whose bits are set in the mask
  public static ObservableFuture createMappedFuture(retrofit2.Call call, Type type, boolean b, kotlin.jvm.functions.Function1 function, kotlin.jvm.functions.Function2 mapper, kotlin.jvm.functions.Function1 oneArgFunction, int i, Object o) {
    // Here the positions shift by one: bit 8 clears mapper and bit 16 clears errorMapper, while
    // dataMapper always passes through. Example: mask 24 clears both.
    return createMappedFuture(call, type, b, function, (i & 8) != 0 ? null : mapper, (i & 0x10) != 0 ? null : oneArgFunction);
  }

  @NotNull
  public static final <T, O> ObservableFuture<O> createMappedFuture(@NotNull retrofit2.Call<T> call,
                                                                    @NotNull Type type,
                                                                    boolean log,
                                                                    @NotNull kotlin.jvm.functions.Function1<? super T, ? extends O> dataMapper,
                                                                    @Nullable kotlin.jvm.functions.Function2<? super Headers, ? super T, ? extends T> mapper,
                                                                    @Nullable kotlin.jvm.functions.Function1<? super HttpErrorException, ? extends Throwable> errorMapper) {

    // Same constructor as createFuture, with dataMapper filling the slot createFuture leaves null.
    return new RetrofitObservableFuture<>(call, type, log, mapper, dataMapper, errorMapper);
  }
}
