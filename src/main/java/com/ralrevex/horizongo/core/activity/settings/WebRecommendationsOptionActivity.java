/*
 * Shows a web-recommendations settings screen with a fixed header and passes key presses on to a
 * fragment. onStart calls reloadRecommendations, which cancels any pending request and starts a
 * new opt-in settings request from the channel repository. Success and error each go to an action
 * object, and the request is bound to the lifecycle owner. Through ResultCallback, onSuccess
 * closes the screen and onFailure behaves like back. onKeyDown looks for a key-handling fragment
 * first among the top-level fragments, then among the children of visible ones, and otherwise
 * falls back to the base class.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.base2.Drawables;
import app.base.activity.BaseActivity;
import app.settings.ResultCallback;
import app.settings.WebRecommendationsErrorAction;
import app.settings.WebRecommendationsOptionAction;
import app.ui.binding.BaseImageTextBinding;
import app.channel.ChannelRepository;
import app.keys.KeyHandler;
import app.frequency.model.FrequencyOptInSettings;
import app.player.header.PlayerHeaderViewModel;
import app.observable.ObservableFuture;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class WebRecommendationsOptionActivity extends BaseActivity implements ResultCallback {
    public BaseImageTextBinding binding;
    /**
     * Holds the latest request so that a reload can cancel it; it is null before the first load.
     */
    public ObservableFuture<FrequencyOptInSettings> pendingRequest;
    /**
     * reloadRecommendations dereferences this without a null check, so it must be set before
     * onStart.
     */
    public ChannelRepository repository;

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onFailure() {
        onBackPressed();
    }

    public final void reloadRecommendations() {
        ObservableFuture request = this.pendingRequest;
        if (request != null) {
            // Cancelling first keeps an older request from running alongside the new one.
            request.cancel();
        }

        ChannelRepository channelRepository = this.repository;
        // The result handlers are attached before bindTo, and the bound future is stored so that
        // the next reload can cancel it.
        pendingRequest = channelRepository.getOptInSettings().doOnSuccess(new WebRecommendationsOptionAction(this)).doOnError(new WebRecommendationsErrorAction(this)).bindTo(this.getLifecycleOwner());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        if (contentBinding == null) {
            // A layout that yields no data binding throws here instead of leaving binding null.
            Intrinsics.throwNpe();
        } else {
            binding = (BaseImageTextBinding)contentBinding;
            PlayerHeaderViewModel viewModel = new PlayerHeaderViewModel(this);
            // mask 8: the fourth argument takes its default
            PlayerHeaderViewModel.initValues$default(viewModel, R.string.settings_title_web_feeds, Drawables.ic_web_feed, R.string.settings_label_web_recommendations, null, 8, null);
            binding.setItem(viewModel);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Iterable<Fragment> fragments = getSupportFragmentManager().getFragments();
        Iterator<Fragment> iterator = fragments.iterator();

        // First look for a top-level fragment that handles keys
        KeyHandler keyHandler;
        // Skips fragments that do not handle keys and stops at the first one that does; if there
        // is none, the loop ends with keyHandler null.
        while(true) {
            if (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                keyHandler = fragment instanceof KeyHandler ? (KeyHandler) fragment : null;
                if (keyHandler == null) {
                    continue;
                }
            } else {
                keyHandler = null;
            }
            break;
        }

        // Otherwise use the first key handling child of a visible fragment
        if (keyHandler == null) {
            Iterator<Fragment> fragmentIterator = fragments.iterator();

            while(fragmentIterator.hasNext()) {
                Fragment f = fragmentIterator.next();
                KeyHandler childHandler = null;
                // Only the children of visible fragments are searched, only the first key-handling
                // child of each is taken, and the first parent that yields one wins.
                if (f.isVisible()) {
                    Iterator<Fragment> childIterator = f.getChildFragmentManager().getFragments().iterator();

                    while(childIterator.hasNext()) {
                        Fragment child = childIterator.next();
                        if (child instanceof KeyHandler) {
                            childHandler = (KeyHandler) child;
                            break;
                        }
                    }
                }

                if (childHandler != null) {
                    keyHandler = childHandler;
                    break;
                }
            }
        }

        // The chosen handler's isRepeatableKey result decides consumption; with no fragments, both
        // searches find nothing and the key goes to super.onKeyDown.
        if (keyHandler != null && keyHandler.isRepeatableKey(keyCode)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadRecommendations();
    }
}
