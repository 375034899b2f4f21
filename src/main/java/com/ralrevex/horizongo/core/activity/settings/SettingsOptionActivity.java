/*
 * Hosts one settings option, chosen by an integer item type read lazily through
 * SettingsOptionItemTypeProvider. onCreate inflates the shared default options layout and binds a
 * header view model. By item type, it then fills in the header's title, icon and description and
 * places the matching fragment in the option container. Companion.createIntent builds the
 * launching intent with the type and an optional Bundle, which showSettingsFragment hands to the
 * fragment as its arguments. As a ResultCallback, the activity ends with RESULT_OK on success and
 * acts as a back press on failure.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.base2.Drawables;
import app.base2.ResourceIds;
import app.base.activity.BaseActivity;
import app.settings.ResultCallback;
import app.settings.SettingsOptionItemTypeProvider;
import app.ui.binding.BaseImageTextBinding;
import app.ui.language.LanguagePickerFragment;
import app.ui.settings2.ClearHistoryConfirmDialog;
import app.ui.settings2.ClearHistoryDialog;
import app.ui.settings2.LanguageFragment;
import app.ui.settings2.NetworkOptionsFragment;
import app.ui.settings2.ParentalSelectorFragment;
import app.ui.settings2.ReminderTimeDialog;
import app.ui.settings2.ResetFragment;
import app.ui.settings2.SettingsOptionsFragment;
import app.ui.settings2.SignOutFragment;
import app.player.header.PlayerHeaderViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingsOptionActivity extends BaseActivity implements ResultCallback {

    /**
     * Kotlin reflection metadata for the delegated settingsItemType property; getSettingsItemType
     * reads index 0, but only the lazy value decides the result.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsOptionActivity.class), "settingsItemType", "getSettingsItemType()I"))};
    public static final Companion ACCESSOR = new Companion();

    /**
     * NONE mode uses no locking, so a first read from several threads at once could compute the
     * value more than once.
     */
    public final Lazy settingsItemTypeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsOptionItemTypeProvider(this));
    public BaseImageTextBinding binding;
    /**
     * Created in onCreate before any fragment is shown, because showSettingsFragment writes the
     * header values into it.
     */
    public PlayerHeaderViewModel toolbar;

    @Override
    public void onSuccess() {
        // Type 12 is the channel order reset option in onCreate, so only that option shows a
        // success toast before closing.
        if (getSettingsItemType() == 12) {
            showToast(R.string.settings_channel_order_reset_success, Toast.LENGTH_SHORT);
        }
        // RESULT_OK tells the launching screen that the option completed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        this.binding = (BaseImageTextBinding) viewDataBinding;
        this.toolbar = new PlayerHeaderViewModel(this);
        this.binding.setItem(this.toolbar);
        // Types 2, 3, 5, 8 to 11, 15 to 18 and any other value fall to default. In that case no
        // fragment is added and the header never receives initValues.
        switch (getSettingsItemType()) {
            case 0:
                showSettingsFragment(R.string.settings_title_sign_out, Drawables.ic_profile, R.string.settings_label_sign_out_confirm, new SignOutFragment());
                return;

            case 1:
                showSettingsFragment(R.string.settings_title_parental, Drawables.ic_lock, R.string.settings_label_parental_description, new ParentalSelectorFragment());
                return;

            case 4:
                showSettingsFragment(R.string.settings_channel_order_title, Drawables.ic_sort, R.string.settings_channel_order_subtitle, new SettingsOptionsFragment());
                return;

            case 6:
                showSettingsFragment(R.string.settings_title_app_language, Drawables.ic_subtitles, R.string.settings_title_app_language_description, new LanguageFragment());
                return;

            case 7:
                showSettingsFragment(R.string.settings_reminder_time_title, Drawables.ic_clock, R.string.settings_reminder_time_subtitle, new ReminderTimeDialog());
                return;

            case 12:
                showSettingsFragment(R.string.settings_channel_order_reset_title, Drawables.ic_web_feed, R.string.settings_channel_order_reset_subtitle, new ResetFragment());
                return;

            case 13:
                showSettingsFragment(R.string.settings_title_clear_history, Drawables.ic_movies_series, R.string.settings_label_clear_history, new ClearHistoryDialog());
                return;

            case 14:
                showSettingsFragment(R.string.settings_last_viewed_channels_title, Drawables.ic_web_feed, R.string.settings_last_viewed_channels_description, new ClearHistoryConfirmDialog());
                return;

            case 19:
                showSettingsFragment(R.string.settings_button_country, Drawables.ic_country, R.string.settings_country_label_subtitle, new LanguagePickerFragment());
                return;

            case 20:
                showSettingsFragment(R.string.network_title_diagnostics, Drawables.ic_diagnostics, R.string.network_settings_description, new NetworkOptionsFragment());
                return;

            default:
                return;
        }
    }

    /**
     * Writes the title, icon and description into the header, then replaces whatever is in the
     * option container with the given fragment under the tag "option_selector". When the intent
     * carries an "extra_fragment_args" Bundle, that Bundle becomes the fragment's arguments. The
     * arguments are set before the transaction, so the fragment has them when it is created.
     */
    public final void showSettingsFragment(int titleRes, int iconRes, int descriptionRes, Fragment fragment) {
        PlayerHeaderViewModel.initValues$default(this.toolbar, titleRes, iconRes, descriptionRes, null, 8, null);
        Bundle bundleExtra = getIntent().getBundleExtra("extra_fragment_args");
        if (bundleExtra != null) {
            fragment.setArguments(bundleExtra);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.fragment_option_selector, fragment, "option_selector");
        // commit schedules the replace to run later on the main thread rather than at once.
        transaction.commit();
    }

    /**
     * The first call runs the provider and caches its result; this and every later call unbox it
     * as an int.
     */
    public final int getSettingsItemType() {
        Lazy lazy = this.settingsItemTypeLazy;
        KProperty property = delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Default-argument bridge: mask bit 4 marks the bundle as omitted, so it becomes null; for
         * example, mask 4 passes null whatever bundle was given.
         */
        public static Intent createIntent$default(Companion companion, Context context, int settingItemType, Bundle bundle, int mask, Object marker) {
            if ((mask & 4) != 0) {
                bundle = null;
            }
            return companion.createIntent(context, settingItemType, bundle);
        }

        /**
         * The type goes under "extra_setting_item_type" and the bundle, possibly null, under
         * "extra_fragment_args", which showSettingsFragment reads back.
         */
        public final Intent createIntent(Context context, int settingItemType, Bundle bundle) {
            Intent intent = new Intent(context, SettingsOptionActivity.class);
            intent.putExtra("extra_setting_item_type", settingItemType);
            intent.putExtra("extra_fragment_args", bundle);
            return intent;
        }
    }
}
