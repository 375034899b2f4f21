/*
 * Shows a welcome screen for a fixed delay. onCreate clears the session, binds the layout and
 * creates the handler. onStart fetches the session, requests the channel feed and schedules
 * WelcomeFinishRunnable for 4000 ms later. onStop removes every pending callback, so the runnable
 * does not run once the screen has stopped. A later restart schedules it again with a full delay.
 * Both the handler and viewModel must be set before onStart, or it throws a NullPointerException.
 */
package com.ralrevex.horizongo.core.activity.onboarding;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import app.base.activity.BaseActivity;
import app.onboarding.WelcomeFinishRunnable;
import app.channels.ChannelRepository;
import app.login.session.SessionManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public Handler handler;
    /**
     * This field is not assigned anywhere in this class, but onStart requires it to be non-null.
     */
    public ChannelRepository viewModel;
    public boolean acknowledged;

    @Override
    public boolean isMqttEnabled() {
        return this.acknowledged;
    }

    @Override
    public void onStart() {
        super.onStart();
        getNavigationController().fetchSession(false);
        ChannelRepository channelRepository = this.viewModel;
        if (channelRepository != null) {
            // Passes true when the session is not anonymous and false for an anonymous one.
            channelRepository.getChannelFeed(!getNavigationController().isAnonymous());
            Handler activeHandler = this.handler;
            if (activeHandler == null) {
                throw null;
            }
            // 4000L is 4 seconds, counted again from each onStart.
            activeHandler.postDelayed(new WelcomeFinishRunnable(this), 4000L);
            return;
        }
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The session is cleared on creation. onStart then fetches it anew.
        getNavigationController().clearSession();
        if (DataBindingUtil.setContentView(this, R.layout.activity_welcome) != null) {
            // The no-argument Handler is bound to the looper of the thread running onCreate, which
            // is the main thread.
            this.handler = new Handler();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onStop() {
        Handler activeHandler = this.handler;
        if (activeHandler != null) {
            // A null token removes every pending callback and message, including the scheduled
            // finish runnable.
            activeHandler.removeCallbacksAndMessages(null);
            super.onStop();
            return;
        }
        throw null;
    }

    /**
     * For Kotlin callers: the nested class named Companion hides the field of that name from them.
     */
    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, WelcomeActivity.class);
        }

        public Companion() {
        }
    }
}
