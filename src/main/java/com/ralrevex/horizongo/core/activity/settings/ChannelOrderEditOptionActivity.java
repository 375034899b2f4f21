/*
 * Shows a settings screen for reordering channels. onCreate binds the default options layout,
 * fills a header with a title, a sort icon and a subtitle, then starts loading the channel feed.
 * loadChannels asks the repository for the feed and passes success and failure to the select and
 * error actions, each built on this activity. Back returns RESULT_OK, and a result for request
 * code 1863 either opens the home screen or closes this one.
 */
package com.ralrevex.horizongo.core.activity.settings;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import app.R;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.observable.ObservableFuture;
import app.base2.BaseApplication;
import app.base2.Drawables;
import app.analytics.events.ErrorEvents;
import app.ui.binding.BaseImageTextBinding;
import app.guide.model.ChannelGuide;
import app.player.header.PlayerHeaderViewModel;
import app.channels.ChannelRepository;
import app.ui.settings2.DraggableOptionSelectorFragment;
import app.base.activity.BaseActivity;
import app.settings.ChannelOrderEditErrorAction;
import app.settings.ChannelOrderEditSelectAction;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelOrderEditOptionActivity extends BaseActivity {
    /**
     * Built with the activity, so getAdapter returns the same fragment instance for the whole life
     * of this activity.
     */
    public final DraggableOptionSelectorFragment adapter = new DraggableOptionSelectorFragment();
    public BaseImageTextBinding binding;
    public PlayerHeaderViewModel header;
    /**
     * Holds the latest feed request so that the next call to loadChannels can cancel it before
     * starting another.
     */
    public ObservableFuture<ChannelGuide> request;
    public ChannelRepository channelRepository;

    public ErrorEvents settingsManager;

    public static final DraggableOptionSelectorFragment getAdapter(ChannelOrderEditOptionActivity activity) {
        return activity.adapter;
    }

    public final void loadChannels() {
        // On the first call there is nothing to cancel. After that, the earlier request is
        // cancelled before the field is replaced.
        if (request != null) {
            request.cancel();
        }

        // The argument is true unless the navigation controller reports an anonymous session. The
        // request is tied to this activity's lifecycle owner.
        request = channelRepository.getChannelFeed(!getNavigationController().isAnonymous())
                .onSuccess(new ChannelOrderEditSelectAction(this))
                .onError(new ChannelOrderEditErrorAction(this))
                .bindTo(getLifecycleOwner());
    }

    public final ErrorEvents getSettingsManager() {
        return settingsManager;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1863 is handled here, but every result still reaches the superclass
        // below.
        if (requestCode == 1863) {
            // A null data intent or a missing or false redirectToHomepage extra closes the screen.
            // Only an explicit true opens the home screen, and in that branch this activity is not
            // finished.
            if (data != null && data.getBooleanExtra("redirectToHomepage", false)) {
                startActivity(MainActivity.launcher.createIntent(this, null));
            } else {
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK rather than the default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        // A null binding is turned into a NullPointerException here instead of failing later at
        // the cast.
        if (contentView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        binding = (BaseImageTextBinding) contentView;
        header = track(new PlayerHeaderViewModel(this));
        // Mask 8 keeps the default for the fourth argument.
        PlayerHeaderViewModel.initValues$default(header, R.string.settings_channel_order_edit_title, Drawables.ic_sort,
                R.string.settings_channel_order_edit_subtitle, null, 8, null);
        binding.setItem(header);
        loadChannels();
    }

}
