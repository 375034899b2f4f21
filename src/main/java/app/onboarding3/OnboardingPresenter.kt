/*
 * Builds the list of onboarding steps. loadSteps combines the session, the legal config and the
 * profile permissions, then buildSteps extends those permissions with completion flags stored on
 * the device. It keeps only the config items those permissions allow and turns each item into a
 * step with a fragment and its button options. The steps go to onStepsLoaded. disposables is true
 * while a load runs and false after delivery or error, and errors open the generic error screen.
 */
package app.onboarding3

import app.R
import android.content.Context
import androidx.databinding.ObservableBoolean
import app.account.model.SessionPermissions
import app.account.model.WebSession
import app.jalreto.SettingsCache
import app.lifecycle.LifecycleItem
import app.login.session.SessionManager
import app.net.response.MiscUtils
import app.observable.ObservableFuture
import app.onboarding.model.OnboardingStep
import app.onboarding2.BaseOnboardingFragment
import app.onboarding2.OptInFragment
import app.onboarding2.SkoOptInFragment
import app.onboarding2.OptInToggleFragment
import app.onboarding2.OptInVersionFragment
import app.onboarding2.ReplayOnboardingFragment
import app.prefs2.PrefsReader
import app.settings.model.LegalAndSettingsConfig
import app.settings.model.OnboardingItem
import app.ui.options.SimpleOption
import service.api.UserSession
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity

class OnboardingPresenter(
    private val context: Context,
    private val onStepsLoaded: (List<OnboardingStep>) -> Unit
) : LifecycleItem() {

    lateinit var contentRepository: SettingsCache
    lateinit var configRepository: SessionManager
    lateinit var preferences: PrefsReader
    lateinit var deviceInfo: UserSession

    /**
     * Holds the terms version; createStep reads it, so buildSteps must set it before creating
     * steps or the terms step is dropped.
     */
    private var providerId: String? = null
    /**
     * The session's username, set on each successful load and writable only here.
     */
    var contentId: String? = null
        private set

    private var pendingRequest: ObservableFuture<*>? = null

    val disposables = ObservableBoolean(false)

    fun loadSteps(lifecycle: LifecycleOwner) {
        // Set before cancelling the previous request, so the flag stays true across a restart.
        disposables.set(true)
        pendingRequest?.cancel()
        pendingRequest = ObservableFuture.combine(
            configRepository.fetchSession(),
            contentRepository.getLegalConfig(),
            configRepository.getProfileAsync()
        )
            .map { (session, config, perms) ->
                buildSteps(session, config, perms)
            }
            .onError {
                handleError(it)
            }
            .bindTo(lifecycle)
    }

    private fun handleError(e: Throwable) {
        // onStepsLoaded is not called on this path, so no steps are delivered.
        disposables.set(false)
        val intent = GenericErrorActivity.Companion.createIntent(context, null, null, e)
        BaseApplication.startActivityInContext(context, intent)
    }

    private fun buildSteps(
        session: WebSession,
        config: LegalAndSettingsConfig,
        sessionPermissions: SessionPermissions
    ) {
        providerId = session.profileSettings?.termsSettings?.version
        contentId = session.username

        // Copied into a mutable list so local flags can be added without touching
        // sessionPermissions.
        val permissions = ArrayList<String>(sessionPermissions.permissions)

        // The key joins the flag name, device id and country code with underscores, using an empty
        // code if none is found: device "d1" in "nl" gives "bowOnboardingComplete_d1_nl", and with
        // no code "bowOnboardingComplete_d1_".
        val bowOnboardingKey =
            String.format(
                "bowOnboardingComplete_%s_%s",
                deviceInfo.deviceId,
                MiscUtils.getCountryCode(context, preferences).orEmpty()
            )
        // A null or false flag adds nothing. A true flag adds a name that config items can list in
        // excludePermissions to hide their step.
        if (preferences.getBoolean(bowOnboardingKey) == true) {
            permissions.add("bowOnboardingComplete")
        }

        val rengOnboardingKey =
            String.format(
                "rengOnboardingComplete_%s_%s",
                deviceInfo.deviceId,
                MiscUtils.getCountryCode(context, preferences).orEmpty()
            )
        if (preferences.getBoolean(rengOnboardingKey) == true) {
            // The added name differs from the key prefix: a stored reng flag yields "rengOptedIn".
            permissions.add("rengOptedIn")
        }

        val replayOnboardingKey =
            String.format(
                "replayOnboardingComplete_%s_%s",
                deviceInfo.deviceId,
                MiscUtils.getCountryCode(context, preferences).orEmpty()
            )
        if (preferences.getBoolean(replayOnboardingKey) == true) {
            permissions.add("replayOptinSet")
        }

        val steps = ArrayList<OnboardingStep>()
        // Keeps items with no excluded permission granted and all required permissions granted
        val items = config.onboarding
            .filter { item: OnboardingItem ->
                val exclusions: List<String> = item.excludePermissions ?: emptyList()
                if (permissions.intersect(exclusions)
                        .isEmpty()
                ) {
                    // An item whose permissions list is null passes, because both sides of the
                    // comparison are null.
                    item.permissions?.intersect(permissions)?.size == item.permissions?.size
                }
                else false
            }
        // isFirst and isLast count positions in the filtered items, including any that createStep
        // then drops.
        items
            .forEachIndexed { index, item ->
                val step = createStep(
                    item,
                    index == 0,
                    index == items.size - 1,
                    sessionPermissions
                )
                step?.let { steps.add(it) }
            }
        onStepsLoaded(steps)

        // Cleared only after onStepsLoaded returns.
        disposables.set(false)
    }

    private fun createStep(
        item: OnboardingItem,
        isFirst: Boolean,
        isLast: Boolean,
        sessionPermissions: SessionPermissions
    ): OnboardingStep? {
        // Any item id other than the five handled here yields no step.
        val fragment: BaseOnboardingFragment =
            when (item.id) {
                "terms" -> {
                    // Without a terms version the terms step is left out.
                    val versionId = providerId ?: return null
                    OptInVersionFragment.newInstance(versionId, item.options?.uri)
                }
                "replay" -> {
                    // Replay starts on when options or defaultState is absent.
                    val autoplay = item.options?.defaultState ?: true
                    ReplayOnboardingFragment.newInstance(autoplay, item.options?.uri)
                }
                "sko" -> SkoOptInFragment.newInstance(item.options?.uri)
                "bow_reng" -> {
                    // Without best of web enabled in the session, this item yields no step.
                    if (!sessionPermissions.bestOfWebEnabled) {
                        return null
                    }
                    OptInToggleFragment.newInstance()
                }
                "reng" -> {
                    OptInFragment.factory.create()
                }

                else -> return null
            }

        val actions = ArrayList<SimpleOption>()
        // Example: items of type accept, info and info give Accept plus Cancel, then Next, then
        // Finish; an accept item past the first gets Decline instead of Cancel.
        if (item.type == "accept") {
            actions.add(
                SimpleOption(
                    POSITIVE,
                    context.getString(R.string.general_label_accept)
                )
            )
            if (isFirst) {
                actions.add(
                    SimpleOption(
                        NEGATIVE,
                        context.getString(R.string.general_cancel)
                    )
                )
            } else {
                actions.add(
                    SimpleOption(
                        NEUTRAL,
                        context.getString(R.string.general_label_decline)
                    )
                )
            }
        } else {
            if (isLast) {
                actions.add(
                    SimpleOption(
                        0,
                        context.getString(R.string.general_button_finish)
                    )
                )
            } else {
                actions.add(
                    SimpleOption(
                        0,
                        context.getString(R.string.general_label_next)
                    )
                )
            }
        }

        return OnboardingStep(
            item.title,
            item.description,
            fragment,
            actions
        )
    }

    companion object {
        /**
         * Option ids used only for accept-type steps; every other step uses 0.
         */
        private const val NEGATIVE = 3
        private const val NEUTRAL = 2
        private const val POSITIVE = 1

        // Entry points of FailureHandlerRef and ResultMapper.
        @JvmStatic fun handleError(presenter: OnboardingPresenter, e: Throwable) = presenter.handleError(e)
        @JvmStatic fun buildSteps(presenter: OnboardingPresenter, session: WebSession, config: LegalAndSettingsConfig, permissions: SessionPermissions) = presenter.buildSteps(session, config, permissions)
    }

    /**
     * The cast throws ClassCastException if the application is not a BaseApplication.
     */
    init {
        (context.applicationContext as BaseApplication).let { application ->
            application.appComponent.inject(this)
        }
    }
}
