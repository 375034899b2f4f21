/*
 * Shows a one-button success screen whose text comes from the launching intent. Launcher stores
 * the title and the button label under the extras title and button, and onCreate binds them to the
 * layout's secondary and primary text. The primary button gets a SuccessCloseListener built with
 * this activity.
 */
package com.ralrevex.horizongo.core.activity.generic;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.base.activity.BaseActivity;
import app.generic.SuccessCloseListener;
import app.ui.binding.ButtonTextBinding;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessActivity extends BaseActivity {
    public static final Launcher launcher;

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Either string may be null; putExtra stores the null and getStringExtra later hands null
         * to the binding.
         */
        public final Intent createIntent(Context context, String title, String buttonText) {
            Intent intent = new Intent(context, SuccessActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("button", buttonText);
            return intent;
        }
    }

    static {
        launcher = new Launcher(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null binding reaches Intrinsics.throwNpe() and throw null, so onCreate never returns
        // without the layout bound.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_success);
        if (binding != null) {
            // The cast assumes activity_success generates a ButtonTextBinding; any other binding
            // type would throw ClassCastException here.
            ButtonTextBinding buttonTextBinding = (ButtonTextBinding) binding;
            buttonTextBinding.setSecondaryText(getIntent().getStringExtra("title"));
            buttonTextBinding.setPrimaryText(getIntent().getStringExtra("button"));
            buttonTextBinding.primaryButton.setOnClickListener(new SuccessCloseListener(this));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
