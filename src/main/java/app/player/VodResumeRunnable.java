/*
 * Runnable that marks the VOD activity's content source ready and then, if that source reports
 * muted, calls onPlaybackFinished.
 */
package app.player;

import com.ralrevex.horizongo.core.activity.player.VodActivity;

public final class VodResumeRunnable implements Runnable {
    public final VodActivity activity;

    @Override
    public final void run() {
        this.activity.getContentSource().setReady(true);
        // The muted check runs after setReady(true), so it reads the source once it has been
        // marked ready.
        if (this.activity.getContentSource().getMuted()) {
            this.activity.onPlaybackFinished();
        }
    }

    public VodResumeRunnable(VodActivity activity) {
        this.activity = activity;
    }
}
