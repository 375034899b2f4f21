/*
 * Shows a scrollable FAQ screen whose content comes from a FaqViewModel. onCreate builds the model
 * from the presenter field, binds it to the activity_faq layout and routes the layout's key events
 * to a FaqKeyHandler. Each onStart loads the model with the activity's lifecycle owner.
 * scrollOnKey turns D-pad up and down into fixed vertical scrolls of the bound scroll view.
 * onCreate must run before onStart, because onStart reads the viewModel that onCreate assigns.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.activity.BaseActivity;
import app.settings.FaqKeyHandler;
import app.ui.binding.ScrollBindingBase;
import app.jalreto.LegalRepository;
import app.settings.support.FaqViewModel;
import app.keys2.SelectKeyChecker;

public final class FAQActivity extends BaseActivity {

    static {
        new Companion();
    }

    public LegalRepository presenter;

    public FaqViewModel viewModel;
    public ScrollBindingBase binding;

    private static final class Companion {
        public Companion() {}
    }

    /**
     * Static bridge that lets code outside this class call scrollOnKey on a given activity.
     */
    public static final boolean access$scrollOnKey(FAQActivity activity, int keyCode) {
        return activity.scrollOnKey(keyCode);
    }

    /**
     * Returns true only for D-pad down, which scrolls 30 pixels down, or D-pad up, which scrolls
     * 30 pixels up. Any other key code returns false and leaves the view unchanged, so other key
     * handling can proceed. Needs binding to have been set by onCreate.
     */
    public final boolean scrollOnKey(int keyCode) {
        int isMatch;
        SelectKeyChecker selectKeyChecker = SelectKeyChecker.INSTANCE;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            isMatch = 1;
        } else {
            isMatch = 0;
        }
        boolean handled;
        if (isMatch != 0) {
            binding.scrollView.scrollBy(0, 30);
            handled = true;
        } else {
            selectKeyChecker = SelectKeyChecker.INSTANCE;
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                isMatch = 1;
            } else {
                isMatch = 0;
            }
            if (isMatch != 0) {
                binding.scrollView.scrollBy(0, -30);
                handled = true;
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result for request code 1863 also closes this screen; the superclass still receives
        // every result, whatever its code.
        if (requestCode == 1863) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LegalRepository legalRepository = this.presenter;
        // The view model is created before the layout is inflated so it can be handed to the
        // binding just below; the value returned by track is what gets stored.
        this.viewModel = track(new FaqViewModel(this, legalRepository));
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        this.binding = (ScrollBindingBase) viewDataBinding;
        ScrollBindingBase scrollBindingBase = this.binding;
        FaqViewModel faqViewModel = this.viewModel;
        scrollBindingBase.setModel(faqViewModel);
        ScrollBindingBase scrollBindingBase2 = this.binding;
        scrollBindingBase2.layout.setKeyListener(new FaqKeyHandler(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        FaqViewModel faqViewModel = this.viewModel;
        // Runs on every start, so coming back to this screen loads the FAQ again.
        faqViewModel.load(getLifecycleOwner());
    }
}
