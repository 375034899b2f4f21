/*
 * Puts a PIN check in front of the parental-control settings. onCreate places a PinFragment in
 * verify mode. When refresh2 is called, the activity opens the settings screen picked by the
 * option id from its launch intent, then closes itself. createIntent fills the two extras that the
 * lazy properties read back.
 */
package com.ralrevex.horizongo.core.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.R
import app.base.activity.BaseActivity
import app.pin.ui.PinEntryFragment as PinFragment
import app.profile.ProfileRepository
import app.settings.OptionRefreshListener

import javax.inject.Inject

class SettingsUnlockWithPinActivity : BaseActivity(), OptionRefreshListener {

    /**
     * Falls back to 0 when the extra is missing, so such a launch leads to the parental PIN
     * settings.
     */
    private val optionParentalId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra(EXTRA_OPTION_PARENTAL_ID, 0)
    }
    /**
     * May be null; it is passed unchanged to ParentalAgeOptionActivity.createIntent.
     */
    private val selectedAge by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(EXTRA_OPTION_PARENTAL_AGE)
    }

    @Inject
    lateinit var profileRepository: ProfileRepository

    override fun refresh2() {
        startSuccessActivity()
    }

    private fun startSuccessActivity() {
        // 0 opens the parental PIN settings, 1 the parental age settings
        when (optionParentalId) {
            0 -> startActivity(Intent(this@SettingsUnlockWithPinActivity, ParentalPinActivity::class.java))
            1 -> startActivity(ParentalAgeOptionActivity.createIntent(this@SettingsUnlockWithPinActivity, selectedAge))
        }

        // Runs for any id, so an id other than 0 or 1 closes the screen without opening anything.
        finish()
    }

    private fun createFragment() = PinFragment.newInstance(false, false).also { fragment ->
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.parental_pin_root, fragment, "pin")
        // commitNow attaches the fragment synchronously, so the startVerify call in onCreate acts
        // on a fragment that is already added.
        transaction.commitNow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parental_pin)

        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of adding a second one.
        val fragment = supportFragmentManager.findFragmentById(R.id.parental_pin_root) as? PinFragment
                ?: createFragment()
        fragment.startVerify(getString(R.string.settings_unlock_with_pin_title),
            getString(R.string.settings_unlock_with_pin_description),
            getString(R.string.settings_unlock_with_pin_confirm))
    }

    companion object {

        private const val EXTRA_OPTION_PARENTAL_ID = "option_parental_id"
        private const val EXTRA_OPTION_PARENTAL_AGE = "option_parental_age"

        fun createIntent(context: Context, optionId: Int, selectedAge: String?) =
            Intent(context, SettingsUnlockWithPinActivity::class.java).apply {
                putExtra(EXTRA_OPTION_PARENTAL_ID, optionId)
                putExtra(EXTRA_OPTION_PARENTAL_AGE, selectedAge)
            }
    }
}
