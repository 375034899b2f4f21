/*
 * Reports a key as handled only on a down press of a key the now-playing view calls repeatable;
 * every other event, including key release, returns false.
 */
package app.player.nowplaying;

import android.view.KeyEvent;

public final class KeyDownListener extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function2<Integer, KeyEvent, Boolean> {
  public final NowPlayingView controls;

  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    return event.getAction() == KeyEvent.ACTION_DOWN ? controls.isRepeatableKey(keyCode) : false;
  }

  @Override
  public Boolean invoke(Integer p1, KeyEvent p2) {
    return onKeyDown(p1, p2);
  }

  public KeyDownListener(NowPlayingView controls) {
    super(2);
    this.controls = controls;
  }
}
