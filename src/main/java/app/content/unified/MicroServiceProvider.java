/*
 * Creates Retrofit service proxies for four microservices, each on its own host, all sharing the
 * injected OkHttp client, converter factory, callback executor and monitor. Nothing is cached:
 * every getter call builds a new Retrofit through createRetrofit and asks it for a new proxy.
 */
package app.content.unified;

import app.client.builder.InterceptorBuilders;
import app.client.AbstractClient;
import app.network2.ParsedResponseConverterFactory;
import app.network2.UnitResponseConverterFactory;

import com.ralrevex.horizongo.core.webservice.microservice.bookmarks.BookmarksMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.continuewatching.ContinueWatchingMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.personalization.PersonalizationService;
import com.ralrevex.horizongo.core.webservice.microservice.watchlist.WatchlistMicroService;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MicroServiceProvider implements service.api.MicroServiceProvider {
    public final Executor callbackExecutor;
    public final Converter.Factory converterFactory;
    public final OkHttpClient client;
    public final AbstractClient monitor;

    public MicroServiceProvider(OkHttpClient okHttpClient, Converter.Factory factory, Executor executor, AbstractClient abstractClient) {
        this.client = okHttpClient;
        this.converterFactory = factory;
        this.callbackExecutor = executor;
        this.monitor = abstractClient;
    }

    @Override
    public BookmarksMicroService getBookmarksMicroService() {
        return createRetrofit("ab.b").create(BookmarksMicroService.class);
    }

    @Override
    public PersonalizationService getPersonalizationService() {
        return createRetrofit("aa.b").create(PersonalizationService.class);
    }

    @Override
    public ContinueWatchingMicroService getContinueWatchingMicroService() {
        return createRetrofit("ad.b").create(ContinueWatchingMicroService.class);
    }

    @Override
    public WatchlistMicroService getWatchlistMicroService() {
        return createRetrofit("ac.b").create(WatchlistMicroService.class);
    }

    public final Retrofit createRetrofit(String str) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(this.client);
        builder.baseUrl("https://" + str);
        builder.addConverterFactory(UnitResponseConverterFactory.INSTANCE);
        builder.addConverterFactory(ParsedResponseConverterFactory.INSTANCE);
        builder.addConverterFactory(this.converterFactory);
        builder.callbackExecutor(this.callbackExecutor);
        // Called last before build, with the same client given to builder.client, so what it sets
        // up is part of the Retrofit returned.
        InterceptorBuilders.addInterceptor(builder, this.monitor, this.client, 5);
        return builder.build();
    }

}
