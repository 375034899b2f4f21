/*
 * Kotlin lambda that asks RecordingQuotaOptionActivity's launcher for an Intent built from the
 * held DetailActivity and the given capacity state. It starts that Intent with plain
 * startActivity, so no result comes back to the detail screen.
 */
package app.detail.bind;

import android.app.Activity;
import android.content.Intent;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingQuotaOptionActivity;

import app.recording.RecordingsListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingQuotaStarter extends Lambda<Unit> implements Function1<RecordingsListViewModel.CapacityState, Unit> {
   public final DetailActivity activity;

   @Override
   public Unit invoke(RecordingsListViewModel.CapacityState state) {
      this.startRecordingQuota(state);
      return Unit.INSTANCE;
   }

   public final void startRecordingQuota(RecordingsListViewModel.CapacityState capacityState) {
      Activity context = this.activity;
      Intent intent = RecordingQuotaOptionActivity.launcher.createIntent(context, capacityState);
      context.startActivity(intent);
   }

   public RecordingQuotaStarter(DetailActivity detailActivity) {
      super(1);
      this.activity = detailActivity;
   }
}
