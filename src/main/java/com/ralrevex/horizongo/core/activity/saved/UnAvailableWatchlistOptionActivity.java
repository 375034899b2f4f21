/*
 * Shows a screen for a watchlist entry that is no longer available, with a fixed title, a subtitle
 * picked by the launcher and a WatchlistDeleteFragment for that entry in the option area. Launcher
 * builds either an expired or a removed variant, which differ only in the subtitle string resource
 * id. As ResultCallback, success finishes the screen and failure runs the back handling.
 */
package com.ralrevex.horizongo.core.activity.saved;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;

import app.base2.ResourceIds;
import app.ui.binding.BaseImageTextBinding;
import app.continuewatching.WatchlistDeleteFragment;
import app.player.header.PlayerHeaderViewModel;
import app.base.activity.BaseActivity;
import app.settings.ResultCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnAvailableWatchlistOptionActivity extends BaseActivity implements ResultCallback {
    public BaseImageTextBinding binding;
    public static final Launcher launcher = new Launcher(null);

    @Override
    public void onSuccess() {
        this.finish();
    }

    @Override
    public void onFailure() {
        this.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        if(viewBinding == null) {
            Intrinsics.throwNpe();
        }

        this.binding = (BaseImageTextBinding)viewBinding;
        String mediaGroupId = this.getIntent().getStringExtra("extra_media_group_id");
        String entryId = this.getIntent().getStringExtra("extra_entry_id");
        // The subtitle travels as a string resource id and is 0 when the extra is missing.
        int subtitle = this.getIntent().getIntExtra("extra_subtitle", 0);
        PlayerHeaderViewModel headerViewModel = new PlayerHeaderViewModel(this);

        // Following the same mask pattern as createIntent$default, 8 flags the fourth argument, so
        // its default takes the place of the null passed.
        PlayerHeaderViewModel.initValues$default(headerViewModel, R.string.watchlist_not_available_label, 0, subtitle, null, 8, null);
        this.binding.setItem(headerViewModel);
        FragmentTransaction fragmentTransactionManager = this.getSupportFragmentManager().beginTransaction();
        // The "option_selector" tag lets the fragment be found again by tag, and replace keeps
        // only one fragment in the option area.
        fragmentTransactionManager.replace(ResourceIds.fragment_option_selector, WatchlistDeleteFragment.Companion.newInstance(mediaGroupId, entryId), "option_selector");
        fragmentTransactionManager.commit();
    }

    public static final class Launcher {
        public final Intent createExpiredIntent(Context context, String mediaGroupId, String entryId) {
            Intent intent = new Intent(context, UnAvailableWatchlistOptionActivity.class);
            // These keys must match those read in onCreate; a mismatched key silently yields null
            // ids or a 0 subtitle.
            intent.putExtra("extra_subtitle", R.string.watchlist_expired_label);
            intent.putExtra("extra_media_group_id", mediaGroupId);
            intent.putExtra("extra_entry_id", entryId);
            return intent;
        }

        public final Intent createRemovedIntent(Context context, String mediaGroupId, String entryId) {
            Intent intent = new Intent(context, UnAvailableWatchlistOptionActivity.class);
            intent.putExtra("extra_subtitle", R.string.watchlist_removed_label);
            intent.putExtra("extra_media_group_id", mediaGroupId);
            intent.putExtra("extra_entry_id", entryId);
            return intent;
        }

        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
