/*
 * Shows the SSO sign-in screen bound to LoginSSOViewModel. When the view model delivers
 * credentials, it starts LoginLoadingActivity for a result, and a RESULT_OK from it is passed back
 * as this screen finishes. Key presses go first to the KeyHandler callbacks. Any up, down, left or
 * right move selects the skip button, and after that the menu key switches to anonymous mode.
 */
package com.ralrevex.horizongo.core.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.R
import com.ralrevex.horizongo.core.databinding.ActivityLoginSsoBinding
import com.ralrevex.horizongo.core.model.viewmodel.login.LoginSSOViewModel
import app.keys.KeyHandler
import app.base.activity.BaseActivity

class LoginSSOActivity : BaseActivity(), KeyHandler {

    private lateinit var binding: ActivityLoginSsoBinding
    private lateinit var viewModel: LoginSSOViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is fetched through stateSaver's owner and registered with stateSaver
        // together with savedInstanceState before the binding uses it.
        viewModel = stateSaver.run {
            val viewmodel = ViewModelProvider(this@LoginSSOActivity, owner).get(LoginSSOViewModel::class.java)
            store(viewmodel, LoginSSOViewModel::class, savedInstanceState)
            viewmodel
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_sso)
        binding.viewModel = viewModel

        binding.root.requestFocus()
        // The skip button starts unselected, so the menu key does nothing until a direction key
        // has been pressed.
        binding.buttonSkipLogin.isSelected = false
    }

    /**
     * Default key handling runs only when handlesKeyCode returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) = handlesKeyCode(keyCode) || super.onKeyDown(keyCode, event)

    override fun onStart() {
        super.onStart()
        // Continues the sign-in once SSO credentials are received
        viewModel.observeCredentials(this, lifecycle) {
            startActivityForResult(LoginLoadingActivity[this, it, intent.getStringExtra("extra_resume_intent")], RESULT_SIGN_IN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RESULT_SIGN_IN -> {
                // Any other result code leaves this screen open.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun canMoveUp(): Boolean {
        selectSkipLoginButton()
        return super.canMoveUp()
    }

    override fun canMoveDown(): Boolean {
        selectSkipLoginButton()
        return super.canMoveDown()
    }

    override fun canMoveLeft(): Boolean {
        selectSkipLoginButton()
        return super.canMoveLeft()
    }

    override fun canMenu(): Boolean {
        // The menu key acts only once the skip button is selected; otherwise it returns false and
        // does nothing.
        if (binding.buttonSkipLogin.isSelected) {
            navigationController.becomeAnonymous()
            startActivity(Intent(this, AnonymousLoadingActivity::class.java))
            finish()
            return true
        }
        return false
    }

    override fun canMoveRight(): Boolean {
        selectSkipLoginButton()
        return super.canMoveRight()
    }

    private fun selectSkipLoginButton() {
        binding.buttonSkipLogin.isSelected = true
    }

    companion object {
        /**
         * This is the request code checked in onActivityResult to recognise the
         * LoginLoadingActivity result.
         */
        private const val RESULT_SIGN_IN = 129
    }
}
