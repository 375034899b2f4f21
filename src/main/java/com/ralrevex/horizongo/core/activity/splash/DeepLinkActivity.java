/*
 * Receives deep-link intents and finishes after handing each one on. onCreate sends its launch
 * intent through onNewIntent, which routes a recognised link with DeepLinkRouter. If no route is
 * found the splash screen opens; otherwise routeDeepLink takes over. routeDeepLink launches the
 * item over the home screen intent when a session and settings both exist, and otherwise starts
 * the splash with the link kept as a resume intent.
 */
package com.ralrevex.horizongo.core.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.events.ErrorEvents;
import app.deeplink.DeepLinkRouter;
import app.deeplink.DeeplinkItem;
import app.deeplink.DeeplinkUrls;
import app.jalreto.SettingsCache;
import app.base.activity.BaseActivity;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

public final class DeepLinkActivity extends BaseActivity {
    public ErrorEvents settingsManager;
    public SettingsCache session;
    public boolean skipSplashOnIntent;
    public boolean skipSplash;

    public final void routeDeepLink(DeeplinkItem deeplinkItem) {
        // Both conditions must hold, a session and settings that are not missing. If either fails,
        // the splash path is taken.
        if (!getNavigationController().hasNoSession() && !session.isSettingsMissing()) {
            // Mask 2 keeps the default for the second argument.
            Intent intent = MainActivity.Launcher.createIntentStatic$default(MainActivity.launcher, this, null, 2, null);
            deeplinkItem.launch(this, intent);
        } else {
            // The link also rides along as the resume intent, which the login screens open once signed in.
            Intent intent = SplashActivity.Companion.createResumeIntent(this, getIntent());
            // The link's URI is also copied onto the splash intent itself.
            intent.setData(getIntent().getData());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sending the launch intent through onNewIntent gives the first launch and later
        // deliveries the same path.
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent that is not a deep link starts nothing and only finishes the activity.
        if (DeeplinkUrls.INSTANCE.isDeeplink(this, intent)) {
            DeepLinkRouter router = new DeepLinkRouter(this, settingsManager);
            DeeplinkItem deeplinkItem = router.route(intent);
            if (deeplinkItem == null) {
                Intent splashIntent = new Intent(this, SplashActivity.class);
                this.startActivity(splashIntent);
            } else {
                routeDeepLink(deeplinkItem);
            }
        }

        finish();
    }

    /**
     * isTrackingEnabled returns skipSplash, and isMqttEnabled below returns skipSplashOnIntent.
     */
    @Override
    public boolean isTrackingEnabled() {
        return skipSplash;
    }

    @Override
    public boolean isMqttEnabled() {
        return skipSplashOnIntent;
    }

}
