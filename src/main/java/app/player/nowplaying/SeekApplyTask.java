/*
 * Posted by commitSeek, it calls resetPlayback on the controller's current playback once the 600
 * ms delay ends.
 */
package app.player.nowplaying;

public final class SeekApplyTask implements Runnable {
  public final ProgressController owner;

  @Override
  public final void run() {
    owner.getPlayback().resetPlayback();
  }

  public SeekApplyTask(ProgressController owner) {
    this.owner = owner;
  }
}
