/*
 * Lets the user choose a country from a list passed in the launch intent, shown by a
 * LanguagePickerFragment in the container. When a country is picked, it is saved in the
 * CountryManager and the splash screen is started again with the resume intent extra passed along,
 * and this activity finishes. createIntent puts the list under countries, and isTrackingEnabled
 * returns backAllowed.
 */
package com.ralrevex.horizongo.core.activity.splash;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.DataBindingUtil;

import app.base2.ResourceIds;
import app.common.data.ParcelableList;
import app.settings.model.AppCountry;
import app.country.CountryManager;
import app.ui.language.LanguagePickerFragment;
import app.ui.language.LanguageSelectListener;
import app.base.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectCountryActivity extends BaseActivity implements LanguageSelectListener {
    public static final Companion Companion = new Companion(null);
    public CountryManager repository;
    public boolean backAllowed;

    @Override
    public void onLanguageSelected(final AppCountry country) {
        // A null country is ignored and the picker stays open.
        if (country != null) {
            repository.setCountry(country);
            // The splash starts again with the resume intent it handed over, so a link survives the picker.
            startActivity(new Intent(this, SplashActivity.class)
                    .putExtra("extra_resume_intent", getIntent().getStringExtra("extra_resume_intent")));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding itself is not kept; only a null result matters here.
        if (DataBindingUtil.setContentView(this, R.layout.activity_country_select) == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // This is null if the activity was started without createIntent's extra, and the fragment
        // is then built with null.
        ParcelableList<AppCountry> countries = getIntent().getParcelableExtra("countries");

        LanguagePickerFragment fragment = LanguagePickerFragment.Companion.newInstance(countries);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(ResourceIds.fragment_container, fragment, "selector")
                .commit();
    }

    @Override
    public boolean isTrackingEnabled() {
        return backAllowed;
    }


    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context, ParcelableList<AppCountry> countries) {
            // The cast selects the Parcelable overload of putExtra, which getParcelableExtra in
            // onCreate reads back.
            return new Intent(context, SelectCountryActivity.class).putExtra("countries", (Parcelable) countries);
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
