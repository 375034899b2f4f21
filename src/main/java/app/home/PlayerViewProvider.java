/*
 * Builds an InlinePlayer for MainActivity from the activity's support fragment manager and the
 * fragment_player_over resource id. The player is given a PlayerSizeProvider so it can ask for the
 * root layout's current size whenever it needs it.
 */
package app.home;

import app.base2.ResourceIds;

import app.inline.player.InlinePlayer;

import androidx.fragment.app.FragmentActivity;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PlayerViewProvider
  extends Lambda<InlinePlayer>
  implements Function0<InlinePlayer>
{
  public final MainActivity activity;
  
  public PlayerViewProvider(MainActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  public final InlinePlayer invoke()
  {
    FragmentActivity host;
    // Every invoke creates a new player, so a caller that needs a single instance must keep the
    // result.
    return new InlinePlayer(host = activity, host.getSupportFragmentManager(), ResourceIds.fragment_player_over, new PlayerSizeProvider(this));
  }
}
