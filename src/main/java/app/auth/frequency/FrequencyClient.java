/*
 * Builds one Retrofit instance at construction, on the given OkHttp client with a fixed base URL,
 * and hands out FrequencyService proxies from it. Converters are tried in the order added, so
 * UnitResponseConverterFactory gets the first chance at each type and the injected factory handles
 * the rest.
 */
package app.auth.frequency;

import app.client.builder.InterceptorBuilders;
import app.client.AbstractClient;
import app.network2.UnitResponseConverterFactory;

import com.ralrevex.horizongo.core.webservice.frequency.FrequencyService;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class FrequencyClient {

    public final Retrofit retrofit;

    static {
        new Companion(null);
    }

    public FrequencyClient(OkHttpClient okHttpClient, Converter.Factory factory, Executor executor, AbstractClient abstractClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.baseUrl("https://ae.b");
        builder.addConverterFactory(UnitResponseConverterFactory.INSTANCE);
        builder.addConverterFactory(factory);
        builder.callbackExecutor(executor);
        // Runs after the converters and executor are set and before build, so whatever it
        // configures on the builder is part of the built Retrofit.
        InterceptorBuilders.addInterceptor(builder, abstractClient, okHttpClient, 5);
        this.retrofit = builder.build();
    }

    public final FrequencyService getFrequencyService() {
        return this.retrofit.create(FrequencyService.class);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
