/*
 * Hosts the device replacement fragment across the whole window and turns its two callbacks into
 * the activity result the caller receives: confirm finishes with RESULT_OK, cancel with
 * RESULT_CANCELED.
 */
package com.ralrevex.horizongo.core.activity.device;

import android.app.Activity;
import android.os.Bundle;

import app.base.activity.BaseActivity;
import app.ui.devices.ReplaceDeviceFragment;

import androidx.fragment.app.FragmentTransaction;

public final class ReplaceRegisteredDeviceActivity
        extends BaseActivity
        implements ReplaceDeviceFragment.Callbacks {
    @Override
    public void confirm() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReplaceDeviceFragment fragment = new ReplaceDeviceFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing into android.R.id.content needs no layout of its own, and any fragment already
        // in that container is swapped out rather than stacked.
        transaction.replace(android.R.id.content, fragment);
        transaction.commit();
    }
}
