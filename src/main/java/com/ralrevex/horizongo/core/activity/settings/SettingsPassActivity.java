/*
 * Takes a PIN in a text field and submits it through a PinSettingsPresenter. onCreate builds the
 * presenter from the profile repository and failure and finish handlers, binds it to the input,
 * and wires the text, focus, click and editor-action listeners. validateAndSubmit either submits
 * or sends focus back to the field. openNextScreen starts the screen chosen by the option id and
 * then closes this one. The option id and the selected age are read lazily through two providers,
 * while Companion.createIntent puts both values into the launching intent.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.activity.BaseActivity;
import app.settings.SettingsPassAgeProvider;
import app.settings.SettingsPassClickListener;
import app.settings.SettingsPassEditorActionListener;
import app.settings.SettingsPassFailureHandler;
import app.settings.SettingsPassFinishHandler;
import app.settings.SettingsPassFocusListener;
import app.settings.SettingsPassOptionIdProvider;
import app.settings.SettingsPassTextWatcher;
import app.ui.binding.AbstractInputBinding;
import app.profile.ProfileRepository;
import app.settings.support.PinSettingsPresenter;

import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingsPassActivity extends BaseActivity {
    /**
     * Reflection metadata for the two delegated properties: index 0 for the option id and index 1
     * for the selected age, matching the getters below.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsPassActivity.class), "optionParentalId", "getOptionParentalId()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsPassActivity.class), "selectedAge", "getSelectedAge()Ljava/lang/String;"))};
    public static final Companion Companion = new Companion();

    /**
     * Each value is computed once, on its first read, without locking.
     */
    public final Lazy optionParentalIdLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsPassOptionIdProvider(this));
    public final Lazy selectedAgeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsPassAgeProvider(this));

    public AbstractInputBinding binding;
    public PinSettingsPresenter viewModel;

    public ProfileRepository factory;

    /**
     * Static entry point that runs validateAndSubmit for code outside this class.
     */
    public static final void onValidate(SettingsPassActivity activity) {
        activity.validateAndSubmit();
    }

    public static final AbstractInputBinding access$getBinding(SettingsPassActivity activity) {
        return activity.binding;
    }

    public static final void access$openNextScreen(SettingsPassActivity activity) {
        activity.openNextScreen();
    }

    /**
     * Submits only when the presenter's error message observable holds non-null, non-empty text.
     * For null or empty text, the edit text is marked selected and given focus instead. For
     * example, right after onStart sets the observable to "", a call only focuses the field.
     */
    public final void validateAndSubmit() {
        boolean isEmpty = false;
        CharSequence errorMessage = (CharSequence) viewModel.getErrorMessage().get();
        if (errorMessage != null) {
            boolean hasInput;
            if (errorMessage.length() == 0) {
                isEmpty = true;
            }
            if (isEmpty) {
                hasInput = false;
            } else {
                hasInput = true;
            }
            if (hasInput) {
                PinSettingsPresenter pinSettingsPresenter = viewModel;
                pinSettingsPresenter.submitPin(getLifecycleOwner());
                return;
            }
        }
        AbstractInputBinding abstractInputBinding = binding;
        abstractInputBinding.editText.setSelected(true);
        abstractInputBinding = binding;
        abstractInputBinding.editText.requestFocus();
    }

    /**
     * Called from onCreate after the binding exists; the text watcher receives this activity,
     * while the focus listener is a shared singleton.
     */
    public final void setupInputListeners() {
        AbstractInputBinding abstractInputBinding = binding;
        abstractInputBinding.editText.addTextChangedListener(new SettingsPassTextWatcher(this));
        abstractInputBinding = binding;
        abstractInputBinding.editText.setOnFocusChangeListener(SettingsPassFocusListener.INSTANCE);
    }

    /**
     * Option id 0 opens ParentalPinActivity and id 1 opens ParentalAgeOptionActivity with the
     * selected age. Any other id opens nothing, but finish runs in every case, so this screen
     * always closes.
     */
    public final void openNextScreen() {
        switch (getOptionParentalId()) {
            case 0:
                startActivity(new Intent(this, ParentalPinActivity.class));
                break;
            case 1:
                startActivity(ParentalAgeOptionActivity.Companion.createIntent(this, getSelectedAge2()));
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings_pass);
        this.binding = (AbstractInputBinding) viewDataBinding;
        ProfileRepository instance = factory;
        // The presenter gets the profile repository and two handlers built around this activity,
        // and is then bound as the input's model.
        this.viewModel = new PinSettingsPresenter(this, instance, new SettingsPassFailureHandler(this), new SettingsPassFinishHandler(this));
        PinSettingsPresenter settingsPresenter = viewModel;
        this.binding.setInput(settingsPresenter);
        setupInputListeners();
        this.binding.button.setOnClickListener(new SettingsPassClickListener(this));
        this.binding.editText.setOnEditorActionListener(new SettingsPassEditorActionListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start clears the observable, so text left from an earlier visit cannot lead
        // validateAndSubmit to submit; focus then moves to the edit text.
        viewModel.getErrorMessage().set("");

        this.binding.editText.requestFocus();
    }

    public static final void access$showLoginFailed(SettingsPassActivity activity, int titleRes, int messageRes, int errorType, Throwable throwable) {
        activity.showLoginFailed(titleRes, messageRes, errorType, throwable);
    }

    /**
     * Opens the login failure screen with the given texts, type and cause. Only errorType 3 also
     * closes this screen; other types leave it open beneath the failure screen.
     */
    public final void showLoginFailed(int titleRes, int messageRes, int errorType, Throwable throwable) {
        startActivity(LoginFailedActivity.launcher.createIntent(this, titleRes, messageRes, errorType, throwable));
        if (errorType == 3) {
            finish();
        }
    }

    public final int getOptionParentalId() {
        Lazy lazy = this.optionParentalIdLazy;
        KProperty property = delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * The cached value is cast to String; a null value passes the cast as null.
     */
    public final String getSelectedAge2() {
        Lazy lazy = this.selectedAgeLazy;
        KProperty property = delegatedProperties[1];
        return (String) lazy.getValue();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * The id and the age are stored under "option_parental_id" and "option_parental_age"; age
         * may be null, since putExtra accepts a null String.
         */
        public final Intent createIntent(Context context, int optionParentalId, String age) {
            Intent intent = new Intent(context, SettingsPassActivity.class);
            intent.putExtra("option_parental_id", optionParentalId);
            intent.putExtra("option_parental_age", age);
            return intent;
        }
    }
}
