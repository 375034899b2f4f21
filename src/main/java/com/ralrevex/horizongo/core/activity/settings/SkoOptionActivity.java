/*
 * Shows a two-option accept/decline settings screen that is driven entirely by key presses.
 * onCreate binds the layout, sets the header and footer texts, and creates a ConsentViewModel with
 * three callback objects built on this activity; onStart then asks the view model to load
 * settings. Static helpers give outside callers access to the view model, showError and
 * setupOptions. setupOptions builds the two options and a fresh adapter and puts a fragment beside
 * the list, while showError opens an error screen and closes this one. The field state records
 * which part receives directional keys: the list (0) or the text area (1).
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base2.BaseApplication;
import app.base2.ResourceIds;
import app.base.activity.BaseActivity;
import app.settings.SkoFailureFunction;
import app.settings.SkoLoadingCompletedFunction;
import app.settings.SkoOptInStatusFunction;
import app.settings.SkoOptionSelectedAction;
import app.ui.binding.ResultsListBinding;
import app.onboarding2.SkoOptInFragment;
import app.keys.KeyHandler;
import app.settings.support.ConsentViewModel;
import app.ui.options.SingleCheckableOptionAdapter;
import app.ui.options.StatefulOption;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SkoOptionActivity extends BaseActivity implements KeyHandler {
    private static final class ConstructorMarker {

    }

    static {
        new ConstructorMarker();
    }

    public ConsentViewModel viewModel;
    public ResultsListBinding binding;
    /**
     * 0 means the option list handles directional keys and 1 means the progress container holds
     * focus; only canMoveLeft and canMoveDown change it, and it starts at 0.
     */
    public int state;
    /**
     * Starts empty rather than null, so it is always a valid list; setupOptions replaces it with
     * exactly two entries.
     */
    public List<? extends StatefulOption> options  = CollectionsKt.emptyList();
    /**
     * Null until setupOptions runs, which is why the state-0 handlers check it; canMoveDown skips
     * the check because state 1 is only reached from canMoveLeft after it has confirmed the
     * adapter is non-null.
     */
    public SingleCheckableOptionAdapter<StatefulOption> adapter;

    /**
     * Clears the navigation controller before finishing, so the activity does not just pop itself.
     */
    public final void closeScreen() {
        getNavigationController().clear();
        finish();
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    @Override
    public boolean canMenu() {
        // The menu key goes to the adapter only while the list has the keys; the adapter's result
        // is ignored and the key is always reported as consumed.
        if (state == 0 && adapter != null) {
            adapter.canMenu();
            return true;
        }
        return false;
    }

    @Override
    public boolean canMoveDown() {
        if (state == 1) {
            binding.getRoot().requestFocus();
            // Back on the list, which takes the keys again: its highlight comes back.
            adapter.allowsSeek();
            state = 0;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canMoveLeft() {
        if (state == 0 && adapter != null) {
            binding.mProgressContainer.requestFocus();
            // The text beside the list has the focus now: the list, which no longer takes the keys, drops its highlight.
            adapter.allowsCasting();
            state = 1;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canMoveRight() {
        if (state == 0 && adapter != null) {
            // Like menu, the right key is forwarded to the adapter and always consumed while in
            // state 0, whatever the adapter returns.
            adapter.canMoveRight();
            return true;
        }
        return false;
    }

    @Override
    public boolean canMoveUp() {
        // Unlike menu and right, the up key counts as consumed only if the adapter says it handled
        // it.
        return !(state != 0) && adapter != null && adapter.canMoveUp();
    }

    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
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
        return KeyHandler.DefaultImpls.isFocusableFor(this);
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
    public boolean handlesKeyCode(int kc) {
        return KeyHandler.DefaultImpls.dispatchKeyCode(this, kc);
    }

    @Override
    public boolean isFocusable() {
        // This handler acts as a back action: it triggers onBackPressed and reports the key as
        // consumed.
        onBackPressed();
        return true;
    }

    @Override
    public boolean isRepeatableKey(int kc) {
        return KeyHandler.DefaultImpls.handleKeyCodeFor(this, kc);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 1863 also closes this screen, whatever its result code;
        // every result is still passed to the base class.
        if (requestCode == 1863) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ResultsListBinding)DataBindingUtil.setContentView(this, R.layout.activity_settings_custom);
        binding.setFooterText(this.getString(R.string.settings_title_sko));
        binding.setHeaderText(this.getString(R.string.settings_subtitle_sko));
        viewModel = this.track(new ConsentViewModel(this, new SkoLoadingCompletedFunction(this), new SkoFailureFunction(this), new SkoOptInStatusFunction(this)));
        // Orientation 1 is LinearLayoutManager's vertical layout, and items are not reversed.
        binding.mListView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.setLoadingState(viewModel.getBusyLiveData());
        // The root takes focus at startup, matching the initial state 0 in which the list handles
        // keys.
        binding.getRoot().requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes through the KeyHandler default dispatcher; the event object is ignored
        // and super.onKeyDown is never called.
        return KeyHandler.DefaultImpls.handleKeyCodeFor(this, keyCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading happens in onStart rather than onCreate, so settings are requested again each
        // time the activity becomes visible.
        viewModel.loadSettings(this.getLifecycleOwner());
    }

    public static final ConsentViewModel getViewModel(SkoOptionActivity activity) {
        return activity.viewModel;
    }

    public static final void reportError(SkoOptionActivity activity, Throwable error) {
        activity.showError(error);
    }

    public static final void configureOptions(SkoOptionActivity activity, String sko, boolean isOptedIn) {
        activity.setupOptions(sko, isOptedIn);
    }

    public final void showError(Throwable error) {
        // mask 6: the second and third arguments take their defaults
        BaseApplication.Companion.startActivityInContext(this, GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, this, null, null, error, 6, null));
        // The error screen is started first and this activity then finishes, so the error screen
        // replaces it.
        finish();
    }

    public final void setupOptions(String sko, boolean isOptedIn) {
        // mask 4: the third constructor argument takes its default
        options = CollectionsKt.listOf(new StatefulOption[] {new StatefulOption(0, this.getString(isOptedIn ? R.string.general_label_accepted : R.string.general_label_accept), null, 4, null), new StatefulOption(1, this.getString(isOptedIn ? R.string.general_label_decline : R.string.general_label_declined), null, 4, null)});
        // Exactly one of the two option states is set to true, and the other takes the opposite
        // value.
        CollectionsKt.first(options).getState().set(isOptedIn);
        CollectionsKt.last(options).getState().set(!isOptedIn);
        SkoOptionSelectedAction selectedAction = new SkoOptionSelectedAction(this);
        StatefulOption selectedOption;
        // The preselected option is the one whose state was just set to true.
        if (isOptedIn) {
            selectedOption = (StatefulOption)CollectionsKt.first(options);
        } else {
            selectedOption = (StatefulOption)CollectionsKt.last(options);
        }

        // A new adapter is built on every call, replacing any previous one; it takes the keys (state
        // 0), so it starts with the highlight on the selected option.
        adapter = new SingleCheckableOptionAdapter(this, this.getLayoutInflater(), selectedOption, options, selectedAction);
        adapter.allowsSeek();
        binding.mListView.setAdapter(adapter);
        // replace, rather than add, keeps a single fragment tagged "sko_fragment" in the container
        // even when setupOptions runs again; commit only schedules the transaction.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.settings_fragment, SkoOptInFragment.Companion.newInstance(sko), "sko_fragment");
        transaction.commit();
    }
}
