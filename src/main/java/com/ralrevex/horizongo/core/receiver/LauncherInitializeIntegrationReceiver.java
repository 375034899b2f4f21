/*
 * Broadcast receiver that reacts to any intent it gets by asking the injected integrator to
 * refresh the launcher lanes; the intent's action and extras are never read.
 */
package com.ralrevex.horizongo.core.receiver;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.launcher.integration.HomeScreenIntegrator;
import app.injection.InjectingBroadcastReceiver;

public final class LauncherInitializeIntegrationReceiver extends InjectingBroadcastReceiver {
  @Inject
  public HomeScreenIntegrator integrationHandler;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Runs before the integrator is touched, so the injecting base class handles the broadcast
    // before the injected field is used.
    super.onReceive(context, intent);
    integrationHandler.updateLauncherLanes();
  }
}
