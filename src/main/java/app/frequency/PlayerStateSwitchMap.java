/*
 * Maps PlaybackState ordinals to case numbers 1 to 5 for a switch over playback states. The array
 * is sized to every enum value, so any state left unset reads 0.
 */
package app.frequency;

public final class PlayerStateSwitchMap
{
  public static final int[] $SwitchMap$c$f$a$a$a$h_2 = new int[player.webview.PlaybackState.values().length];
  
  static
  {
    $SwitchMap$c$f$a$a$a$h_2[player.webview.PlaybackState.PAUSED.ordinal()] = 1;
    $SwitchMap$c$f$a$a$a$h_2[player.webview.PlaybackState.ENDED.ordinal()] = 2;
    $SwitchMap$c$f$a$a$a$h_2[player.webview.PlaybackState.PLAYING.ordinal()] = 3;
    $SwitchMap$c$f$a$a$a$h_2[player.webview.PlaybackState.BUFFERING.ordinal()] = 4;
    $SwitchMap$c$f$a$a$a$h_2[player.webview.PlaybackState.ADENDED.ordinal()] = 5;
  }
}
