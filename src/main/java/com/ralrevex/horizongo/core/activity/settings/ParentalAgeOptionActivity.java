/*
 * Lets the user pick a parental age limit. onCreate binds the default options layout and builds an
 * AgeLimitController from the session, the settings cache and a set-option function holding this
 * activity, then starts its load and binds it as the layout item. addOptionSelector puts a
 * ParentalAgeFragment into the selector container, built from the titles, the rating groups and
 * the string in the parentalAge extra. createIntent builds the launch intent that carries that
 * extra.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.base2.ResourceIds;
import app.common.data.ParcelableList;
import app.ui.binding.BaseImageTextBinding;
import app.settings.model.RatingGroup;
import app.settings.support.AgeLimitController;
import app.login.session.SessionManager;
import app.jalreto.SettingsWebCache;
import app.ui.settings2.ParentalAgeFragment;
import app.base.activity.BaseActivity;
import app.settings.ParentalAgeSetOptionFunction;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class ParentalAgeOptionActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Handed to the controller in onCreate, so it must be set before then.
     */
    public SettingsWebCache model;
    public BaseImageTextBinding binding;
    public AgeLimitController presenter;

    /**
     * Uses raw types, so nothing here checks the contents. Callers must pass a Set of String
     * titles and a ParcelableList of RatingGroup items.
     */
    public static final void showOptionSelector(ParentalAgeOptionActivity activity, Set set, ParcelableList list) {
        activity.addOptionSelector(set, list);
    }

    // The static form, which Kotlin callers reach through the class name.
    public static Intent createIntent(Context context, String parentalAge) {
        return Companion.createIntent(context, parentalAge);
    }

    /**
     * Each call replaces whatever fragment is in the option selector container under the tag
     * option_selector, so repeated calls leave only the latest list on screen.
     */
    public final void addOptionSelector(Set<String> titles, ParcelableList<RatingGroup> itemIds) {
        // Read from the launch intent on every call. It is null if the activity was started
        // without the extra that createIntent sets.
        String parentalAge = getIntent().getStringExtra("parentalAge");
        ParentalAgeFragment optionSelectorFragment = ParentalAgeFragment.Companion.newInstance(titles, itemIds, parentalAge);
        getSupportFragmentManager().beginTransaction()
            .replace(ResourceIds.fragment_option_selector, optionSelectorFragment, "option_selector")
            .commit();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        if (contentView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        binding = (BaseImageTextBinding) contentView;
        SessionManager sessionManager = getNavigationController();

        // Unlike the header models on the other screens, this controller is not passed through
        // track. It receives the session, the cache and a function that holds a reference to this
        // activity.
        presenter = new AgeLimitController(
            this, sessionManager, model, new ParentalAgeSetOptionFunction(this)
        );
        presenter.load(getLifecycleOwner());
        binding.setItem(presenter);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null parentalAge is stored as a null extra and reads back as null in
         * addOptionSelector.
         */
        public final Intent createIntent(Context context, String parentalAge) {
            return new Intent(context, ParentalAgeOptionActivity.class).putExtra("parentalAge", parentalAge);
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
