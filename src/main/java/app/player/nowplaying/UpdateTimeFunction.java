package app.player.nowplaying;

import i.f.b.s;
import i.x;

/**
 * Scheduler task for "vod_update_time". Each run calls updateTime on the PlayerControls passed to
 * the constructor.
 */
public final class UpdateTimeFunction extends i.f.b.j_2 implements i.f.a.a_2 {
  @Override
  public Object invoke() {
    updateTime();
    return x.a;
  }

  public final void updateTime() {
    PlayerControls.tickTimeStatic((PlayerControls) receiver);
  }

  public UpdateTimeFunction(PlayerControls playerControls) {
    super(0, playerControls);
  }

  @Override
  public final String getName() {
    return "updateTime";
  }

  @Override
  public final i.i.e_2 getOwner() {
    return s.a(PlayerControls.class);
  }

  @Override
  public final String getSignature() {
    return "updateTime()V";
  }
}
