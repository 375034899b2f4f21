/*
 * Asks for a password before a parental setting is opened. newIntent passes an option id and an
 * optional age as extras, and lazy delegates read them on first use. onCreate builds a
 * PinSettingsPresenter and gives it this screen's error and success methods as callbacks. The
 * button, the enter key and the keyboard's done action all call confirmPass. On success, the
 * screen opens the page that matches the option id and then finishes.
 */
package com.ralrevex.horizongo.core.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.R
import app.ui.binding.TitleBarBinding
import app.settings.support.PinSettingsPresenter
import app.profile.ProfileRepository
import app.base.activity.BaseActivity
import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity
import javax.inject.Inject

class SettingsUnlockWithPassActivity : BaseActivity() {

    /**
     * NONE skips locking because the intent is only read on the main thread. If the extra is
     * missing, the id is 0 and success leads to ParentalPinActivity.
     */
    private val optionParentalIdDelegate = lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra("option_parental_id", 0) }
    /**
     * This is null when the caller passed no age.
     */
    private val selectedAgeDelegate = lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("option_parental_age") }
    private lateinit var binding: TitleBarBinding
    private lateinit var viewModel: PinSettingsPresenter
    @Inject
    lateinit var profileRepository: ProfileRepository

    val optionParentalId: Int
        get() = optionParentalIdDelegate.value

    val selectedAge: String? by selectedAgeDelegate

    private fun setTextListeners() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the selected state that confirmPass uses to highlight the field.
                binding.editText.isSelected = false
            }
        })
        // Moving focus away also clears that highlight.
        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus && view != null) {
                view.isSelected = false
            }
        }
    }

    private fun startSuccessActivity() {
        // An id of 0 opens the PIN page, and 1 opens the age page with selectedAge. Any other id
        // opens nothing, but the screen still finishes below.
        when (optionParentalId) {
            0 -> startActivity(Intent(this, ParentalPinActivity::class.java))
            1 -> startActivity(ParentalAgeOptionActivity.createIntent(this, selectedAge))
        }
        finish()
    }

    private fun confirmPass() {
        when {
            // A null or empty errorMessage only highlights and refocuses the field. Only a
            // non-empty value reaches submitPin, so pressing the button right after onStart, with
            // "" still set, just highlights.
            viewModel.errorMessage.get()?.isEmpty() ?: true -> {
                binding.editText.isSelected = true
                binding.editText.requestFocus()
            }
            else -> viewModel.submitPin(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_pass)

        // The two method references are the presenter's callbacks for an error and for success.
        viewModel = PinSettingsPresenter(this, profileRepository, this::startErrorActivity, this::startSuccessActivity)
        binding.setInput(viewModel)
        setTextListeners()

        binding.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                confirmPass()
            }
        })

        binding.editText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            var handled = false
            // && binds tighter than ||, so this reads as (event present and ENTER) or a DONE
            // action, even when event is null.
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                confirmPass()
                handled = true
            }
            handled
        })
    }

    override fun onStart() {
        super.onStart()
        // Each start resets errorMessage to "", so a returning user begins in the state that
        // confirmPass treats as empty.
        viewModel.errorMessage.set("")
        binding.editText.requestFocus()
    }

    private fun startErrorActivity(title: Int, description: Int, reason: Int, throwable: Throwable?) {
        startActivity(LoginFailedActivity.launcher.createIntent(this, title, description, reason, throwable))
        // Only reason 3 closes this screen. For other reasons it stays under the error screen, so
        // going back returns here.
        if (reason == 3) {
            finish()
        }
    }

    companion object {

        /**
         * These extra keys must match the ones read by the two lazy delegates above.
         */
        fun newIntent(context: Context, optionParentalId: Int, optionParentalAge: String?): Intent {
            val intent = Intent(context, SettingsUnlockWithPassActivity::class.java)
            intent.putExtra("option_parental_id", optionParentalId)
            intent.putExtra("option_parental_age", optionParentalAge)
            return intent
        }
    }
}
