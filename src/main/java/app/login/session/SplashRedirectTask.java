/*
 * Restarts the user interface at the splash screen, starting it from the given context.
 */
package app.login.session;

import android.content.Context;
import android.content.Intent;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

public final class SplashRedirectTask implements Runnable {
	public final Context context;

	@Override
	public final void run() {
		Intent intent = new Intent(context, SplashActivity.class);
		// NEW_TASK allows starting from a non-activity context, and CLEAR_TASK together with it
		// drops the existing stack, so the splash screen becomes the only activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		BaseApplication.Companion.startActivityInContext(context, intent);
	}

	public SplashRedirectTask(Context context) {
		this.context = context;
	}
}
