package app.login.session;

import android.content.Context;
import android.content.Intent;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

public final class SplashRedirectTask implements Runnable {
	public final Context context;

	@Override
	public final void run() {
		// Opens the splash screen as a fresh task with prior activities cleared, through the
		// application's navigate helper.
		Intent intent = new Intent(context, SplashActivity.class);
		// NEW_TASK | CLEAR_TOP | CLEAR_TASK
		intent.addFlags(335577088);
		BaseApplication.Companion.startActivityInContext(context, intent);
	}

	public SplashRedirectTask(Context context) {
		this.context = context;
	}
}
