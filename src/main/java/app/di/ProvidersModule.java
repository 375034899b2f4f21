/*
 * Builds the networking and serialization objects that the provider factories hand out: two
 * OkHttpClients, two Moshi configurations, two Retrofit converter factories, a Picasso image
 * loader with its memory cache, and a persistent cookie jar. Both clients follow the same
 * sequence: interceptors, cache, timeouts, configureClient, then a header interceptor added last.
 * They differ in their interceptors, cookie handling and authenticator. The module keeps no state,
 * and each method builds new objects from its arguments; the exception is provideTimeProvider,
 * which falls back to Picasso's process-wide singleton.
 */
package app.di;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.base2.BaseApplication;
import app.api.model.TypeAdapterFactory;
import app.frequency.model.FrequencyJsonAdapterFactory;
import app.cookies.CookieFilter;
import app.cookies.PersistentCookieJar;
import app.auth.frequency.FrequencyAuthInterceptor;
import app.auth.frequency.FrequencyAuthenticator;
import app.content.unified.ErrorLoggingInterceptor;
import app.content.unified.OespInterceptor;
import app.content.unified.SignatureInterceptor;
import app.auth.session.AuthInterceptor;
import app.common.data.ParcelableCollectionAdapterFactory;
import app.network2.ApiCallCounter;
import app.rating2.executor.TrackingThreadPoolExecutor;
import app.json2.DateJsonAdapter;
import app.json2.HtmlJsonAdapter;
import app.json2.HtmlText;
import app.json2.NumericText;
import app.json2.NumericTextJsonAdapter;
import app.json2.SequenceJsonAdapter;
import app.json2.TextValue;
import app.media.ScrubRequestHandler;
import app.json.PeriodJsonAdapter;
import app.json.Period;
import app.prefs2.PrefsReader;
import app.client.AbstractClient;
import app.client.interceptor.HeaderInterceptor;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ProvidersModule {

    public final OkHttpClient provideHttpClient(AuthInterceptor authInterceptor,
                                   OespInterceptor oespInterceptor,
                                   ErrorLoggingInterceptor errorLoggingInterceptor,
                                   SignatureInterceptor signatureInterceptor,
                                   BaseApplication application,
                                   AbstractClient client,
                                   ApiCallCounter apiCallCounter,
                                   CookieFilter cookieFilter) {


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added: a request passes the auth,
        // OESP, error-logging and signature interceptors, and last the header interceptor from
        // addOespCaching. Responses return through them in reverse.
        builder.addInterceptor(authInterceptor);

        builder.addInterceptor(oespInterceptor);
        builder.addInterceptor(errorLoggingInterceptor);
        builder.addInterceptor(signatureInterceptor);

        // 20971520 bytes is 20 * 1024 * 1024, a 20 MiB disk cache in its own folder of the
        // application cache directory; the basic client's cache keeps the directory itself.
        builder.cache(new okhttp3.Cache(new File(application.getCacheDir(), "http_cache"), 20971520L));
        // Fifteen-second connect and read timeouts replace OkHttp's ten-second defaults.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        // Cookies go through the CookieFilter; the basic client sets no cookie jar, so it keeps
        // OkHttp's default, which stores none.
        builder.cookieJar(cookieFilter);

        configureClient(builder);

        builder = addOespCaching(client, builder);

        OkHttpClient build = builder.build();
        // Set on the built client's dispatcher; it raises OkHttp's default of 5 concurrent
        // requests per host to 20.
        build.dispatcher().setMaxRequestsPerHost(20);
        return build;
    }

    public final OkHttpClient.Builder addOespCaching(final AbstractClient client, OkHttpClient.Builder builder) {
        // The header interceptor gets the client and the label "OESP". Each call below passes it
        // one regular expression, matching text that contains /dash/, /sdash/ or /vtxtoken=/, or
        // the .png, .jpg or .jpeg names.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(client, "OESP");

        headerInterceptor.setUserAgent(".*/dash/.*");
        headerInterceptor.setUserAgent(".*/sdash/.*");
        headerInterceptor.setUserAgent(".*/vtxtoken=/.*");

        headerInterceptor.setUserAgent(".*\\.png.*");
        headerInterceptor.setUserAgent(".*\\.jpg.*");
        headerInterceptor.setUserAgent(".*\\.jpeg.*");
        headerInterceptor.setUserAgent(".*\\.jpg.*");

        builder.addInterceptor(headerInterceptor);

        return builder;
    }

    public final void configureClient(OkHttpClient.Builder builder) {
        // No additional configuration is applied to the builder.
    }

    public final Converter.Factory provideRetrofitBuilder(Moshi moshi) {
        // asLenient lets the converter accept JSON that strict parsing would reject; the converter
        // from provideBasicRetrofitBuilder stays strict.
        return MoshiConverterFactory.create(moshi).asLenient();
    }

    public final Cache provideDownloader(Context context) {
        // Picasso's LruCache(Context) picks its size from the memory available to the app.
        return new LruCache(context);
    }

    public final Moshi provideMoshi() {
        // Moshi asks adapters in the order they were added, ahead of its built-in ones, so the two
        // factories are consulted before the Date, TextValue, Period and NumericText adapters.
        return new Moshi.Builder()
                .add(new ParcelableCollectionAdapterFactory())
                .add(new TypeAdapterFactory())
                .add(Date.class, new DateJsonAdapter())
                .add(TextValue.class, SequenceJsonAdapter.INSTANCE)
                .add(Period.class, PeriodJsonAdapter.INSTANCE)
                .add(NumericText.class, NumericTextJsonAdapter.INSTANCE)

                .build();
    }

    public final Picasso provideTimeProvider(final Context context, OkHttpClient okHttpClient, Cache memoryCache) {
        try {
            Picasso.Builder builder = new Picasso.Builder(context);
            builder.addRequestHandler(new ScrubRequestHandler(okHttpClient));
            builder.downloader(new OkHttp3Downloader(okHttpClient));
            // Threads come from ExecutorThreadFactory, so the executor runs its work on
            // PriorityThreads.
            builder.executor(new TrackingThreadPoolExecutor(
                    8,
                    15,
                    8L,
                    TimeUnit.SECONDS,
                    null,
                    new ExecutorThreadFactory(this, context, okHttpClient, memoryCache),
                    16,
                    null));
            builder.memoryCache(memoryCache);
            Picasso picasso = builder.build();
            // setSingletonInstance throws IllegalStateException once a singleton exists, and the
            // catch turns that into reuse: the first call installs its own instance, and later
            // calls return that same one, whatever client or cache they were given.
            Picasso.setSingletonInstance(picasso);
            return picasso;
        } catch (IllegalStateException e) {
            // A singleton instance was already installed, reuse it.
            return Picasso.get();
        }
    }

    public final CookieJar provideCookieJar(final PrefsReader prefsReader) {
        return new PersistentCookieJar(prefsReader);
    }

    public final OkHttpClient.Builder addFrequencyCaching(final AbstractClient client, OkHttpClient.Builder builder) {
        // Same pattern as addOespCaching, with the label "Frequency" and only the image patterns,
        // not the /dash/, /sdash/ or token ones.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(client, "Frequency");

        headerInterceptor.setUserAgent(".*\\.png.*");
        headerInterceptor.setUserAgent(".*\\.jpg.*");
        headerInterceptor.setUserAgent(".*\\.jpeg.*");
        headerInterceptor.setUserAgent(".*\\.jpg.*");

        builder.addInterceptor(headerInterceptor);

        return builder;
    }

    public final OkHttpClient provideBasicHttpClient(FrequencyAuthInterceptor authInterceptor,
                                        OespInterceptor oespInterceptor,
                                        FrequencyAuthenticator frequencyAuthenticator,
                                        BaseApplication application,
                                        AbstractClient client) {


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Requests pass FrequencyAuthInterceptor, then OespInterceptor, then the Frequency header
        // interceptor; there is no error-logging or signature step here.
        builder.addInterceptor(authInterceptor);

        builder.addInterceptor(oespInterceptor);

        // OkHttp calls the authenticator when a response comes back 401, so it can supply a
        // retried request.
        builder.authenticator(frequencyAuthenticator);
        builder.cache(new okhttp3.Cache(application.getCacheDir(), 20971520L));
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);

        configureClient(builder);

        builder = addFrequencyCaching(client, builder);

        OkHttpClient build = builder.build();
        build.dispatcher().setMaxRequestsPerHost(20);
        return build;
    }

    public final Converter.Factory provideBasicRetrofitBuilder(Moshi moshi) {
        return MoshiConverterFactory.create(moshi);
    }

    public final Moshi provideBasicMoshi() {
        // Shares ParcelableCollectionAdapterFactory and DateJsonAdapter with provideMoshi, but
        // adds HtmlText and FrequencyJsonAdapterFactory in place of the other adapters; being
        // added last, that factory is consulted after the others.
        return new Moshi.Builder()
                .add(new ParcelableCollectionAdapterFactory())
                .add(HtmlText.class, new HtmlJsonAdapter())
                .add(Date.class, new DateJsonAdapter())
                .add(new FrequencyJsonAdapterFactory())

                .build();
    }
}
