/*
 * Hosts a profile create-or-edit wizard whose current step comes from a ProfileViewModel. onCreate
 * obtains the view model and registers it with the activity's state store together with the saved
 * bundle. onStart then initializes it from the Intent extras written by Launcher.createIntent and
 * observes its step with a ProfileStepSelector; showFragment puts a step's fragment on screen. Key
 * events are offered to fragments implementing KeyHandler before the activity, and every
 * capability query here delegates to the KeyHandler defaults.
 */
package com.ralrevex.horizongo.core.activity.profiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.observable.StatefulViewModel;
import app.state.StoreRegistry;
import app.keys.KeyHandler;
import app.profile.create.ProfileViewModel;
import app.profile.create.ProfileWizardStep;
import app.base.activity.BaseActivity;
import app.profiles.ProfileStepSelector;
import app.ui.observe.LiveDataObserveKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class CreateOrEditProfileActivity extends BaseActivity implements KeyHandler {
    /**
     * Set in onCreate and read in onStart, so it is null until onCreate has run.
     */
    public ProfileViewModel viewModel;
    public static final Launcher launcher = new Launcher(null);

    public CreateOrEditProfileActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreRegistry registry = this.getStateSaver();
        StatefulViewModel model = ViewModelProviders.of(this, registry.getOwner()).get(ProfileViewModel.class);
        // The saved bundle goes to the store along with the model and its class, before onStart
        // initializes the model.
        registry.store(model, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), savedInstanceState);
        this.viewModel = (ProfileViewModel)model;
    }

    @Override
    public boolean handlesKeyCode(int value) {
        // The activity's own answers in onKeyDown come from these defaults, as do all the
        // capability queries below.
        return KeyHandler.DefaultImpls.handlesKeyCode(this, value);
    }

    @Override
    public boolean isRepeatableKey(int value) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes first to a key-handling fragment, else to a key-handling child of an added fragment,
        // then to this activity and finally to the default handling.
        Object match = null;
        Iterable<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the first KeyHandler in the fragment manager's list is asked; any later ones are
        // skipped.
        for(Object object : fragments) {
            if(((Fragment) object) instanceof KeyHandler) {
                match = object;
                break;
            }
        }

        Fragment handlerFragment = (Fragment)match;
        boolean state = false;
        if(handlerFragment != null) {
            // When such a fragment exists, its answer alone is used and child fragments are not
            // searched.
            state = ((KeyHandler)handlerFragment).isRepeatableKey(keyCode);
        } else {
            // Only fragments for which isAdded() is true are searched. The first KeyHandler child
            // found decides, and the loop stops there whatever it returned.
            for(Fragment childFragment : fragments) {
                KeyHandler keyHandler = null;
                if(childFragment.isAdded()) {
                    for(Object o : childFragment.getChildFragmentManager().getFragments()) {
                        if(o instanceof KeyHandler) {
                            keyHandler = (KeyHandler) o;
                            break;
                        }
                    }
                    if(keyHandler != null) {
                        state = keyHandler.isRepeatableKey(keyCode);
                        break;
                    }
                }
            }
        }
        // The event is consumed (true) if the chosen handler or this activity reports the key as
        // repeatable; otherwise the default handling runs and its result is returned. Example: if
        // the found handler says no but the activity's default says yes, the key is still consumed
        // here.
        if(!state && !this.isRepeatableKey(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean isFocusable() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    @Override
    public boolean canMoveUp() {
        return KeyHandler.DefaultImpls.canMoveUp(this);
    }

    @Override
    public boolean canMoveDown() {
        return KeyHandler.DefaultImpls.canMoveDown(this);
    }

    @Override
    public boolean canMoveLeft() {
        return KeyHandler.DefaultImpls.canMoveLeft(this);
    }

    @Override
    public boolean canMoveRight() {
        return KeyHandler.DefaultImpls.canMoveRight(this);
    }

    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    @Override
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public boolean canMenu() {
        return KeyHandler.DefaultImpls.canMenu(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ProfileViewModel viewModel = this.viewModel;
        // Absent extras arrive as null strings and a false flag, which is what Launcher's defaults
        // also produce.
        String profileId = getIntent().getStringExtra("profileId");
        String profileName = getIntent().getStringExtra("profileName");
        String profileColor = getIntent().getStringExtra("profileColor");
        // Runs on every onStart, so coming back to the screen initializes the model again with the
        // same extras.
        viewModel.initialize(getLifecycleOwner(), profileId, profileName, profileColor, getIntent().getBooleanExtra("goToChannelOverview", false));
        viewModel = this.viewModel;
        // Observation is bound to the lifecycle owner, and each emitted step goes to a
        // ProfileStepSelector holding this activity.
        LiveDataObserveKt.observe(viewModel.getStep(), getLifecycleOwner(), new ProfileStepSelector(this));
    }

    /**
     * Static forwarder to showFragment that takes the activity as its first argument.
     */
    public static final void access$showFragment(CreateOrEditProfileActivity activity, Fragment fragment, ProfileWizardStep step) {
        activity.showFragment(fragment, step);
    }

    // Shows the step's fragment unless one with the step's tag is already present.
    public final void showFragment(Fragment fragment, ProfileWizardStep step) {
        // The step's enum name is the fragment tag, so the same step emitted again, for example
        // after recreation, leaves the fragment on screen untouched.
        if(getSupportFragmentManager().findFragmentByTag(step.name()) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes whatever step fragment sits in the content view, so only one step shows
        // at a time.
        transaction.replace(android.R.id.content, fragment, step.name());
        // The commit is scheduled rather than immediate, so a findFragmentByTag made before it
        // runs will not see this fragment yet.
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request 1863 closes this screen.
        if(requestCode == 1863) {
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static final class Launcher {
        /**
         * The keys written here are the ones onStart reads back.
         */
        public final Intent createIntent(Context context, String profileId, String profileName, String profileColor, boolean goToChannelOverview) {
            return new Intent(context, CreateOrEditProfileActivity.class).putExtra("profileId", profileId).putExtra("profileName", profileName).putExtra("profileColor", profileColor).putExtra("goToChannelOverview", goToChannelOverview);
        }

        // Bits of the mask mark the arguments that fall back to their defaults.
        public static Intent createIntent$default(Launcher instance, Context context, String profileId, String profileName, String profileColor, boolean goToChannelOverview, int mask, Object marker) {
            // Example: mask 6 (2 + 4) nulls profileId and profileName and keeps the given color
            // and flag; bit 1 is never checked, so context always passes through.
            if((mask & 2) != 0) {
                profileId = null;
            }

            if((mask & 4) != 0) {
                profileName = null;
            }

            if((mask & 8) != 0) {
                profileColor = null;
            }

            if((mask & 16) != 0) {
                goToChannelOverview = false;
            }

            return instance.createIntent(context, profileId, profileName, profileColor, goToChannelOverview);
        }

        public Launcher() {
        }

        /**
         * The marker is ignored; this constructor only serves the static launcher field.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
