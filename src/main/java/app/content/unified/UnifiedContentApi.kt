/*
 * Builds one Retrofit instance rooted at the configured base URL plus "content/unified/" and
 * serves the settings and legal-information services from it. resolveString joins a path to the
 * bare base URL, without that suffix. For example, "/img/x" and "img/x" both become base URL +
 * "img/x".
 */
package app.content.unified

import app.config.AppConfig
import app.client.AbstractClient
import app.client.builder.InterceptorBuilders
import com.ralrevex.horizongo.core.webservice.LegalInformationService
import com.ralrevex.horizongo.core.webservice.SettingsService
import java.util.concurrent.Executor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import service.api.SettingsServiceProvider

class UnifiedContentApi(client: OkHttpClient, settings: AppConfig, factory: retrofit2.Converter.Factory,
                        callbackExecutor: Executor, authenticator: AbstractClient):
        SettingsServiceProvider {
    private val baseUrl: String = settings.baseUrl
    private val retrofit: Retrofit

    init {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(client)
        retrofitBuilder.baseUrl(baseUrl + "content/unified/")
        retrofitBuilder.callbackExecutor(callbackExecutor)
        retrofitBuilder.addConverterFactory(factory)
        // Must run before build, because it changes the builder that becomes the Retrofit
        // instance.
        InterceptorBuilders.addInterceptor(retrofitBuilder, authenticator, client, 0x5)
        retrofit = retrofitBuilder.build()
    }

    override fun resolveString(string: String): String {
        return if (string.startsWith('/'))
            baseUrl + string.substring(1)
        else
            baseUrl + string
    }

    override fun getSettingsService(): SettingsService? {
        // Retrofit.create makes a new service proxy on every call; callers get no shared instance.
        return retrofit.create(SettingsService::class.java)
    }

    override fun getLegalInformationService(): LegalInformationService? {
        return retrofit.create(LegalInformationService::class.java)
    }
}
