/*
 * Two-item option dialog: id 0 opens SettingsOptionActivity and any other id opens
 * ChannelOrderEditOptionActivity, each started for a result. onActivityResult closes the host
 * activity when either screen comes back with success.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;
import android.content.Intent;

import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsOptionActivity;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class SettingsOptionsFragment extends OptionSelectorDialog<SimpleOption> {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public List<SimpleOption> buildItems() {
        return CollectionsKt.listOf(new SimpleOption[]{new SimpleOption(0, getString(R.string.settings_channel_order_reset), null, 4, null), new SimpleOption(1, getString(R.string.settings_channel_order_edit_title), null, 4, null)});
    }

    @Override
    public void onItemSelected(SimpleOption option) {
        Context context = getContext();
        if (context == null) {
            // Needs an attached context; a detached dialog throws IllegalStateException before
            // launching anything.
            throw new IllegalStateException("onOptionSelected called on detached context");
        } else if (option.getId() == 0) {
            SettingsOptionActivity.Companion companion = SettingsOptionActivity.ACCESSOR;
            // Request codes 15645 and 12054 must match the ones checked in onActivityResult, or a
            // success from that screen would no longer close the activity.
            startActivityForResult(SettingsOptionActivity.Companion.createIntent$default(companion, context, 12, null, 4, null), 15645);
        } else {
            startActivityForResult(new Intent(context, ChannelOrderEditOptionActivity.class), 12054);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK: only a successful return from either screen calls finish() on
        // requireActivity(); every other result goes to the default handling.
        if ((requestCode == 15645 || requestCode == 12054) && resultCode == -1) {
            // Example: returning from the edit screen gives requestCode 12054. With resultCode -1
            // the activity finishes, while 0 falls through to super.
            requireActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
