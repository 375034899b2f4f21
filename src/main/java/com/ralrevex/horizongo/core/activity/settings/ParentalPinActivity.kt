/*
 * Lets the user set a parental PIN. Each start fetches the session through navigationController,
 * cancelling any earlier request, and passes the outcome to ParentalPinResultHandler or
 * ParentalPinErrorHandler, which both hold this activity. showPinFragment puts a fresh
 * PinEntryFragment into parental_pin_root and starts either the new-PIN step or verification of
 * the current PIN. refresh2 restarts the new-PIN step, onPinSet moves on to re-entry with the
 * first PIN, and onPinChanged shows a success screen, sets RESULT_OK and finishes.
 */
package com.ralrevex.horizongo.core.activity.settings

import android.app.Activity
import android.os.Bundle
import app.observable.ObservableFuture
import app.R
import app.base.activity.BaseActivity
import com.ralrevex.horizongo.core.activity.generic.SuccessActivity
import app.pin.ui.PinEntryFragment as PinFragment
import app.account.model.WebSession
import app.settings.OptionRefreshListener
import app.settings.ParentalPinErrorHandler
import app.settings.ParentalPinResultHandler

class ParentalPinActivity : BaseActivity(), OptionRefreshListener, PinFragment.PinListener {

    /**
     * Kept only so the previous session request can be cancelled before a new one starts.
     */
    private var subscription: ObservableFuture<WebSession>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_parental_pin)
    }

    override fun onStart() {
        super.onStart()
        // The PIN fragment has a view only from here on, and a known session is handed over at once.
        subscribeToPin()
    }

    private fun subscribeToPin() {
        // Cancelling first means repeated starts never deliver two session results to the
        // handlers.
        subscription?.cancel()
        subscription = navigationController.fetchSession()
                .onSuccess(ParentalPinResultHandler(this))
                .onError(ParentalPinErrorHandler(this))
                .bindTo(this)
    }


    override fun refresh2() {
        // The cast throws if parental_pin_root holds no PinFragment, so showPinFragment must have
        // run before this is called.
        val fragment = supportFragmentManager.findFragmentById(R.id.parental_pin_root) as PinFragment
        fragment.startCheck(getString(R.string.settings_pin_set_new_title),
                getString(R.string.settings_pin_set_new_subtitle),
                getString(R.string.settings_button_confirm_pin))
    }

    override fun onPinSet(newPin: String) {
        val fragment = supportFragmentManager.findFragmentById(R.id.parental_pin_root) as PinFragment
        // The first entered PIN is handed on to the re-entry step together with its texts.
        fragment.startChange(getString(R.string.settings_pin_re_enter_title),
                getString(R.string.settings_pin_re_enter_subtitle),
                getString(R.string.settings_button_confirm_pin), newPin)
    }

    override fun onPinChanged() {
        startActivity(SuccessActivity.launcher.createIntent(this, getString(R.string.settings_pin_set), getString(R.string.general_ok)))
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }


    fun showPinFragment(needReenter: Boolean) {
        val pinEntryFragment = PinFragment.newInstance(true, false)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.parental_pin_root, pinEntryFragment, "pin")
        // Committing synchronously attaches the fragment at once, so startCheck or startVerify can
        // be called on it directly below; state loss is allowed in case a handler calls this after
        // the state was saved.
        transaction.commitNowAllowingStateLoss()

        // True goes straight to choosing a new PIN, the same step refresh2 starts; false first
        // asks for the current PIN.
        if (needReenter) {

            pinEntryFragment.startCheck(getString(R.string.settings_pin_set_new_title),
                    getString(R.string.settings_pin_set_new_subtitle),
                    getString(R.string.settings_button_confirm_pin))

        } else {

            pinEntryFragment.startVerify(getString(R.string.settings_label_current_pin),
                    getString(R.string.settings_label_current_pin_description),
                    getString(R.string.settings_button_confirm_pin))

        }
    }

}
