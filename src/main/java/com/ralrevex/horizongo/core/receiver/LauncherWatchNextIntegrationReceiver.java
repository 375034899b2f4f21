/*
 * Turns the TV provider's watch-next broadcasts into calls on the injected integrator. A preview
 * program added to Watch Next sends both program ids, and a Watch Next program that is made
 * non-browsable sends its watch-next id. Each id travels in a fresh Bundle. A null intent, a null
 * action or any other action is ignored.
 */
package com.ralrevex.horizongo.core.receiver;

import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.os.Bundle;

import javax.inject.Inject;

import app.launcher.integration.HomeScreenIntegrator;
import app.injection.InjectingBroadcastReceiver;

public final class LauncherWatchNextIntegrationReceiver extends InjectingBroadcastReceiver {
  @Inject
  public HomeScreenIntegrator integrationHandler;

  @Override
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
    if (intent == null) {
      return;
    }
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    switch (action) {
      case TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT:
        // Absent extras come back as -1, and the helper treats that as a missing id and drops the
        // event.
        addPreviewToWatchNext(intent.getLongExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, -1),
            intent.getLongExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, -1));
        break;
      case TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED:
        removeFromWatchNext(intent.getLongExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, -1));
        break;
    }
  }

  /**
   * Forwards only when both ids are real. For example, programId 42 with a missing watch-next
   * extra (-1) returns without calling the integrator.
   */
  public final void addPreviewToWatchNext(long programId, long watchNextId) {
    if (programId == -1 || watchNextId == -1) {
      return;
    }
    Bundle bundle = new Bundle();
    // These key names are what the integrator receives, so they must match what it reads back.
    bundle.putLong("programId", programId);
    bundle.putLong("watchNextId", watchNextId);

    integrationHandler.launchWatchNext(bundle);
  }

  /**
   * Needs only the watch-next id. A value of -1 means the extra was absent, and nothing is sent.
   */
  public final void removeFromWatchNext(long watchNextId) {
    if (watchNextId == -1) {
      return;
    }

    final Bundle bundle = new Bundle();
    bundle.putLong("watchNextId", watchNextId);
    integrationHandler.launchProgram(bundle);

  }
}
