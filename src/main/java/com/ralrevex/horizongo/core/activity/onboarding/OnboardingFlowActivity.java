package com.ralrevex.horizongo.core.activity.onboarding;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.activity.BaseActivity;
import app.login.session.LoginSessionStore;
import app.log.LogFacade;
import app.onboarding.FocusChangeListener;
import app.onboarding.OnboardingFragmentListener;
import app.onboarding.StepActionHandler;
import app.onboarding.StepLoadRunnable;
import app.onboarding.StepsLoadedReference;
import app.onboarding.model.OnboardingStep;
import app.onboarding2.BaseOnboardingFragment;
import app.onboarding2.OptInCallback;
import app.onboarding3.OnboardingPresenter;
import app.ui.binding.OnboardingBinding;
import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Walks through the steps OnboardingPresenter builds: each shows its title, description and
 * fragment, with its options in a lane. The step fragments report back through OptInCallback:
 * onProceed while their request runs, onCancel once the step is done.
 */
public final class OnboardingFlowActivity extends BaseActivity implements OptInCallback {
    public LoginSessionStore onboardingStore;
    public OnboardingBinding binding;
    public OnboardingPresenter presenter;
    public OptionAdapter<SimpleOption> laneAdapter;
    public List<OnboardingStep> steps = Collections.emptyList();
    public int currentStep;

    /**
     * With showMigration the EOS migration screen follows the main screen once onboarding ends.
     */
    public static Intent createIntent(Context context, boolean showMigration) {
        return new Intent(context, OnboardingFlowActivity.class).putExtra("showMigration", showMigration);
    }

    public static final OptionAdapter<SimpleOption> getLaneAdapter(OnboardingFlowActivity activity) {
        return activity.laneAdapter;
    }

    public static final void notifyStepsLoaded(OnboardingFlowActivity activity, List<OnboardingStep> steps) {
        activity.onStepsLoaded(steps);
    }

    public static final void showDescription(OnboardingFlowActivity activity, String description) {
        activity.binding.setSubtitle(description);
    }

    // A step fragment came up; the options keep the focus and select the held option, or the first.
    public static final void onFragmentLifecycleEvent(OnboardingFlowActivity activity) {
        activity.binding.recyclerView.requestFocus();
        activity.laneAdapter.refreshSelection();
    }

    // Next or finish.
    public static final void onPrimaryAction(OnboardingFlowActivity activity) {
        activity.getCurrentFragment().onDone();
    }

    // Accept.
    public static final void onSecondaryAction(OnboardingFlowActivity activity) {
        activity.getCurrentFragment().onPrepare();
    }

    // Decline.
    public static final void onTertiaryAction(OnboardingFlowActivity activity) {
        activity.getCurrentFragment().onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (OnboardingBinding) DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        presenter = track(new OnboardingPresenter(this, new StepsLoadedReference(this)));
        binding.setOnboardingStep(presenter);
        laneAdapter = new OptionAdapter<>(this, LayoutInflater.from(this), new ArrayList<SimpleOption>(), null, new StepActionHandler(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(laneAdapter);
        binding.recyclerView.setOnFocusChangeListener(new FocusChangeListener(this));
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new OnboardingFragmentListener(this), false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Steps are loaded once; a restart keeps the step the user is on.
        if (steps.isEmpty()) {
            presenter.loadSteps(this);
        }
    }

    public final void onStepsLoaded(List<OnboardingStep> loaded) {
        steps = loaded;
        if (loaded.isEmpty()) {
            finishOnboarding();
        } else {
            showStep(0);
        }
    }

    public final BaseOnboardingFragment getCurrentFragment() {
        return steps.get(currentStep).getFragment();
    }

    public final void showStep(int index) {
        currentStep = index;
        OnboardingStep step = steps.get(index);
        binding.setTitle(step.getTitle());
        laneAdapter.setOptions(step.getOptions());
        getSupportFragmentManager().beginTransaction().replace(R.id.onboarding_step, step.getFragment()).commit();
        // The description is set once the fragment transaction has run.
        binding.getRoot().post(new StepLoadRunnable(this, step));
    }

    public final void finishOnboarding() {
        // The answers changed the session, so home reads it again (as the settings' opt-in screens do on closing).
        getNavigationController().clear();
        List<Intent> intents = new ArrayList<>();
        intents.add(MainActivity.launcher.createIntent(this, null));
        if (getIntent().getBooleanExtra("showMigration", false)) {
            intents.add(EOSMigrationActivity.createIntent(this));
        }
        startActivities(intents.toArray(new Intent[0]));
        finish();
    }

    @Override
    public void onProceed() {
        presenter.getDisposables().set(true);
    }

    @Override
    public void onCancel() {
        presenter.getDisposables().set(false);
        if (currentStep + 1 < steps.size()) {
            showStep(currentStep + 1);
        } else {
            finishOnboarding();
        }
    }

    @Override
    public void onError(Throwable error) {
        presenter.getDisposables().set(false);
        LogFacade.error(error);
        startActivity(GenericErrorActivity.Companion.createIntent(this, null, null, error));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The options take the remote's keys; what they leave goes on as usual.
        return laneAdapter.isRepeatableKey(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous step; on the first step it leaves the app.
        if (currentStep > 0) {
            showStep(currentStep - 1);
        } else {
            super.onBackPressed();
        }
    }
}
