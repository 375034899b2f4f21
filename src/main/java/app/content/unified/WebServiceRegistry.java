/*
 * Serves proxies for the core web service interfaces, all created from one Retrofit that is built
 * in the constructor and then shared. The base URL is fixed at construction from a constant path
 * plus the service_device string resource, which is read only once, and resolveString builds
 * absolute URLs on the same base. Each getter calls retrofit.create, which returns a new proxy per
 * call over the shared Retrofit, client, converters and callback executor.
 */
package app.content.unified;

import app.R;
import android.content.Context;

import app.client.builder.InterceptorBuilders;
import app.client.AbstractClient;
import app.network2.ParsedResponseConverterFactory;
import app.network2.UnitResponseConverterFactory;
import service.api.WebServiceProvider;

import com.ralrevex.horizongo.core.webservice.AnalyticsService;
import com.ralrevex.horizongo.core.webservice.BookmarksService;
import com.ralrevex.horizongo.core.webservice.CategoriesService;
import com.ralrevex.horizongo.core.webservice.ChannelsService;
import com.ralrevex.horizongo.core.webservice.DeviceWebService;
import com.ralrevex.horizongo.core.webservice.LicenseService;
import com.ralrevex.horizongo.core.webservice.ListingService;
import com.ralrevex.horizongo.core.webservice.MediaGroupService;
import com.ralrevex.horizongo.core.webservice.MediaItemService;
import com.ralrevex.horizongo.core.webservice.OnboardingService;
import com.ralrevex.horizongo.core.webservice.PlaybackWebService;
import com.ralrevex.horizongo.core.webservice.PlayoutService;
import com.ralrevex.horizongo.core.webservice.ProfileService;
import com.ralrevex.horizongo.core.webservice.ProgramStationScheduleService;
import com.ralrevex.horizongo.core.webservice.ProvidersService;
import com.ralrevex.horizongo.core.webservice.PurchaseService;
import com.ralrevex.horizongo.core.webservice.RecommendationService;
import com.ralrevex.horizongo.core.webservice.RecordingsService;
import com.ralrevex.horizongo.core.webservice.SearchService;
import com.ralrevex.horizongo.core.webservice.SessionService;
import com.ralrevex.horizongo.core.webservice.SettingsWebService;
import com.ralrevex.horizongo.core.webservice.StationService;
import com.ralrevex.horizongo.core.webservice.TimeService;
import com.ralrevex.horizongo.core.webservice.TrendService;
import com.ralrevex.horizongo.core.webservice.WatchlistsService;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class WebServiceRegistry implements WebServiceProvider {
    public final Context context;
    public final Executor callbackExecutor;
    public final Converter.Factory converterFactory;
    public final OkHttpClient client;
    public final AbstractClient monitor;
    /**
     * baseUrl and retrofit are not final, but within this class only the constructor assigns them;
     * buildRetrofit reads the current baseUrl.
     */
    public String baseUrl;
    public Retrofit retrofit;

    public WebServiceRegistry(Context context, OkHttpClient okHttpClient, Converter.Factory factory, Executor executor, AbstractClient abstractClient) {
        this.context = context;
        this.client = okHttpClient;
        this.converterFactory = factory;
        this.callbackExecutor = executor;
        this.monitor = abstractClient;
        // Order matters: buildRetrofit reads baseUrl, so resolving it first keeps the builder from
        // getting a null base URL, which Retrofit rejects.
        this.baseUrl = resolveBaseUrl();
        this.retrofit = buildRetrofit();
    }

    /**
     * The same pattern holds for every getter below: a new proxy from the shared Retrofit, so all
     * these services use the same host, client and converters.
     */
    @Override
    public AnalyticsService getAnalyticsService() {
        return retrofit.create(AnalyticsService.class);
    }

    @Override
    public BookmarksService getBookmarksService() {
        return retrofit.create(BookmarksService.class);
    }

    @Override
    public CategoriesService getCategoriesService() {
        return retrofit.create(CategoriesService.class);
    }

    @Override
    public ChannelsService getChannelsService() {
        return retrofit.create(ChannelsService.class);
    }

    @Override
    public DeviceWebService getDeviceWebService() {
        return retrofit.create(DeviceWebService.class);
    }

    @Override
    public LicenseService getLicenseService() {
        return retrofit.create(LicenseService.class);
    }

    @Override
    public ListingService getListingService() {
        return retrofit.create(ListingService.class);
    }

    @Override
    public MediaGroupService getMediaGroupService() {
        return retrofit.create(MediaGroupService.class);
    }

    @Override
    public MediaItemService getMediaItemService() {
        return retrofit.create(MediaItemService.class);
    }

    @Override
    public OnboardingService getOnboardingService() {
        return retrofit.create(OnboardingService.class);
    }

    @Override
    public PlaybackWebService getPlaybackWebService() {
        return retrofit.create(PlaybackWebService.class);
    }

    @Override
    public PlayoutService getPlayoutService() {
        return retrofit.create(PlayoutService.class);
    }

    @Override
    public ProfileService getProfileService() {
        return retrofit.create(ProfileService.class);
    }

    @Override
    public ProgramStationScheduleService getProgramStationScheduleService() {
        return retrofit.create(ProgramStationScheduleService.class);
    }

    @Override
    public ProvidersService getProvidersService() {
        return retrofit.create(ProvidersService.class);
    }

    @Override
    public PurchaseService getPurchaseService() {
        return retrofit.create(PurchaseService.class);
    }

    @Override
    public RecommendationService getRecommendationService() {
        return retrofit.create(RecommendationService.class);
    }

    @Override
    public RecordingsService getRecordingsService() {
        return retrofit.create(RecordingsService.class);
    }

    @Override
    public SearchService getSearchService() {
        return retrofit.create(SearchService.class);
    }

    @Override
    public SessionService getSessionService() {
        return retrofit.create(SessionService.class);
    }

    @Override
    public SettingsWebService getSettingsWebService() {
        return retrofit.create(SettingsWebService.class);
    }

    @Override
    public StationService getStationService() {
        return retrofit.create(StationService.class);
    }

    @Override
    public TimeService getTimeService() {
        return retrofit.create(TimeService.class);
    }

    @Override
    public TrendService getTrendService() {
        return retrofit.create(TrendService.class);
    }

    @Override
    public WatchlistsService getWatchlistsService() {
        return retrofit.create(WatchlistsService.class);
    }

    @Override
    public String resolveString(String str) {
        // Plain concatenation with no separator handling. The base already ends in '/', so
        // "listings" gives the base followed directly by listings, while "/listings" would produce
        // a double slash.
        return baseUrl + str;
    }

    public final Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        // Retrofit rejects a base URL whose path does not end in '/', and resolveBaseUrl always
        // appends one.
        builder.baseUrl(baseUrl);
        // Converters are tried in the order added: the unit and parsed-response factories first,
        // then the injected factory for all other types.
        builder.addConverterFactory(UnitResponseConverterFactory.INSTANCE);
        builder.addConverterFactory(ParsedResponseConverterFactory.INSTANCE);
        builder.addConverterFactory(converterFactory);
        builder.callbackExecutor(callbackExecutor);
        // Called after the client, converters and executor are set and just before build, with the
        // same client, so what it sets up is in the Retrofit kept in the retrofit field.
        InterceptorBuilders.addInterceptor(builder, monitor, client, 5);
        return builder.build();
    }

    public final String resolveBaseUrl() {
        // Joins a fixed prefix, the string resource service_device read from the context, and a
        // trailing slash. For example, a resource value of x gives the prefix followed by x/.
        return "https://a.b/oesp/vc-c_c/b-b_b/a-a_a/" + context.getString(R.string.service_device) + '/';
    }
}
