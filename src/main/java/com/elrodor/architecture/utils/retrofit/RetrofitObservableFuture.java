/*
 * Wraps a Retrofit call in a future that its constructor sends at once through a
 * RetrofitFutureCallback. The static helpers give outside code the call and the mapping steps:
 * mapResponse throws the mapped HttpErrorException for an unsuccessful response, and otherwise
 * applies the Unit default, then mapper, then dataMapper. Cancelling stops delivery in the base
 * class and also cancels the HTTP call.
 */
package com.elrodor.architecture.utils.retrofit;

import app.log.LogFacade;
import app.retrofit.HttpErrorException;
import app.retrofit.RetrofitFutureCallback;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A future over a Retrofit call, which is sent as soon as the future is made. A body passes
 * through mapper, then dataMapper; an unsuccessful response or a failed call becomes an
 * HttpErrorException, which errorMapper may replace.
 */
public class RetrofitObservableFuture<T, O> extends ConcreteMutableObservableFuture<O> {

    private final Call<T>                                                     call;
    private final Type                                                        type;
    private final boolean                                                     log;
    private final Function2<? super Headers, ? super T, ? extends T>          mapper;
    private final Function1<? super T, ? extends O>                           dataMapper;
    private final Function1<? super HttpErrorException, ? extends Throwable> errorMapper;

    public RetrofitObservableFuture(Call<T> call, Type type, boolean log,
                                    Function2<? super Headers, ? super T, ? extends T> mapper,
                                    Function1<? super T, ? extends O> dataMapper,
                                    Function1<? super HttpErrorException, ? extends Throwable> errorMapper) {
        this.call = call;
        this.type = type;
        this.log = log;
        this.mapper = mapper;
        this.dataMapper = dataMapper;
        this.errorMapper = errorMapper;
        // Enqueued last, so every field the mapping reads is set before a response can be handled.
        call.enqueue(new RetrofitFutureCallback(this));
    }

    public static final Call<?> callOf(RetrofitObservableFuture<?, ?> future) {
        return future.call;
    }

    public static final Throwable mapError(RetrofitObservableFuture<?, ?> future,
                                           HttpErrorException error) {
        // The error is logged before errorMapper runs, so the log shows the HTTP failure rather
        // than its replacement.
        if (future.log) {
            LogFacade.error(error);
        }
        Function1<? super HttpErrorException, ? extends Throwable> errorMapper = future.errorMapper;
        // With no errorMapper the HttpErrorException itself is the failure.
        return errorMapper != null ? errorMapper.invoke(error) : error;
    }

    /**
     * The value a response stands for. An empty body counts as Unit where Unit is expected and as
     * null otherwise.
     */
    public static final <T, O> O mapResponse(RetrofitObservableFuture<T, O> future,
                                             Response<T> response) throws Throwable {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            String details = null;
            if (errorBody != null) {
                // An unreadable error body leaves details null; the HTTP error is still thrown.
                try {
                    details = errorBody.string();
                } catch (IOException ignored) {
                }
            }
            // For example, a 404 with message "Not Found" gives "HTTP 404 Not Found".
            throw mapError(future, new HttpErrorException("HTTP " + response.code() + " " + response.message(),
                                                          details, response.raw(), future.call.request()));
        }
        T body = response.body();
        // Only an exact Unit.class type matches; any other type leaves a missing body as null.
        if (body == null && future.type == Unit.class) {
            body = (T) Unit.INSTANCE;
        }
        if (future.mapper != null) {
            // mapper receives the headers and may replace the body, even a null one.
            body = future.mapper.invoke(response.headers(), body);
        }
        // Without dataMapper the body is cast to O unchecked.
        return future.dataMapper != null ? future.dataMapper.invoke(body) : (O) body;
    }

    @Override
    public void cancel() {
        // The flag is set first, so a failure that cancelling the call produces is dropped by
        // onResult.
        super.cancel();
        call.cancel();
    }
}
