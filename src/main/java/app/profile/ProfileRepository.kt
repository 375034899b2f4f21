/*
 * Wraps ProfileService calls for station order, age limits, recommendation opt-in, PIN and profile
 * checks, replay activation and credential status. Each call goes through the inherited
 * createRequest, which returns an ObservableFuture. Every method passes null for the last two
 * arguments, and all but getCredentialStatus give Unit::class.java as the result type. The
 * repository keeps no state of its own between calls and registers no cache.
 */
package app.profile

import app.account.settings.CredentialStatusResponse
import app.account.settings.OptInSettingsRequest
import app.account.settings.ParentalAgeSettings
import app.account.settings.ProfileStationSettingsList
import app.account.settings.VerificationCredential
import app.observable.ObservableFuture
import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import com.ralrevex.horizongo.core.webservice.ProfileService
import com.squareup.moshi.Moshi

class ProfileRepository(private val service: ProfileService, moshi: Moshi, controller: PlaybackController) : CachedRepository(moshi, controller) {

    fun putStationOrder(stations: ProfileStationSettingsList): ObservableFuture<Unit> {
        return createRequest(Unit::class.java,
                service.putStationOrder(stations),
                null, null)
    }

    fun setAgeLimit(ages: List<String>): ObservableFuture<Unit> {
        // The second ParentalAgeSettings argument is always true here, and the ages list, even an
        // empty one, is sent without any check.
        return createRequest(Unit::class.java,
                service.setAgeLimit(ParentalAgeSettings(ages, true)),
                null, null)
    }

    fun changeRecommendationsSettings(status: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java,
                service.changeRecommendationsSettings(OptInSettingsRequest(status)),
                null, null)
    }

    /**
     * The PIN is wrapped in VerificationCredential as given; no length or format check happens in
     * this class, and the same holds for the verify methods below.
     */
    fun setPin(pin: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java,
                service.setPin(VerificationCredential(pin)),
                null, null)
    }

    fun verifyAdultPin(pin: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java,
                service.verifyAdultPin(VerificationCredential(pin)),
                null, null)
    }

    fun verifyParentalPin(pin: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java,
                service.verifyParentalPin(VerificationCredential(pin)),
                null, null)
    }

    /**
     * The profile string goes into the same VerificationCredential wrapper that the PIN methods
     * use.
     */
    fun verifyProfile(profile: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java,
                service.verifyProfile(VerificationCredential(profile)),
                null, null)
    }

    fun activateReplay(): ObservableFuture<Unit> {
        // This is the only call that sends no request body built in this class.
        return createRequest(Unit::class.java,
                service.activateReplay(),
                null, null)
    }

    fun getCredentialStatus(): ObservableFuture<CredentialStatusResponse> {
        // This is the only method here whose result type is not Unit, so callers receive a parsed
        // CredentialStatusResponse.
        return createRequest(CredentialStatusResponse::class.java,
                service.getCredentialStatus(),
                null, null)

    }


}
