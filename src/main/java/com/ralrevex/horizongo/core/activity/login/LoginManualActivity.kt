/*
 * Collects a user name and password and passes them to the loading screen, or starts an anonymous
 * session. onCreate wires listener objects, each given this activity, to the fields and buttons,
 * and shows a country button with a flag when the feature flag is on. submitLogin checks both
 * inputs and starts LoginLoadingActivity for request 302. openAnonymousLoading starts
 * AnonymousLoadingActivity for 303, and onActivityResult closes this screen with RESULT_OK when
 * either one returns RESULT_OK. A picker fragment tagged "recentLogins" appears when stored
 * sessions exist and is removed once an account is chosen.
 */
package com.ralrevex.horizongo.core.activity.login

import app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base2.FeatureFlagResources
import app.base.activity.BaseActivity
import app.login.ClearSelectionFocusListener
import app.login.LoginButtonClickListener
import app.login.LoginEditorActionListener
import app.login.LoginForgotListener
import app.login.LoginPasswordBinder
import app.login.LoginPasswordWatcher
import app.login.LoginResultReceiver
import app.login.LoginSplashListener
import app.login.LoginSubmitListener
import app.login.LoginUsernameBinder
import app.login.LoginUsernameWatcher
import app.login.SelectionResetFocusListener
import app.login.ShowKeyboardTask
import app.login.session.LoginSessionStore
import app.country.CountryManager
import app.ui.binding.FormBindingBase
import app.settings.model.AppCountry
import c.i.a.a.h.J.login.BootstrapMessageViewModel
import app.account.picker.AccountPickerFragment
import app.account.picker.AccountSelectionListener
import app.net.response.MiscUtils
import com.ralrevex.horizongo.core.service.MqttMessageService
import com.ralrevex.horizongo.core.view.component.BackInterceptingEditText

class LoginManualActivity : BaseActivity(), AccountSelectionListener {

    companion object {

        fun createIntent(
            context: Context,
            resumeIntent: String?
        ): Intent {
            return Intent(context, LoginManualActivity::class.java).apply {
                putExtra("extra_resume_intent", resumeIntent)
            }
        }

    }

    /**
     * Assigned in onCreate; the listeners and every method below read it, so none may run before
     * onCreate.
     */
    lateinit var binding: FormBindingBase

    lateinit var inputMethodManager: InputMethodManager

    lateinit var viewModel: BootstrapMessageViewModel
    lateinit var recentLoginsStore: CountryManager
    lateinit var accountStore: LoginSessionStore

    /**
     * Always false, so isMqttEnabled reports false for this screen.
     */
    private val mqttEnabled = false

    /**
     * Handler() binds to the looper of the thread that builds the activity. The receiver is passed
     * to hideSoftInputFromWindow to get the keyboard result.
     */
    val inputObserver = LoginResultReceiver(this, Handler())

    override val isMqttEnabled: Boolean get() {
        return mqttEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        track(viewModel)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_manual)
        binding.formViewModel = viewModel
        setupTextWatchers()
        // Stops the MQTT service each time this screen is created.
        MqttMessageService.stopMqttService(this)
        binding.secondaryButton.setOnClickListener(LoginSubmitListener(this))
        binding.tertiaryButton.setOnClickListener(LoginForgotListener(this))
        binding.emailField.setBackListener(LoginUsernameBinder(this))
        binding.emailField.setOnEditorActionListener(LoginEditorActionListener(this))
        binding.passwordField.setBackListener(LoginPasswordBinder(this))
        binding.passwordField.setOnClickListener(LoginButtonClickListener(this))
        if (resources.getBoolean(FeatureFlagResources.has_country_selector)) {
            val getCountryCode = MiscUtils.getCountryCode(this, preferences)
            val country = preferences.get<AppCountry>("country", AppCountry::class.java)
            // A country code such as "NL" gives "ic_nl", and a null code gives "ic_null".
            // getIdentifier returns 0 when no drawable has that name, which leaves the button
            // without an icon.
            val flagURI = "ic_" + getCountryCode?.toLowerCase()
            val flagID = resources.getIdentifier(flagURI, "drawable", packageName)
            val flag = if (flagID != 0) ContextCompat.getDrawable(this, flagID) else null
            // setCompoundDrawables draws with the drawable's own bounds, so without this call the
            // flag would have no size.
            flag?.setBounds(
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.country_flag_width),
                resources.getDimensionPixelSize(R.dimen.country_flag_height)
            )
            binding.primaryButton.setCompoundDrawables(flag, null, null, null)
            binding.primaryButton.text = country?.name
            binding.primaryButton.setOnClickListener(LoginSplashListener(this))
        }
    }

    fun showRecentLoginsOrKeyboard() {
        // With no stored sessions the keyboard is shown; otherwise the picker is added.
        // commitAllowingStateLoss lets the add go through after state has been saved, at the risk
        // of the fragment being dropped on restore.
        if (accountStore.getSessionsForUser().isEmpty()) {
            showKeyboardForInput()
        } else {
            supportFragmentManager.beginTransaction()
                .apply {
                    add(AccountPickerFragment(), "recentLogins")
                    commitAllowingStateLoss()
                }
        }
    }

    fun setupTextWatchers() {
        binding.passwordField.addTextChangedListener(LoginPasswordWatcher(this))
        binding.passwordField.onFocusChangeListener = ClearSelectionFocusListener.INSTANCE
        binding.emailField.addTextChangedListener(LoginUsernameWatcher(this))
        binding.emailField.onFocusChangeListener = SelectionResetFocusListener.INSTANCE
    }

    fun openAnonymousLoading() {
        navigationController.becomeAnonymous()
        val intent = Intent(this, AnonymousLoadingActivity::class.java)
        startActivityForResult(intent, 303)
    }

    fun showKeyboardForInput() {
        // Targets the password field if it has focus, else the email field. The forced show is
        // repeated by a task posted 200 ms later on the same field.
        val activeEditText: BackInterceptingEditText = if (binding.passwordField.hasFocus()) {
            binding.passwordField
        } else {
            binding.emailField
        }
        inputMethodManager.showSoftInput(activeEditText, InputMethodManager.SHOW_FORCED)
        activeEditText.postDelayed(ShowKeyboardTask(
            this,
            activeEditText
        ), 200L)
    }

    fun hideKeyboardOrFinish(view: View) {
        // hideSoftInputFromWindow returns false when no keyboard was hidden. So the first back
        // press hides the keyboard, and a press with it already closed finishes the activity.
        if (!inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                0,
                inputObserver
            )
        ) finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys are handled here only if the base class did not handle them; then back and gamepad
        // B close the screen.
        if (super.onKeyDown(keyCode, event)) return true
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BUTTON_B -> {
                finish()
                true
            }
            else -> false
        }
    }

    fun submitLogin() {
        val username = viewModel.titleText.get()
        if (username.isNullOrEmpty()) {
            binding.passwordField.run {
                isSelected = true
                requestFocus()
            }
            return
        }
        val password = viewModel.messageText.get()
        if (password.isNullOrEmpty()) {
            binding.emailField.run {
                isSelected = true
                requestFocus()
            }
            return
        }
        // Request code 302 is matched in onActivityResult, which closes this screen once loading
        // reports success.
        startActivityForResult(
            LoginLoadingActivity.createIntent(
                this,
                username.trim(),
                password.trim(),
                intent.getStringExtra("extra_resume_intent")
            ), 302
        )
    }

    fun removeRecentLoginsFragment() {
        // Does nothing when the picker is not attached; unlike the add path, this uses commit().
        supportFragmentManager.findFragmentByTag("recentLogins")?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .apply {
                    remove(fragment)
                    commit()
                }
        }
    }

    override fun onAccountSelected(username: String) {
        viewModel.titleText.set(username)
        binding.passwordField.run {
            setText(username)
            isSelected = false
        }
        binding.emailField.run {
            isSelected = false
            requestFocus()
        }
        removeRecentLoginsFragment()
    }

    /**
     * Gives focus to the password field before showKeyboardForInput, which then shows the keyboard
     * for whichever field holds focus.
     */
    override fun onOtherAccountSelected() {
        removeRecentLoginsFragment()
        binding.emailField.isSelected = false
        binding.passwordField.run {
            isSelected = false
            requestFocus()
        }
        showKeyboardForInput()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves this screen open for another try. Only 302 and 303
        // close it, and other request codes are ignored.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            302 -> {
                setResult(RESULT_OK)
                finish()
            }
            303 -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
