/*
 * Shows a notice screen for an uncertified device. It closes when a select key is pressed, after
 * it stores the "uncertifiedDeviceAcknowledged" flag as true in preferences. All other keys go to
 * the default handling, and the MQTT switch reports the acknowledged field.
 */
package com.ralrevex.horizongo.core.activity.onboarding;

import app.R;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.activity.BaseActivity;
import app.ui.binding.BaseTripleTextBinding;
import app.keys2.SelectKeyChecker;
import app.prefs2.PrefsReader;

import kotlin.jvm.internal.Intrinsics;

public final class UncertifiedDeviceActivity extends BaseActivity {
    public BaseTripleTextBinding binding;
    public boolean acknowledged;

    public final void acknowledge() {
        PrefsReader.Editor edit = getPreferences().edit();
        edit.putBoolean("uncertifiedDeviceAcknowledged", Boolean.valueOf(true));
        // The flag is committed before finish() is called, so it is stored even though the screen
        // then closes.
        edit.commit();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Select keys are consumed here and never reach super, so they only trigger the
        // acknowledgement.
        if (SelectKeyChecker.INSTANCE.isSelectKey(keyCode)) {
            acknowledge();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_uncertified_device);
        if (binding != null) {
            BaseTripleTextBinding baseTripleTextBinding = (BaseTripleTextBinding) binding;
            this.binding = baseTripleTextBinding;
            // Marks the title view as selected once the binding exists.
            baseTripleTextBinding.titleView.setSelected(true);
            return;
        }
        // A null binding means the layout could not be bound, and this fails with a
        // NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean isMqttEnabled() {
        return this.acknowledged;
    }
}
