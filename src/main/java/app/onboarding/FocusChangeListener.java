/*
 * Focus listener that tells the onboarding activity's lane adapter about focus changes: gaining
 * focus calls allowsSeek, losing it calls allowsCasting.
 */
package app.onboarding;

import android.view.View;

import app.lanes.adapter.LaneAdapter;

import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final OnboardingFlowActivity activity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The adapter is fetched from the activity on every change rather than cached, so it
        // follows the adapter the activity holds at that moment.
        LaneAdapter laneAdapter = OnboardingFlowActivity.getLaneAdapter(activity);
        if (hasFocus) {
            laneAdapter.allowsSeek();
        } else {
            laneAdapter.allowsCasting();
        }
    }

    public FocusChangeListener(OnboardingFlowActivity activity) {
        this.activity = activity;
    }
}
